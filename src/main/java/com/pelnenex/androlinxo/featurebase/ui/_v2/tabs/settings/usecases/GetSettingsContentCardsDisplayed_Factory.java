/*
 * Builds a GetSettingsContentCardsDisplayed from a UserRepository and a ResourceProvider. The
 * providers are only stored at construction, and get() calls both and passes the results through
 * newInstance to the constructor.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases;

import app.dialog.ResourceProvider;

import app.di.ScopedFactory;

import app.di.Provider2;

import user.UserRepository;

public final class GetSettingsContentCardsDisplayed_Factory implements ScopedFactory<GetSettingsContentCardsDisplayed> {
  private final Provider2<UserRepository> userRepositoryProvider;

  private final Provider2<ResourceProvider> resProvider;

  public GetSettingsContentCardsDisplayed_Factory(
      Provider2<UserRepository> userRepositoryProvider, Provider2<ResourceProvider> resProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.resProvider = resProvider;
  }

  @Override
  public GetSettingsContentCardsDisplayed get() {
    // The order is UserRepository, then ResourceProvider. Each call fetches both again and builds
    // a new GetSettingsContentCardsDisplayed.
    return newInstance(userRepositoryProvider.get(), resProvider.get());
  }

  public static GetSettingsContentCardsDisplayed_Factory create(
      Provider2<UserRepository> userRepositoryProvider, Provider2<ResourceProvider> resProvider) {
    return new GetSettingsContentCardsDisplayed_Factory(userRepositoryProvider, resProvider);
  }

  /**
   * A caller that already holds both objects can build the use case here without any provider.
   */
  public static GetSettingsContentCardsDisplayed newInstance(UserRepository userRepository,
      ResourceProvider res) {
    return new GetSettingsContentCardsDisplayed(userRepository, res);
  }
}
