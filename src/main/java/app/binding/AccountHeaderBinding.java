/*
 * Wraps a single AccountDetailHeaderLayout in a final field so the header can be passed around as
 * one binding object.
 */
package app.binding;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.AccountDetailHeaderLayout;

public final class AccountHeaderBinding {
  public final AccountDetailHeaderLayout accountDetailHeader;

  public AccountHeaderBinding(AccountDetailHeaderLayout accountdetailheaderlayout) {
    accountDetailHeader = accountdetailheaderlayout;
  }
}
