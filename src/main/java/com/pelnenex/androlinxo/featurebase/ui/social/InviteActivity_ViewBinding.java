/*
 * Binds an InviteActivity's views by resource id and wires two callbacks: edits in the
 * manual-email field reach onEtPasswordChanged, and taps on the send icon reach sendCustomEmail.
 * The two views that carry listeners are kept in fields so that unbind, which must follow the
 * constructor, can detach both before the superclass clears its own bindings.
 */
package com.pelnenex.androlinxo.featurebase.ui.social;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.featurebase.ui.BadgeView;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractActionbarPelnenexActivity_ViewBinding;

public class InviteActivity_ViewBinding extends AbstractActionbarPelnenexActivity_ViewBinding {
  private InviteActivity target;

  private View editTextManualEmailView;

  /**
   * Held so that unbind can remove this exact listener instance, because removeTextChangedListener
   * needs the same object that was added.
   */
  private TextWatcher editTextManualEmailTextWatcher;

  private View sendManualEmailView;

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    // The superclass binds its views first, and unbind reverses this by calling super.unbind()
    // last.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a ListView, so a layout
    // that lacks any of these views fails here rather than later.
    target.contactListView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.invite_contact_list, "field 'contactListView'", ListView.class);
    target.pbLoad = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.invite_progress, "field 'pbLoad'", ProgressBar.class);
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.invite_manual_email, "field 'editTextManualEmail' and method 'onEtPasswordChanged'");
    target.editTextManualEmail = Utils.castView(view, ResourceIds.ViewIds.invite_manual_email, "field 'editTextManualEmail'", EditText.class);
    editTextManualEmailView = view;
    editTextManualEmailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards the text, so the activity sees the new content on every
        // keystroke; the before and after hooks stay empty.
        target.onEtPasswordChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editTextManualEmailTextWatcher);
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.invite_send_manual_email, "field 'sendManualEmail' and method 'sendCustomEmail'");
    target.sendManualEmail = Utils.castView(view, ResourceIds.ViewIds.invite_send_manual_email, "field 'sendManualEmail'", ImageView.class);
    sendManualEmailView = view;
    // The debouncing listener drops rapid repeated taps, so a fast double tap does not run
    // sendCustomEmail twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendCustomEmail();
      }
    });
    target.sendManualEmailDone = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.invite_send_manual_email_done, "field 'sendManualEmailDone'", BadgeView.class);
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // The target reference is cleared before the activity's fields, so the binding no longer holds
    // the activity after unbind.
    this.target = null;

    target.contactListView = null;
    target.pbLoad = null;
    target.editTextManualEmail = null;
    target.sendManualEmail = null;
    target.sendManualEmailDone = null;

    ((TextView) editTextManualEmailView).removeTextChangedListener(editTextManualEmailTextWatcher);
    editTextManualEmailTextWatcher = null;
    editTextManualEmailView = null;
    sendManualEmailView.setOnClickListener(null);
    sendManualEmailView = null;

    super.unbind();
  }
}
