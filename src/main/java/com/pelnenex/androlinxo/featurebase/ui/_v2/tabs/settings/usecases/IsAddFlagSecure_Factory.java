/*
 * Builds an IsAddFlagSecure from a UserRepository and an Observer. get() fetches both from the
 * held providers and passes them through newInstance to the constructor.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases;

import app.di.ScopedFactory;

import observers.Observer;

import app.di.Provider2;

import user.UserRepository;

public final class IsAddFlagSecure_Factory implements ScopedFactory<IsAddFlagSecure> {
  private final Provider2<UserRepository> userRepositoryInterfaceProvider;

  /**
   * Supplies the observers.Observer that reaches the constructor as its second argument.
   */
  private final Provider2<Observer> preferencesProvider;

  public IsAddFlagSecure_Factory(Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<Observer> preferencesProvider) {
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public IsAddFlagSecure get() {
    // UserRepository comes first and Observer second. The two differ in type, so a swap fails to
    // compile. Both are fetched per call, and each call builds a new IsAddFlagSecure.
    return newInstance(userRepositoryInterfaceProvider.get(), preferencesProvider.get());
  }

  public static IsAddFlagSecure_Factory create(
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<Observer> preferencesProvider) {
    return new IsAddFlagSecure_Factory(userRepositoryInterfaceProvider, preferencesProvider);
  }

  public static IsAddFlagSecure newInstance(UserRepository userRepositoryInterface,
      Observer preferences) {
    return new IsAddFlagSecure(userRepositoryInterface, preferences);
  }
}
