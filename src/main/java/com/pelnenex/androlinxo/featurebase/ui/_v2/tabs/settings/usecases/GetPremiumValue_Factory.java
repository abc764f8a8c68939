/*
 * Builds a GetPremiumValue from a UserRepository and a ResourceProvider. get() fetches both from
 * the held providers and passes them through newInstance to the constructor.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases;

import app.dialog.ResourceProvider;

import app.di.ScopedFactory;

import app.di.Provider2;

import user.UserRepository;

public final class GetPremiumValue_Factory implements ScopedFactory<GetPremiumValue> {
  private final Provider2<UserRepository> userRepositoryInterfaceProvider;

  private final Provider2<ResourceProvider> resProvider;

  public GetPremiumValue_Factory(Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<ResourceProvider> resProvider) {
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.resProvider = resProvider;
  }

  @Override
  public GetPremiumValue get() {
    // UserRepository comes first and ResourceProvider second, as newInstance expects. Both are
    // fetched on each call, and each call builds a new GetPremiumValue.
    return newInstance(userRepositoryInterfaceProvider.get(), resProvider.get());
  }

  public static GetPremiumValue_Factory create(
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<ResourceProvider> resProvider) {
    // create only wraps the constructor, so both providers are kept and are not called until get()
    // runs.
    return new GetPremiumValue_Factory(userRepositoryInterfaceProvider, resProvider);
  }

  public static GetPremiumValue newInstance(UserRepository userRepositoryInterface,
      ResourceProvider res) {
    return new GetPremiumValue(userRepositoryInterface, res);
  }
}
