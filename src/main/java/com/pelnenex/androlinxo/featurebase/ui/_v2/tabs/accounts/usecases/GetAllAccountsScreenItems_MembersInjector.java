/*
 * Sets the three dependency fields of an existing GetAllAccountsScreenItems from three Provider2
 * handles, implementing Dagger's MembersInjector. injectMembers fetches and casts each value and
 * passes it to a static setter. GetAllAccountsScreenItems_Factory.get() uses the same setters, so
 * both paths assign the same fields in the same order.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases;

import app.di.Provider2;

import dagger.MembersInjector;

public final class GetAllAccountsScreenItems_MembersInjector implements MembersInjector {
  private final Provider2 getAccountItemsProvider;

  private final Provider2 getSelectedGroupItemProvider;

  private final Provider2 getAccountBrazeItemsProvider;

  /**
   * Parameters are taken by position and share one type, so their order must match the field
   * names.
   */
  public GetAllAccountsScreenItems_MembersInjector(Provider2 getAccountItemsProvider,
      Provider2 getSelectedGroupItemProvider,
      Provider2 getAccountBrazeItemsProvider) {
    this.getAccountItemsProvider = getAccountItemsProvider;
    this.getSelectedGroupItemProvider = getSelectedGroupItemProvider;
    this.getAccountBrazeItemsProvider = getAccountBrazeItemsProvider;
  }

  public static MembersInjector create(
      Provider2 getAccountItemsProvider, Provider2 getSelectedGroupItemProvider,
      Provider2 getAccountBrazeItemsProvider) {
    return new GetAllAccountsScreenItems_MembersInjector(getAccountItemsProvider, getSelectedGroupItemProvider, getAccountBrazeItemsProvider);
  }

  /**
   * Implements the raw interface method. An argument that is not a GetAllAccountsScreenItems fails
   * the cast before any provider is queried.
   */
  public void injectMembers(Object o) {
    injectMembers((GetAllAccountsScreenItems) o);
  }

  /**
   * Fields are filled in order. If a provider or cast fails, earlier fields stay set and later
   * ones keep their previous values.
   */
  public void injectMembers(GetAllAccountsScreenItems instance) {
    injectGetAccountItems(instance, (GetAccountItems) getAccountItemsProvider.get());
    injectGetSelectedGroupItem(instance, (GetSelectedGroupItem) getSelectedGroupItemProvider.get());
    injectGetAccountBrazeItems(instance, (GetAccountBrazeItems) getAccountBrazeItemsProvider.get());
  }

  /**
   * Assigns the field directly with no check, so a null from the provider is stored unchanged.
   */
  public static void injectGetAccountItems(GetAllAccountsScreenItems instance,
      GetAccountItems getAccountItems) {
    instance.getAccountItems = getAccountItems;
  }

  public static void injectGetSelectedGroupItem(GetAllAccountsScreenItems instance,
      GetSelectedGroupItem getSelectedGroupItem) {
    instance.getSelectedGroupItem = getSelectedGroupItem;
  }

  public static void injectGetAccountBrazeItems(GetAllAccountsScreenItems instance,
      GetAccountBrazeItems getAccountBrazeItems) {
    instance.getAccountBrazeItems = getAccountBrazeItems;
  }
}
