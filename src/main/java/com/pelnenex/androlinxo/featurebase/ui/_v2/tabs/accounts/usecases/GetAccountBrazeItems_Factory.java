/*
 * Supplies the use case built here from a single UserRepository. get asks the stored provider for
 * one repository per call and wraps it in a new instance through newInstance. Callers that already
 * hold a repository can call newInstance directly without the factory.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases;

import app.di.Provider2;

import dagger.internal.Factory;

import user.UserRepository;

public final class GetAccountBrazeItems_Factory implements Factory<GetAccountBrazeItems> {
  private final Provider2<UserRepository> userRepositoryInterfaceProvider;

  public GetAccountBrazeItems_Factory(
      Provider2<UserRepository> userRepositoryInterfaceProvider) {
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
  }

  @Override
  public GetAccountBrazeItems get() {
    return newInstance(userRepositoryInterfaceProvider.get());
  }

  public static GetAccountBrazeItems_Factory create(
      Provider2<UserRepository> userRepositoryInterfaceProvider) {
    return new GetAccountBrazeItems_Factory(userRepositoryInterfaceProvider);
  }

  public static GetAccountBrazeItems newInstance(UserRepository userRepositoryInterface) {
    return new GetAccountBrazeItems(userRepositoryInterface);
  }
}
