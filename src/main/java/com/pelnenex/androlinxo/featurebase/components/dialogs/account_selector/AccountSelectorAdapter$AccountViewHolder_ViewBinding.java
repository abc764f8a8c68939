/*
 * Fills an account row holder's cbAccount with the CheckBoxRight found under the row view, and
 * clears that field again on unbind. The AccountViewHolder constructor runs this binding through
 * ButterKnife.bind, so the field is set before that constructor returns.
 */
package com.pelnenex.androlinxo.featurebase.components.dialogs.account_selector;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.components.CheckBoxRight;
import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class AccountSelectorAdapter$AccountViewHolder_ViewBinding implements Unbinder {

  private AccountSelectorAdapter.AccountViewHolder target;

  public AccountSelectorAdapter$AccountViewHolder_ViewBinding(AccountSelectorAdapter.AccountViewHolder target, View source) {
    this.target = target;

    target.cbAccount = Utils
            .findRequiredViewAsType(source, ResourceIds.ViewIds.cb_account, "field 'cbAccount'", CheckBoxRight.class);
  }

  @Override
  public void unbind() {
    AccountSelectorAdapter.AccountViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check above.
    this.target = null;

    target.cbAccount = null;
  }

}
