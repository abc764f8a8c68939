/*
 * Binds the account dialog's list, progress bar and validate button, and routes validate clicks
 * through a debouncing listener to the fragment's onClick. unbind clears the three fields and
 * removes that click listener.
 */
package com.pelnenex.androlinxo.featurebase.components.dialogs.account_selector;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class AccountSelectorDialogFragment_ViewBinding implements Unbinder {

  private AccountSelectorDialogFragment target;
  private View buttonView;

  public AccountSelectorDialogFragment_ViewBinding(final AccountSelectorDialogFragment target, View source) {
    this.target = target;

    target.rvAccounts = Utils
            .findRequiredViewAsType(source, ResourceIds.ViewIds.rv_accounts, "field 'rvAccounts'", RecyclerView.class);
    target.pbLoad = Utils
            .findRequiredViewAsType(source, ResourceIds.ViewIds.pb_load, "field 'pbLoad'", ProgressBar.class);
    // The button is first found as a plain View so that the error message can name both the field
    // and the click method. It is then cast to Button.
    View view = Utils.findRequiredView(source, ResourceIds.ViewIds.validate_button, "field 'validateButton' and method 'onClick'");
    target.validateButton = Utils
            .castView(view, ResourceIds.ViewIds.validate_button, "field 'validateButton'", Button.class);
    // Kept so that unbind can detach the click listener from the same view.
    buttonView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AccountSelectorDialogFragment target = this.target;
    this.target = null;
    target.rvAccounts = null;
    target.pbLoad = null;
    target.validateButton = null;
    // Removing the listener stops later clicks from calling onClick on a fragment whose view
    // fields are cleared.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }

}
