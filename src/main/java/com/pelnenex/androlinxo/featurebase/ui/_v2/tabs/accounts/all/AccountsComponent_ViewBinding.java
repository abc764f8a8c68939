/*
 * Binds an AccountsComponent's pager and tab bar fields to views found in a source View, and
 * clears them again in unbind. The binding holds its target until unbind runs, and a second unbind
 * throws.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;
import com.pelnenex.androlinxo.platypus3000.zaldelin.ZaldeLin;

public final class AccountsComponent_ViewBinding implements Unbinder {
  private AccountsComponent target;

  public AccountsComponent_ViewBinding(AccountsComponent target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent or the view is not a ViewPager; the quoted
    // field name appears in that message.
    target.accountsPager = Utils.findRequiredViewAsType(source, ViewIds.accounts_pager, "field 'accountsPager'", ViewPager.class);
    target.zaldeLin = Utils.findRequiredViewAsType(source, ViewIds.control_tab_bar, "field 'zaldeLin'", ZaldeLin.class);
  }

  @Override
  public void unbind() {
    AccountsComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountsPager = null;
    target.zaldeLin = null;
  }
}
