package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases;

import ri.do_;

import app.di.if__2;

/**
 * Builds GetAllAccountsScreenItems and injects three fields. Its GetAccountItems comes from
 * getAccountItemsProvider, so each get() also draws a full GetAccountItems from that provider.
 */
public final class GetAllAccountsScreenItems_Factory implements if__2 {
  private final do_ getAccountItemsProvider;

  private final do_ getSelectedGroupItemProvider;

  private final do_ getAccountBrazeItemsProvider;

  public GetAllAccountsScreenItems_Factory(do_ getAccountItemsProvider,
      do_ getSelectedGroupItemProvider,
      do_ getAccountBrazeItemsProvider) {
    this.getAccountItemsProvider = getAccountItemsProvider;
    this.getSelectedGroupItemProvider = getSelectedGroupItemProvider;
    this.getAccountBrazeItemsProvider = getAccountBrazeItemsProvider;
  }

  public static GetAllAccountsScreenItems_Factory create(
      do_ getAccountItemsProvider, do_ getSelectedGroupItemProvider,
      do_ getAccountBrazeItemsProvider) {
    return new GetAllAccountsScreenItems_Factory(getAccountItemsProvider, getSelectedGroupItemProvider, getAccountBrazeItemsProvider);
  }

  public static GetAllAccountsScreenItems newInstance() {
    return new GetAllAccountsScreenItems();
  }

  @Override
  public GetAllAccountsScreenItems get() {
    // Same injection as GetAllAccountsScreenItems_MembersInjector.injectMembers. Keep the two in
    // step when a field changes.
    GetAllAccountsScreenItems instance = newInstance();
    GetAllAccountsScreenItems_MembersInjector.injectGetAccountItems(instance, (GetAccountItems) getAccountItemsProvider.get());
    GetAllAccountsScreenItems_MembersInjector.injectGetSelectedGroupItem(instance, (GetSelectedGroupItem) getSelectedGroupItemProvider.get());
    GetAllAccountsScreenItems_MembersInjector.injectGetAccountBrazeItems(instance, (GetAccountBrazeItems) getAccountBrazeItemsProvider.get());
    return instance;
  }
}
