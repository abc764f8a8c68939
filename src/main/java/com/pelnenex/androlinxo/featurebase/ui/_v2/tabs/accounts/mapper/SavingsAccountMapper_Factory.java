/*
 * Supplies SavingsAccountMapper instances built from three inputs: a UserRepository and two use
 * cases, GetAccountForecastInfo and GetAccountAdditionalInformationUIModels. The factory keeps one
 * provider per input. On get it resolves all three and passes them to newInstance, which calls the
 * mapper's three-argument constructor. Factories for both use cases appear in the usecases
 * package.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.mapper;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAccountAdditionalInformationUIModels;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAccountForecastInfo;

import app.di.Provider2;

import dagger.internal.Factory;

import user.UserRepository;

public final class SavingsAccountMapper_Factory implements Factory<SavingsAccountMapper> {
  private final Provider2<UserRepository> userRepositoryInterfaceProvider;

  private final Provider2<GetAccountForecastInfo> getForecastInfoProvider;

  private final Provider2<GetAccountAdditionalInformationUIModels> getAdditionalInformationUIModelsProvider;

  public SavingsAccountMapper_Factory(Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<GetAccountForecastInfo> getForecastInfoProvider,
      Provider2<GetAccountAdditionalInformationUIModels> getAdditionalInformationUIModelsProvider) {
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.getForecastInfoProvider = getForecastInfoProvider;
    this.getAdditionalInformationUIModelsProvider = getAdditionalInformationUIModelsProvider;
  }

  @Override
  public SavingsAccountMapper get() {
    // Providers are asked in constructor parameter order: user repository, then forecast info,
    // then additional information.
    return newInstance(userRepositoryInterfaceProvider.get(), getForecastInfoProvider.get(), getAdditionalInformationUIModelsProvider.get());
  }

  public static SavingsAccountMapper_Factory create(
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<GetAccountForecastInfo> getForecastInfoProvider,
      Provider2<GetAccountAdditionalInformationUIModels> getAdditionalInformationUIModelsProvider) {
    return new SavingsAccountMapper_Factory(userRepositoryInterfaceProvider, getForecastInfoProvider, getAdditionalInformationUIModelsProvider);
  }

  /**
   * The three argument types all differ, so passing them in the wrong order would not compile.
   */
  public static SavingsAccountMapper newInstance(UserRepository userRepositoryInterface,
      GetAccountForecastInfo getForecastInfo,
      GetAccountAdditionalInformationUIModels getAdditionalInformationUIModels) {
    return new SavingsAccountMapper(userRepositoryInterface, getForecastInfo, getAdditionalInformationUIModels);
  }
}
