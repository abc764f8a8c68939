/*
 * Builds a GetSettingsFlagSecureDisplayed from a UserRepository and a ResourceProvider. The
 * constructor only stores the two providers, and get() fetches from both and hands the results
 * through newInstance to the constructor.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases;

import app.dialog.ResourceProvider;

import app.di.ScopedFactory;

import app.di.Provider2;

import user.UserRepository;

public final class GetSettingsFlagSecureDisplayed_Factory implements ScopedFactory<GetSettingsFlagSecureDisplayed> {
  private final Provider2<UserRepository> userRepositoryProvider;

  private final Provider2<ResourceProvider> resProvider;

  public GetSettingsFlagSecureDisplayed_Factory(Provider2<UserRepository> userRepositoryProvider,
      Provider2<ResourceProvider> resProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.resProvider = resProvider;
  }

  @Override
  public GetSettingsFlagSecureDisplayed get() {
    // The order is UserRepository, then ResourceProvider. Both are fetched per call, and each call
    // builds a new GetSettingsFlagSecureDisplayed.
    return newInstance(userRepositoryProvider.get(), resProvider.get());
  }

  public static GetSettingsFlagSecureDisplayed_Factory create(
      Provider2<UserRepository> userRepositoryProvider, Provider2<ResourceProvider> resProvider) {
    // create is a static shortcut for the constructor, and no provider is called here.
    return new GetSettingsFlagSecureDisplayed_Factory(userRepositoryProvider, resProvider);
  }

  public static GetSettingsFlagSecureDisplayed newInstance(UserRepository userRepository,
      ResourceProvider res) {
    return new GetSettingsFlagSecureDisplayed(userRepository, res);
  }
}
