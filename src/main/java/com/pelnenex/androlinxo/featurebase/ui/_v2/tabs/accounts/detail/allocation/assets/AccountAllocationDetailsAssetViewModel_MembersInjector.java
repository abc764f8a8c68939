/*
 * Assigns ten collaborators to an AccountAllocationDetailsAssetViewModel, among them resources, a
 * tracker, a category mapper, the accounts repository, an account lookup and several use cases.
 * Providers are stored at construction and queried only inside injectMembers, one get per field
 * per call, so a single injector can fill many view models. Each static inject method performs one
 * assignment and may be used on its own when a provider is not wanted.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.assets;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.assets.usecase.GetFinancialValue;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.assets.usecase.GetInvestmentAssetCategory;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.mapper.InvestmentAssetCategoryMapper;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAccountItems;

import app.dialog.ResourceProvider;

import app.account.subtype.AccountsRepository;

import tracking.Tracker2;

import dagger.MembersInjector;

import app.di.Provider2;

import account.NullableAccountFinder;
import account.GetBankConnection;
import account.GetConnectionProvider;

public final class AccountAllocationDetailsAssetViewModel_MembersInjector implements MembersInjector {
  /**
   * Provider fields are final and never null-checked; a null one fails with NullPointerException
   * at its get call during injectMembers.
   */
  private final Provider2 resProvider;

  private final Provider2 trackerProvider;

  private final Provider2 investmentAssetCategoryMapperProvider;

  private final Provider2 getFinancialValueProvider;

  private final Provider2 accountsRepositoryProvider;

  private final Provider2 getAccountItemsProvider;

  private final Provider2 getBankConnectionProvider;

  private final Provider2 getInvestmentAssetCategoryProvider;

  /**
   * Its value is cast to GetConnectionProvider and stored in the getProviderFromBankConnectionId
   * field, so the provider, type and field names all differ.
   */
  private final Provider2 getProviderFromBankConnectionIdProvider;

  /**
   * Its value is cast to NullableAccountFinder and stored in the getAccountById field.
   */
  private final Provider2 getAccountByIdProvider;

  /**
   * All ten parameters are Provider2, so position alone decides which field each fills; a
   * different order still compiles and only fails at the casts in injectMembers.
   */
  public AccountAllocationDetailsAssetViewModel_MembersInjector(Provider2 resProvider,
      Provider2 trackerProvider,
      Provider2 investmentAssetCategoryMapperProvider,
      Provider2 getFinancialValueProvider, Provider2 accountsRepositoryProvider,
      Provider2 getAccountItemsProvider, Provider2 getBankConnectionProvider,
      Provider2 getInvestmentAssetCategoryProvider,
      Provider2 getProviderFromBankConnectionIdProvider,
      Provider2 getAccountByIdProvider) {
    this.resProvider = resProvider;
    this.trackerProvider = trackerProvider;
    this.investmentAssetCategoryMapperProvider = investmentAssetCategoryMapperProvider;
    this.getFinancialValueProvider = getFinancialValueProvider;
    this.accountsRepositoryProvider = accountsRepositoryProvider;
    this.getAccountItemsProvider = getAccountItemsProvider;
    this.getBankConnectionProvider = getBankConnectionProvider;
    this.getInvestmentAssetCategoryProvider = getInvestmentAssetCategoryProvider;
    this.getProviderFromBankConnectionIdProvider = getProviderFromBankConnectionIdProvider;
    this.getAccountByIdProvider = getAccountByIdProvider;
  }

  /**
   * Same result as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector create(Provider2 resProvider,
      Provider2 trackerProvider,
      Provider2 investmentAssetCategoryMapperProvider,
      Provider2 getFinancialValueProvider, Provider2 accountsRepositoryProvider,
      Provider2 getAccountItemsProvider, Provider2 getBankConnectionProvider,
      Provider2 getInvestmentAssetCategoryProvider,
      Provider2 getProviderFromBankConnectionIdProvider,
      Provider2 getAccountByIdProvider) {
    return new AccountAllocationDetailsAssetViewModel_MembersInjector(resProvider, trackerProvider, investmentAssetCategoryMapperProvider, getFinancialValueProvider, accountsRepositoryProvider, getAccountItemsProvider, getBankConnectionProvider, getInvestmentAssetCategoryProvider, getProviderFromBankConnectionIdProvider, getAccountByIdProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Objects of any other type throw ClassCastException here, before any provider is queried.
    injectMembers((AccountAllocationDetailsAssetViewModel) instance);
  }

  /**
   * Injection runs in field order: if the third get, for the category mapper, throws, res and
   * tracker are already set and the remaining eight fields keep their previous values.
   */
  public void injectMembers(AccountAllocationDetailsAssetViewModel instance) {
    injectRes(instance, (ResourceProvider) resProvider.get());
    injectTracker(instance, (Tracker2) trackerProvider.get());
    injectInvestmentAssetCategoryMapper(instance, (InvestmentAssetCategoryMapper) investmentAssetCategoryMapperProvider.get());
    injectGetFinancialValue(instance, (GetFinancialValue) getFinancialValueProvider.get());
    injectAccountsRepository(instance, (AccountsRepository) accountsRepositoryProvider.get());
    injectGetAccountItems(instance, (GetAccountItems) getAccountItemsProvider.get());
    injectGetBankConnection(instance, (GetBankConnection) getBankConnectionProvider.get());
    injectGetInvestmentAssetCategory(instance, (GetInvestmentAssetCategory) getInvestmentAssetCategoryProvider.get());
    injectGetProviderFromBankConnectionId(instance, (GetConnectionProvider) getProviderFromBankConnectionIdProvider.get());
    // Last step; getAccountById is set only when all nine earlier get calls have returned without
    // throwing.
    injectGetAccountById(instance, (NullableAccountFinder) getAccountByIdProvider.get());
  }

  public static void injectRes(AccountAllocationDetailsAssetViewModel instance,
      ResourceProvider res) {
    instance.res = res;
  }

  /**
   * Calling this directly replaces the tracker without touching the other nine fields.
   */
  public static void injectTracker(AccountAllocationDetailsAssetViewModel instance,
      Tracker2 tracker) {
    instance.tracker = tracker;
  }

  public static void injectInvestmentAssetCategoryMapper(
      AccountAllocationDetailsAssetViewModel instance,
      InvestmentAssetCategoryMapper investmentAssetCategoryMapper) {
    instance.investmentAssetCategoryMapper = investmentAssetCategoryMapper;
  }

  /**
   * Direct use sets getFinancialValue alone, while injectMembers sets it fourth, after res,
   * tracker and the mapper.
   */
  public static void injectGetFinancialValue(AccountAllocationDetailsAssetViewModel instance,
      GetFinancialValue getFinancialValue) {
    instance.getFinancialValue = getFinancialValue;
  }

  public static void injectAccountsRepository(AccountAllocationDetailsAssetViewModel instance,
      AccountsRepository accountsRepository) {
    instance.accountsRepository = accountsRepository;
  }

  public static void injectGetAccountItems(AccountAllocationDetailsAssetViewModel instance,
      GetAccountItems getAccountItems) {
    instance.getAccountItems = getAccountItems;
  }

  public static void injectGetBankConnection(AccountAllocationDetailsAssetViewModel instance,
      GetBankConnection getBankConnection) {
    instance.getBankConnection = getBankConnection;
  }

  public static void injectGetInvestmentAssetCategory(
      AccountAllocationDetailsAssetViewModel instance,
      GetInvestmentAssetCategory getInvestmentAssetCategory) {
    instance.getInvestmentAssetCategory = getInvestmentAssetCategory;
  }

  /**
   * The provider must return a GetConnectionProvider, or the cast in injectMembers fails before
   * this setter is reached.
   */
  public static void injectGetProviderFromBankConnectionId(
      AccountAllocationDetailsAssetViewModel instance,
      GetConnectionProvider getProviderFromBankConnectionId) {
    instance.getProviderFromBankConnectionId = getProviderFromBankConnectionId;
  }

  public static void injectGetAccountById(AccountAllocationDetailsAssetViewModel instance,
      NullableAccountFinder getAccountById) {
    instance.getAccountById = getAccountById;
  }
}
