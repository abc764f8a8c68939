/*
 * Binds a PremiumDialog's title, message and two buttons, and routes taps: the action button goes
 * to gotoMoreInfos, the dismiss button to close, and an optional create-account view to
 * gotoCreateAccount. Views with listeners are kept in fields so that unbind can detach them, and
 * unbind may run only once.
 */
package com.pelnenex.androlinxo.featurebase.ui.transaction;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds;

public final class PremiumDialog_ViewBinding implements Unbinder {
  private PremiumDialog target;

  private View actionButtonView;

  private View dismissButtonView;

  /**
   * Stays null when the layout lacks the create-account view. That view is never stored on the
   * dialog itself; only its listener is set.
   */
  private View createAccountView;

  public PremiumDialog_ViewBinding(PremiumDialog target, View source) {
    this.target = target;

    View view;
    // These required lookups throw, quoting the field description, if a view id is missing or the
    // view has the wrong type.
    target.title = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.premium_dialog_title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.premium_dialog_message, "field 'message'", TextView.class);
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.premium_dialog_action, "field 'actionButton'");
    target.actionButton = Utils.castView(view, ResourceIds.ViewIds.premium_dialog_action, "field 'actionButton'", Button.class);
    actionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoMoreInfos();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.premium_dialog_dismiss, "field 'dissmissButton'");
    target.dissmissButton = Utils.castView(view, ResourceIds.ViewIds.premium_dialog_dismiss, "field 'dissmissButton'", Button.class);
    dismissButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    // Optional: not every layout contains this view.
    view = source.findViewById(ResourceIds.ViewIds.premium_dialog_create_account);
    if (view != null) {
      // Recorded only when the view is found, which is what the null check in unbind relies on.
      createAccountView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.gotoCreateAccount();
        }
      });
    }
  }

  @Override
  public void unbind() {
    PremiumDialog target = this.target;
    // A second unbind finds target already null and fails fast with this exception instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.message = null;
    target.actionButton = null;
    target.dissmissButton = null;

    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
    dismissButtonView.setOnClickListener(null);
    dismissButtonView = null;
    if (createAccountView != null) {
      createAccountView.setOnClickListener(null);
      createAccountView = null;
    }
  }
}
