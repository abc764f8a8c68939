/*
 * Stores the TextView found under a group row's view in the holder's tvName field for the adapter
 * to fill, and clears it on unbind. The lookup fails at once if the id is absent or the view is
 * not a TextView.
 */
package com.pelnenex.androlinxo.featurebase.components.dialogs.account_selector;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class AccountSelectorAdapter$GroupViewHolder_ViewBinding implements Unbinder {

  private AccountSelectorAdapter.GroupViewHolder target;

  public AccountSelectorAdapter$GroupViewHolder_ViewBinding(AccountSelectorAdapter.GroupViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils
            .findRequiredViewAsType(source, ResourceIds.ViewIds.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountSelectorAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws instead of clearing the fields twice.
    this.target = null;

    target.tvName = null;
  }

}
