/*
 * Assigns eight collaborators to an AccountAllocationDetailsViewModel, typed as two mappers, a
 * category use case, an investment repository, an accounts repository, a resource provider and two
 * further use cases. Each collaborator comes from its own provider, which is stored at
 * construction and asked for a value only when injectMembers runs, so one injector can fill many
 * view models. The static inject methods each perform a single assignment and can be called on
 * their own to set one field without providers.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAccountItems;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.mapper.WealthFinancialInvestmentsMapper;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.mapper.WealthFinancialInvestmentsToPieChartMapper;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase.GetFinancialAssetsCategoryByInvestments;

import app.dialog.ResourceProvider;

import app.account.subtype.AccountsRepository;

import account.GetBankConnection;

import dagger.MembersInjector;

import app.di.Provider2;

import app.investments.InvestmentRepository;

public final class AccountAllocationDetailsViewModel_MembersInjector implements MembersInjector {
  /**
   * Every provider field is final and set once in the constructor; nothing here checks them for
   * null, so a null provider surfaces as NullPointerException on its get call in injectMembers.
   */
  private final Provider2 wealthFinancialInvestmentsMapperProvider;

  private final Provider2 getFinancialAssetsCategoryByInvestmentsProvider;

  private final Provider2 wealthRepositoryProvider;

  private final Provider2 resProvider;

  private final Provider2 accountsRepositoryProvider;

  private final Provider2 getAccountItemsProvider;

  private final Provider2 getBankConnectionProvider;

  private final Provider2 wealthFinancialInvestmentsToPieChartMapperProvider;

  /**
   * Argument order must match the field order; all eight parameters share the type Provider2, so
   * swapping two of them compiles but later fails with ClassCastException in injectMembers.
   */
  public AccountAllocationDetailsViewModel_MembersInjector(Provider2 wealthFinancialInvestmentsMapperProvider,
      Provider2 getFinancialAssetsCategoryByInvestmentsProvider,
      Provider2 wealthRepositoryProvider, Provider2 resProvider,
      Provider2 accountsRepositoryProvider, Provider2 getAccountItemsProvider,
      Provider2 getBankConnectionProvider,
      Provider2 wealthFinancialInvestmentsToPieChartMapperProvider) {
    this.wealthFinancialInvestmentsMapperProvider = wealthFinancialInvestmentsMapperProvider;
    this.getFinancialAssetsCategoryByInvestmentsProvider = getFinancialAssetsCategoryByInvestmentsProvider;
    this.wealthRepositoryProvider = wealthRepositoryProvider;
    this.resProvider = resProvider;
    this.accountsRepositoryProvider = accountsRepositoryProvider;
    this.getAccountItemsProvider = getAccountItemsProvider;
    this.getBankConnectionProvider = getBankConnectionProvider;
    this.wealthFinancialInvestmentsToPieChartMapperProvider = wealthFinancialInvestmentsToPieChartMapperProvider;
  }

  /**
   * Returns the same injector the constructor would build, typed as the MembersInjector interface.
   */
  public static MembersInjector create(
      Provider2 wealthFinancialInvestmentsMapperProvider,
      Provider2 getFinancialAssetsCategoryByInvestmentsProvider,
      Provider2 wealthRepositoryProvider, Provider2 resProvider,
      Provider2 accountsRepositoryProvider, Provider2 getAccountItemsProvider,
      Provider2 getBankConnectionProvider,
      Provider2 wealthFinancialInvestmentsToPieChartMapperProvider) {
    return new AccountAllocationDetailsViewModel_MembersInjector(wealthFinancialInvestmentsMapperProvider, getFinancialAssetsCategoryByInvestmentsProvider, wealthRepositoryProvider, resProvider, accountsRepositoryProvider, getAccountItemsProvider, getBankConnectionProvider, wealthFinancialInvestmentsToPieChartMapperProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Passing any other type throws ClassCastException here, before any provider is queried or
    // field touched.
    injectMembers((AccountAllocationDetailsViewModel) instance);
  }

  /**
   * Providers are queried in field order, one get per field per call; if the fourth get, for
   * resources, throws, the first three fields are already set and the last four remain unchanged.
   */
  public void injectMembers(AccountAllocationDetailsViewModel instance) {
    injectWealthFinancialInvestmentsMapper(instance, (WealthFinancialInvestmentsMapper) wealthFinancialInvestmentsMapperProvider.get());
    injectGetFinancialAssetsCategoryByInvestments(instance, (GetFinancialAssetsCategoryByInvestments) getFinancialAssetsCategoryByInvestmentsProvider.get());
    injectWealthRepository(instance, (InvestmentRepository) wealthRepositoryProvider.get());
    injectRes(instance, (ResourceProvider) resProvider.get());
    injectAccountsRepository(instance, (AccountsRepository) accountsRepositoryProvider.get());
    injectGetAccountItems(instance, (GetAccountItems) getAccountItemsProvider.get());
    injectGetBankConnection(instance, (GetBankConnection) getBankConnectionProvider.get());
    injectWealthFinancialInvestmentsToPieChartMapper(instance, (WealthFinancialInvestmentsToPieChartMapper) wealthFinancialInvestmentsToPieChartMapperProvider.get());
  }

  public static void injectWealthFinancialInvestmentsMapper(
      AccountAllocationDetailsViewModel instance,
      WealthFinancialInvestmentsMapper wealthFinancialInvestmentsMapper) {
    instance.wealthFinancialInvestmentsMapper = wealthFinancialInvestmentsMapper;
  }

  public static void injectGetFinancialAssetsCategoryByInvestments(
      AccountAllocationDetailsViewModel instance,
      GetFinancialAssetsCategoryByInvestments getFinancialAssetsCategoryByInvestments) {
    instance.getFinancialAssetsCategoryByInvestments = getFinancialAssetsCategoryByInvestments;
  }

  /**
   * The field is named wealthRepository but receives an InvestmentRepository; both injectMembers
   * and direct callers must supply that type.
   */
  public static void injectWealthRepository(AccountAllocationDetailsViewModel instance,
      InvestmentRepository wealthRepository) {
    instance.wealthRepository = wealthRepository;
  }

  public static void injectRes(AccountAllocationDetailsViewModel instance, ResourceProvider res) {
    instance.res = res;
  }

  public static void injectAccountsRepository(AccountAllocationDetailsViewModel instance,
      AccountsRepository accountsRepository) {
    instance.accountsRepository = accountsRepository;
  }

  public static void injectGetAccountItems(AccountAllocationDetailsViewModel instance,
      GetAccountItems getAccountItems) {
    instance.getAccountItems = getAccountItems;
  }

  public static void injectGetBankConnection(AccountAllocationDetailsViewModel instance,
      GetBankConnection getBankConnection) {
    instance.getBankConnection = getBankConnection;
  }

  /**
   * Last assignment made by injectMembers, so this field is set only once every earlier provider
   * has returned without throwing.
   */
  public static void injectWealthFinancialInvestmentsToPieChartMapper(
      AccountAllocationDetailsViewModel instance,
      WealthFinancialInvestmentsToPieChartMapper wealthFinancialInvestmentsToPieChartMapper) {
    instance.wealthFinancialInvestmentsToPieChartMapper = wealthFinancialInvestmentsToPieChartMapper;
  }
}
