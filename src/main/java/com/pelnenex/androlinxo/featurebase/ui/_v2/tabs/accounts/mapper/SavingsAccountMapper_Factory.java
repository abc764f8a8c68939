package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.mapper;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAccountAdditionalInformationUIModels;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAccountForecastInfo;

import ri.do_;

import app.di.if__2;

import user.UserRepository;

/**
 * Wires SavingsAccountMapper from a user repository and two use cases. GetAccountForecastInfo and
 * GetAccountAdditionalInformationUIModels each come from their own provider, so their own
 * dependencies are resolved there, not here.
 */
public final class SavingsAccountMapper_Factory implements if__2<SavingsAccountMapper> {
  private final do_<UserRepository> userRepositoryInterfaceProvider;

  private final do_<GetAccountForecastInfo> getForecastInfoProvider;

  private final do_<GetAccountAdditionalInformationUIModels> getAdditionalInformationUIModelsProvider;

  public SavingsAccountMapper_Factory(do_<UserRepository> userRepositoryInterfaceProvider,
      do_<GetAccountForecastInfo> getForecastInfoProvider,
      do_<GetAccountAdditionalInformationUIModels> getAdditionalInformationUIModelsProvider) {
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.getForecastInfoProvider = getForecastInfoProvider;
    this.getAdditionalInformationUIModelsProvider = getAdditionalInformationUIModelsProvider;
  }

  @Override
  public SavingsAccountMapper get() {
    // The three get() calls run in argument order on each call. If any of them throws, no mapper
    // is built.
    return newInstance(userRepositoryInterfaceProvider.get(), getForecastInfoProvider.get(), getAdditionalInformationUIModelsProvider.get());
  }

  public static SavingsAccountMapper_Factory create(
      do_<UserRepository> userRepositoryInterfaceProvider,
      do_<GetAccountForecastInfo> getForecastInfoProvider,
      do_<GetAccountAdditionalInformationUIModels> getAdditionalInformationUIModelsProvider) {
    return new SavingsAccountMapper_Factory(userRepositoryInterfaceProvider, getForecastInfoProvider, getAdditionalInformationUIModelsProvider);
  }

  public static SavingsAccountMapper newInstance(UserRepository userRepositoryInterface,
      GetAccountForecastInfo getForecastInfo,
      GetAccountAdditionalInformationUIModels getAdditionalInformationUIModels) {
    return new SavingsAccountMapper(userRepositoryInterface, getForecastInfo, getAdditionalInformationUIModels);
  }
}
