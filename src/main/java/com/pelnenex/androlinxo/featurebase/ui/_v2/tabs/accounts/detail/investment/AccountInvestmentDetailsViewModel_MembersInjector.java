/*
 * Fills seven dependencies of an AccountInvestmentDetailsViewModel by assigning its fields after
 * construction. Each dependency arrives as a provider held in a final field. injectMembers asks
 * every provider for one value and passes it to the matching static setter, which does a single
 * field write. The setters are public and static, so a caller holding ready objects can set a
 * field without building this injector.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment;

import app.di.Provider2;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.availabilities.PocketsMapper;

import account.GetConnectionProvider;

import account.NullableAccountFinder;

import app.dialog.ResourceProvider;

import app.investments.InvestmentRepository;

import tracking.Tracker2;

import dagger.MembersInjector;

public final class AccountInvestmentDetailsViewModel_MembersInjector implements MembersInjector<AccountInvestmentDetailsViewModel> {
  private final Provider2<Tracker2> trackerProvider;

  private final Provider2<InvestmentRepository> wealthRepositoryProvider;

  private final Provider2<InvestmentsMapper> investmentMapperProvider;

  private final Provider2<PocketsMapper> pocketMapperProvider;

  private final Provider2<ResourceProvider> resProvider;

  private final Provider2<GetConnectionProvider> getProviderFromBankConnectionIdProvider;

  private final Provider2<NullableAccountFinder> getAccountByIdProvider;

  /**
   * No provider is asked for a value here; values are resolved only when injectMembers runs.
   */
  public AccountInvestmentDetailsViewModel_MembersInjector(
      Provider2<Tracker2> trackerProvider,
      Provider2<InvestmentRepository> wealthRepositoryProvider,
      Provider2<InvestmentsMapper> investmentMapperProvider,
      Provider2<PocketsMapper> pocketMapperProvider, Provider2<ResourceProvider> resProvider,
      Provider2<GetConnectionProvider> getProviderFromBankConnectionIdProvider,
      Provider2<NullableAccountFinder> getAccountByIdProvider) {
    this.trackerProvider = trackerProvider;
    this.wealthRepositoryProvider = wealthRepositoryProvider;
    this.investmentMapperProvider = investmentMapperProvider;
    this.pocketMapperProvider = pocketMapperProvider;
    this.resProvider = resProvider;
    this.getProviderFromBankConnectionIdProvider = getProviderFromBankConnectionIdProvider;
    this.getAccountByIdProvider = getAccountByIdProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers see only the interface. The argument
   * order must match the constructor's, and the seven distinct provider types make any swap fail
   * to compile.
   */
  public static MembersInjector<AccountInvestmentDetailsViewModel> create(
      Provider2<Tracker2> trackerProvider, Provider2<InvestmentRepository> wealthRepositoryProvider,
      Provider2<InvestmentsMapper> investmentMapperProvider,
      Provider2<PocketsMapper> pocketMapperProvider, Provider2<ResourceProvider> resProvider,
      Provider2<GetConnectionProvider> getProviderFromBankConnectionIdProvider,
      Provider2<NullableAccountFinder> getAccountByIdProvider) {
    return new AccountInvestmentDetailsViewModel_MembersInjector(trackerProvider, wealthRepositoryProvider, investmentMapperProvider, pocketMapperProvider, resProvider, getProviderFromBankConnectionIdProvider, getAccountByIdProvider);
  }

  /**
   * Assigns the fields in declaration order, with one provider get per field. If a get throws, the
   * fields set before it stay assigned and the later ones keep their previous values, so the view
   * model can be left partly injected.
   */
  @Override
  public void injectMembers(AccountInvestmentDetailsViewModel instance) {
    injectTracker(instance, trackerProvider.get());
    injectWealthRepository(instance, wealthRepositoryProvider.get());
    injectInvestmentMapper(instance, investmentMapperProvider.get());
    injectPocketMapper(instance, pocketMapperProvider.get());
    injectRes(instance, resProvider.get());
    injectGetProviderFromBankConnectionId(instance, getProviderFromBankConnectionIdProvider.get());
    injectGetAccountById(instance, getAccountByIdProvider.get());
  }

  public static void injectTracker(AccountInvestmentDetailsViewModel instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  public static void injectWealthRepository(AccountInvestmentDetailsViewModel instance,
      InvestmentRepository wealthRepository) {
    // The link to the view model is by field name, here wealthRepository typed as
    // InvestmentRepository. Renaming that field means changing this write too.
    instance.wealthRepository = wealthRepository;
  }

  public static void injectInvestmentMapper(AccountInvestmentDetailsViewModel instance,
      InvestmentsMapper investmentMapper) {
    instance.investmentMapper = investmentMapper;
  }

  public static void injectPocketMapper(AccountInvestmentDetailsViewModel instance,
      PocketsMapper pocketMapper) {
    instance.pocketMapper = pocketMapper;
  }

  public static void injectRes(AccountInvestmentDetailsViewModel instance, ResourceProvider res) {
    instance.res = res;
  }

  public static void injectGetProviderFromBankConnectionId(
      AccountInvestmentDetailsViewModel instance,
      GetConnectionProvider getProviderFromBankConnectionId) {
    // Field names follow the view model's own fields, not the types.
    // getProviderFromBankConnectionId receives a GetConnectionProvider, and getAccountById below
    // receives a NullableAccountFinder.
    instance.getProviderFromBankConnectionId = getProviderFromBankConnectionId;
  }

  public static void injectGetAccountById(AccountInvestmentDetailsViewModel instance,
      NullableAccountFinder getAccountById) {
    instance.getAccountById = getAccountById;
  }
}
