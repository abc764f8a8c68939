/*
 * Connects AlertViewHolder's fourteen view fields to the views of an inflated alert row, and
 * unbind() releases them again. The constructor runs inside the holder's own constructor, through
 * ButterKnife.bind in BaseViewHolder, so the fields are set before AlertAdapter writes data into
 * them. Every lookup is required. A row missing an id, or holding a view of another class under
 * it, throws when the holder is created rather than later during binding.
 */
package com.pelnenex.androlinxo.featurebase.ui.notification.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;
import com.pelnenex.androlinxo.platypus3000.icons.IconView;

public class AlertAdapter$AlertViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(). It is null afterwards, which is how a repeated
   * unbind() is detected.
   */
  private AlertAdapter.AlertViewHolder target;

  @UiThread
  public AlertAdapter$AlertViewHolder_ViewBinding(AlertAdapter.AlertViewHolder target, View source) {
    this.target = target;

    target.mainConstraintLayout = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.mainConstraintLayout, "field 'mainConstraintLayout'", ConstraintLayout.class);
    // deleteButtonView and checkButtonView are looked up without a type because the holder
    // declares them as plain View. The adapter uses only View methods on them.
    target.deleteButtonView = Utils.findRequiredView(source, ResourceIds.ViewIds.deleteButtonView, "field 'deleteButtonView'");
    target.iconView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.iconView, "field 'iconView'", IconView.class);
    target.categoryView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.categoryView, "field 'categoryView'", CategoryView.class);
    target.labelTextView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.labelTextView, "field 'labelTextView'", TextView.class);
    target.categoryTextView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.categoryTextView, "field 'categoryTextView'", TextView.class);
    target.accountTextView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.accountTextView, "field 'accountTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.amountTextView, "field 'amountTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.dateTextView, "field 'dateTextView'", TextView.class);
    target.actionIconView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.actionIconView, "field 'actionIconView'", IconView.class);
    target.checkButtonImageView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.checkButtonImageView, "field 'checkButtonImageView'", ImageView.class);
    target.checkButtonView = Utils.findRequiredView(source, ResourceIds.ViewIds.checkButtonView, "field 'checkButtonView'");
    target.checkedImageView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.checkedImageView, "field 'checkedImageView'", ImageView.class);
    target.checkButtonTextView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.checkButtonTextView, "field 'checkButtonTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertAdapter.AlertViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its references to the row's views. Keep this list in
    // step with the constructor when a field is added.
    target.mainConstraintLayout = null;
    target.deleteButtonView = null;
    target.iconView = null;
    target.categoryView = null;
    target.labelTextView = null;
    target.categoryTextView = null;
    target.accountTextView = null;
    target.amountTextView = null;
    target.dateTextView = null;
    target.actionIconView = null;
    target.checkButtonImageView = null;
    target.checkButtonView = null;
    target.checkedImageView = null;
    target.checkButtonTextView = null;
  }
}
