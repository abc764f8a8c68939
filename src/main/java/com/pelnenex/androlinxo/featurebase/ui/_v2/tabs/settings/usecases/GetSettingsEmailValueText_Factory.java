/*
 * Builds a GetSettingsEmailValueText from a UserRepository and a ResourceProvider. Both are
 * fetched from the held providers each time get() runs and are passed through newInstance to the
 * constructor.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases;

import app.dialog.ResourceProvider;

import app.di.ScopedFactory;

import app.di.Provider2;

import user.UserRepository;

public final class GetSettingsEmailValueText_Factory implements ScopedFactory<GetSettingsEmailValueText> {
  private final Provider2<UserRepository> userRepositoryProvider;

  private final Provider2<ResourceProvider> resProvider;

  public GetSettingsEmailValueText_Factory(Provider2<UserRepository> userRepositoryProvider,
      Provider2<ResourceProvider> resProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.resProvider = resProvider;
  }

  @Override
  public GetSettingsEmailValueText get() {
    // UserRepository comes first and ResourceProvider second. A swap fails to compile only because
    // the two types differ. Each call builds a new instance.
    return newInstance(userRepositoryProvider.get(), resProvider.get());
  }

  public static GetSettingsEmailValueText_Factory create(
      Provider2<UserRepository> userRepositoryProvider, Provider2<ResourceProvider> resProvider) {
    return new GetSettingsEmailValueText_Factory(userRepositoryProvider, resProvider);
  }

  /**
   * In this file, newInstance is the only caller of the constructor, so a change to its parameters
   * is made here and in get().
   */
  public static GetSettingsEmailValueText newInstance(UserRepository userRepository,
      ResourceProvider res) {
    return new GetSettingsEmailValueText(userRepository, res);
  }
}
