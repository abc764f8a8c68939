/*
 * Builds a GetAllAccountsScreenItems by calling its no-argument constructor, then setting three
 * fields through the static setters of GetAllAccountsScreenItems_MembersInjector, one per stored
 * Provider2. One of those fields receives a GetAccountItems, so each get() here also triggers
 * whatever building that provider does, such as the sixteen-field wiring in
 * GetAccountItems_Factory.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases;

import app.di.Provider2;

import dagger.internal.Factory;

public final class GetAllAccountsScreenItems_Factory implements Factory<GetAllAccountsScreenItems> {
  private final Provider2 getAccountItemsProvider;

  private final Provider2 getSelectedGroupItemProvider;

  private final Provider2 getAccountBrazeItemsProvider;

  /**
   * Three same-typed parameters. Their order must match the fields, since nothing else
   * distinguishes them.
   */
  public GetAllAccountsScreenItems_Factory(Provider2 getAccountItemsProvider,
      Provider2 getSelectedGroupItemProvider,
      Provider2 getAccountBrazeItemsProvider) {
    this.getAccountItemsProvider = getAccountItemsProvider;
    this.getSelectedGroupItemProvider = getSelectedGroupItemProvider;
    this.getAccountBrazeItemsProvider = getAccountBrazeItemsProvider;
  }

  public static GetAllAccountsScreenItems_Factory create(
      Provider2 getAccountItemsProvider, Provider2 getSelectedGroupItemProvider,
      Provider2 getAccountBrazeItemsProvider) {
    return new GetAllAccountsScreenItems_Factory(getAccountItemsProvider, getSelectedGroupItemProvider, getAccountBrazeItemsProvider);
  }

  /**
   * The returned object has no fields set; get() fills all three.
   */
  public static GetAllAccountsScreenItems newInstance() {
    return new GetAllAccountsScreenItems();
  }

  @Override
  public GetAllAccountsScreenItems get() {
    GetAllAccountsScreenItems instance = newInstance();
    // Each provider is queried once per get(), and the cast throws ClassCastException if it is
    // bound to another type.
    GetAllAccountsScreenItems_MembersInjector.injectGetAccountItems(instance, (GetAccountItems) getAccountItemsProvider.get());
    GetAllAccountsScreenItems_MembersInjector.injectGetSelectedGroupItem(instance, (GetSelectedGroupItem) getSelectedGroupItemProvider.get());
    GetAllAccountsScreenItems_MembersInjector.injectGetAccountBrazeItems(instance, (GetAccountBrazeItems) getAccountBrazeItemsProvider.get());
    return instance;
  }
}
