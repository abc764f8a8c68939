/*
 * Builds a GetSettingsSecretQuestionValue from a UserRepository and a ResourceProvider. The two
 * providers are stored at construction, and get() fetches from both and passes the results through
 * newInstance to the constructor.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases;

import app.dialog.ResourceProvider;

import app.di.ScopedFactory;

import app.di.Provider2;

import user.UserRepository;

public final class GetSettingsSecretQuestionValue_Factory implements ScopedFactory<GetSettingsSecretQuestionValue> {
  private final Provider2<UserRepository> userRepositoryProvider;

  private final Provider2<ResourceProvider> resProvider;

  public GetSettingsSecretQuestionValue_Factory(Provider2<UserRepository> userRepositoryProvider,
      Provider2<ResourceProvider> resProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.resProvider = resProvider;
  }

  @Override
  public GetSettingsSecretQuestionValue get() {
    // UserRepository comes first and ResourceProvider second, as newInstance expects. Both are
    // fetched on each call, and each call builds a new GetSettingsSecretQuestionValue.
    return newInstance(userRepositoryProvider.get(), resProvider.get());
  }

  public static GetSettingsSecretQuestionValue_Factory create(
      Provider2<UserRepository> userRepositoryProvider, Provider2<ResourceProvider> resProvider) {
    // No provider is called here. Nothing is fetched until get() runs.
    return new GetSettingsSecretQuestionValue_Factory(userRepositoryProvider, resProvider);
  }

  public static GetSettingsSecretQuestionValue newInstance(UserRepository userRepository,
      ResourceProvider res) {
    return new GetSettingsSecretQuestionValue(userRepository, res);
  }
}
