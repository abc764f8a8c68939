/*
 * Fills the upcoming-transaction activity's form fields from the inflated view hierarchy. The
 * superclass constructor runs first and binds the action-bar views it handles. Then each field
 * here is looked up by resource id and cast to its declared widget class. A view that is absent
 * from the layout, or whose class does not match, makes ButterKnife throw, so the layout and these
 * fields must change together. The covered views are the amount entry, recurrence and dates, check
 * number, category, account, label and the action buttons.
 */
package com.pelnenex.androlinxo.featurebase.ui.upcoming.detail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractActionbarPelnenexActivity_ViewBinding;
import com.pelnenex.androlinxo.featurebase.ui.component.viewpager.PelnenexViewPager;
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;

public final class UpcomingTransactionActivity_ViewBinding extends AbstractActionbarPelnenexActivity_ViewBinding {
  /**
   * Kept separately from the superclass's own reference to the same activity.
   */
  private UpcomingTransactionActivity target;

  public UpcomingTransactionActivity_ViewBinding(UpcomingTransactionActivity target, View source) {
    // Java requires the superclass call first, and it binds the inherited action-bar views before
    // the form fields below.
    super(target, source);

    this.target = target;

    // Root container of the editable form.
    target.formLayout = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.form_layout, "field 'formLayout'", RelativeLayout.class);
    // The tab strip and the pager below it make up the amount section, so both must exist in the
    // same layout.
    target.amountSlidingTab = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.amount_sliding_tab, "field 'amountSlidingTab'", TabLayout.class);
    // The pager is a PelnenexViewPager, not a plain ViewPager, and the view in the layout must be of
    // that class for the cast to succeed.
    target.amountViewPager = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.amount_view_pager, "field 'amountViewPager'", PelnenexViewPager.class);
    // Text field where the amount is typed; the minus and currency text views are its separate
    // neighbours.
    target.amountEditText = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.amount_edit_text, "field 'amountEditText'", EditText.class);
    target.amountMinusTextView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.amount_minus_text_view, "field 'amountMinusTextView'", TextView.class);
    target.amountCurrencyTextView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.amount_currency_text_view, "field 'amountCurrencyTextView'", TextView.class);
    // The recurrence and end-date views are bound as a group, and each must be present even when
    // the screen hides it.
    target.recurrenceLayout = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.recurrence_layout, "field 'recurrenceLayout'", ConstraintLayout.class);
    target.recurrenceTextView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.recurrence_text_view, "field 'recurrenceTextView'", TextView.class);
    target.endDateTextView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.end_date_text_view, "field 'endDateTextView'", TextView.class);
    target.endDateSpinnerLayout = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.end_date_spinner_layout, "field 'endDateSpinnerLayout'", ConstraintLayout.class);
    // Only the start date is bound as plain text, with no spinner layout of its own.
    target.startDateTextView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.start_date_text_view, "field 'startDateTextView'", TextView.class);
    // The check-number toggle must be a SwitchCompat or a subclass of it, not a platform Switch,
    // or the cast fails.
    target.checkNumberCheckbox = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.check_number_checkbox, "field 'checkNumberCheckbox'", SwitchCompat.class);
    target.checkNumberValueLayout = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.check_number_value_layout, "field 'checkNumberValueLayout'", RelativeLayout.class);
    // clCheck is a ConstraintLayout separate from checkNumberValueLayout, which is a
    // RelativeLayout, so the two ids must not be swapped.
    target.clCheck = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.cl_check, "field 'clCheck'", ConstraintLayout.class);
    target.checkNumberEditText = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.check_number_edit_text, "field 'checkNumberEditText'", EditText.class);
    target.categoryLayout = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.category_layout, "field 'categoryLayout'", ConstraintLayout.class);
    // CategoryView comes from the icons package, and the layout must declare that exact class at
    // this id.
    target.categoryView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.category_view, "field 'categoryView'", CategoryView.class);
    target.categoryTextView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.category_text_view, "field 'categoryTextView'", TextView.class);
    // The account is shown as read-only text, unlike the label, which is editable.
    target.accountTextView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.account_text_view, "field 'accountTextView'", TextView.class);
    target.labelEditText = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.label_edit_text, "field 'labelEditText'", EditText.class);
    // All three buttons are bound from the same container, whichever of them the activity later
    // shows.
    target.buttonsLayout = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.buttons_layout, "field 'buttonsLayout'", LinearLayout.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.delete_button, "field 'deleteButton'", Button.class);
    target.updateButton = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.update_button, "field 'updateButton'", Button.class);
    target.addButton = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.add_button, "field 'addButton'", Button.class);
  }
}
