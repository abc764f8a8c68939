package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases;

import ri.do_;

import app.di.if__2;

import user.UserRepository;

/**
 * Each get() returns a new GetAccountBrazeItems whose only dependency is the UserRepository taken
 * from the provider.
 */
public final class GetAccountBrazeItems_Factory implements if__2<GetAccountBrazeItems> {
  private final do_<UserRepository> userRepositoryInterfaceProvider;

  public GetAccountBrazeItems_Factory(
      do_<UserRepository> userRepositoryInterfaceProvider) {
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
  }

  @Override
  public GetAccountBrazeItems get() {
    return newInstance(userRepositoryInterfaceProvider.get());
  }

  public static GetAccountBrazeItems_Factory create(
      do_<UserRepository> userRepositoryInterfaceProvider) {
    return new GetAccountBrazeItems_Factory(userRepositoryInterfaceProvider);
  }

  public static GetAccountBrazeItems newInstance(UserRepository userRepositoryInterface) {
    return new GetAccountBrazeItems(userRepositoryInterface);
  }
}
