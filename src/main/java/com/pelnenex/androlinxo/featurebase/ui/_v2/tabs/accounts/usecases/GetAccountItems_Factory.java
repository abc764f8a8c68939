/*
 * Builds a fully wired GetAccountItems for Dagger. The factory holds sixteen Provider2 handles.
 * Each get() call creates the object through its no-argument constructor, then fills its sixteen
 * dependency fields through the static setters of GetAccountItems_MembersInjector. Provider2 is
 * untyped, so every value is cast to the expected type as it is fetched, and a binding of the
 * wrong type shows up as a ClassCastException inside get() rather than at compile time. create()
 * and the constructor take the providers in one fixed positional order, and get() relies on that
 * order.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases;

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.usecases.GetHomeActionCards;

import app.account.subtype.KeyHolder;

import account.NullableAccountFinder;
import account.AccountFinder;
import account.FilteredAccountsProvider;
import account.GetAccounts;
import account.GetBankConnections;

import app.di.Provider2;

import dagger.internal.Factory;
import app.alvolix.AlvoLixFetcher;
import app.additionalinfo.AdditionalInformationDependencies;
import app.build.Marker;
import user.UserRepository;

/**
 * Implements Dagger's Factory so the graph can ask for a GetAccountItems on demand. The factory
 * keeps no GetAccountItems between calls; it only holds providers.
 */
public final class GetAccountItems_Factory implements Factory<GetAccountItems> {
  /**
   * Each provider field is set once in the constructor and queried once per object built. Whether
   * two GetAccountItems share a dependency therefore depends on how that provider is bound.
   */
  private final Provider2 getFilteredViewsIdsUseCaseProvider;

  /**
   * This field and the next both supply a FilteredAccountsProvider from two distinct providers.
   * Swapping them would compile and pass the casts, yet wire the wrong object into each field.
   */
  private final Provider2 noAccountInSelectedViewsProvider;

  private final Provider2 noAccountsInSelectedViewsProvider;

  private final Provider2 getHomeActionCardsProvider;

  private final Provider2 getAdditionalInformationHomeCardsProvider;

  private final Provider2 getAccountByIdProvider;

  private final Provider2 getForecastInfoProvider;

  private final Provider2 getFirstSyncStatusProvider;

  private final Provider2 userRepositoryInterfaceProvider;

  private final Provider2 getLoanOfferUserPropertyProvider;

  private final Provider2 buildConfigProvider;

  private final Provider2 getAdditionalInformationUIModelsProvider;

  private final Provider2 getSavingsAccountItemsProvider;

  private final Provider2 getBankConnectionsProvider;

  private final Provider2 getBankAccountsProvider;

  private final Provider2 getBankAccountProvider;

  /**
   * All sixteen parameters share the type Provider2, so the compiler cannot catch a reordered
   * argument. The position of each must match the field it is stored in.
   */
  public GetAccountItems_Factory(Provider2 getFilteredViewsIdsUseCaseProvider,
      Provider2 noAccountInSelectedViewsProvider,
      Provider2 noAccountsInSelectedViewsProvider,
      Provider2 getHomeActionCardsProvider,
      Provider2 getAdditionalInformationHomeCardsProvider,
      Provider2 getAccountByIdProvider,
      Provider2 getForecastInfoProvider,
      Provider2 getFirstSyncStatusProvider,
      Provider2 userRepositoryInterfaceProvider,
      Provider2 getLoanOfferUserPropertyProvider, Provider2 buildConfigProvider,
      Provider2 getAdditionalInformationUIModelsProvider,
      Provider2 getSavingsAccountItemsProvider,
      Provider2 getBankConnectionsProvider, Provider2 getBankAccountsProvider,
      Provider2 getBankAccountProvider) {
    this.getFilteredViewsIdsUseCaseProvider = getFilteredViewsIdsUseCaseProvider;
    this.noAccountInSelectedViewsProvider = noAccountInSelectedViewsProvider;
    this.noAccountsInSelectedViewsProvider = noAccountsInSelectedViewsProvider;
    this.getHomeActionCardsProvider = getHomeActionCardsProvider;
    this.getAdditionalInformationHomeCardsProvider = getAdditionalInformationHomeCardsProvider;
    this.getAccountByIdProvider = getAccountByIdProvider;
    this.getForecastInfoProvider = getForecastInfoProvider;
    this.getFirstSyncStatusProvider = getFirstSyncStatusProvider;
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.getLoanOfferUserPropertyProvider = getLoanOfferUserPropertyProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.getAdditionalInformationUIModelsProvider = getAdditionalInformationUIModelsProvider;
    this.getSavingsAccountItemsProvider = getSavingsAccountItemsProvider;
    this.getBankConnectionsProvider = getBankConnectionsProvider;
    this.getBankAccountsProvider = getBankAccountsProvider;
    this.getBankAccountProvider = getBankAccountProvider;
  }

  /**
   * Static entry point for the component. It passes the providers unchanged, in the same order, to
   * the constructor.
   */
  public static GetAccountItems_Factory create(Provider2 getFilteredViewsIdsUseCaseProvider,
      Provider2 noAccountInSelectedViewsProvider,
      Provider2 noAccountsInSelectedViewsProvider,
      Provider2 getHomeActionCardsProvider,
      Provider2 getAdditionalInformationHomeCardsProvider,
      Provider2 getAccountByIdProvider,
      Provider2 getForecastInfoProvider,
      Provider2 getFirstSyncStatusProvider,
      Provider2 userRepositoryInterfaceProvider,
      Provider2 getLoanOfferUserPropertyProvider, Provider2 buildConfigProvider,
      Provider2 getAdditionalInformationUIModelsProvider,
      Provider2 getSavingsAccountItemsProvider,
      Provider2 getBankConnectionsProvider, Provider2 getBankAccountsProvider,
      Provider2 getBankAccountProvider) {
    return new GetAccountItems_Factory(getFilteredViewsIdsUseCaseProvider, noAccountInSelectedViewsProvider, noAccountsInSelectedViewsProvider, getHomeActionCardsProvider, getAdditionalInformationHomeCardsProvider, getAccountByIdProvider, getForecastInfoProvider, getFirstSyncStatusProvider, userRepositoryInterfaceProvider, getLoanOfferUserPropertyProvider, buildConfigProvider, getAdditionalInformationUIModelsProvider, getSavingsAccountItemsProvider, getBankConnectionsProvider, getBankAccountsProvider, getBankAccountProvider);
  }

  /**
   * Uses the no-argument constructor, so the returned object has none of its dependency fields
   * set. Only get() fills them.
   */
  public static GetAccountItems newInstance() {
    return new GetAccountItems();
  }

  @Override
  public GetAccountItems get() {
    // Construction has to come first because the setters write straight into the fields of an
    // existing object.
    GetAccountItems instance = newInstance();
    // Each provider is queried here, once per call to get(), and its raw result is cast to the
    // field's type before assignment.
    GetAccountItems_MembersInjector.injectGetFilteredViewsIdsUseCase(instance, (AlvoLixFetcher) getFilteredViewsIdsUseCaseProvider.get());
    GetAccountItems_MembersInjector.injectNoAccountInSelectedViews(instance, (FilteredAccountsProvider) noAccountInSelectedViewsProvider.get());
    GetAccountItems_MembersInjector.injectNoAccountsInSelectedViews(instance, (FilteredAccountsProvider) noAccountsInSelectedViewsProvider.get());
    GetAccountItems_MembersInjector.injectGetHomeActionCards(instance, (GetHomeActionCards) getHomeActionCardsProvider.get());
    GetAccountItems_MembersInjector.injectGetAdditionalInformationHomeCards(instance, (AdditionalInformationDependencies) getAdditionalInformationHomeCardsProvider.get());
    // getAccountById receives a NullableAccountFinder, while getBankAccount on the last line
    // receives an AccountFinder. The two look alike but are wired from separate providers.
    GetAccountItems_MembersInjector.injectGetAccountById(instance, (NullableAccountFinder) getAccountByIdProvider.get());
    GetAccountItems_MembersInjector.injectGetForecastInfo(instance, (GetAccountForecastInfo) getForecastInfoProvider.get());
    GetAccountItems_MembersInjector.injectGetFirstSyncStatus(instance, (GetFirstSyncStatus) getFirstSyncStatusProvider.get());
    GetAccountItems_MembersInjector.injectUserRepositoryInterface(instance, (UserRepository) userRepositoryInterfaceProvider.get());
    GetAccountItems_MembersInjector.injectGetLoanOfferUserProperty(instance, (KeyHolder) getLoanOfferUserPropertyProvider.get());
    GetAccountItems_MembersInjector.injectBuildConfig(instance, (Marker) buildConfigProvider.get());
    GetAccountItems_MembersInjector.injectGetAdditionalInformationUIModels(instance, (GetAccountAdditionalInformationUIModels) getAdditionalInformationUIModelsProvider.get());
    GetAccountItems_MembersInjector.injectGetSavingsAccountItems(instance, (GetSavingsAccountItems) getSavingsAccountItemsProvider.get());
    GetAccountItems_MembersInjector.injectGetBankConnections(instance, (GetBankConnections) getBankConnectionsProvider.get());
    GetAccountItems_MembersInjector.injectGetBankAccounts(instance, (GetAccounts) getBankAccountsProvider.get());
    GetAccountItems_MembersInjector.injectGetBankAccount(instance, (AccountFinder) getBankAccountProvider.get());
    // The instance is returned only after all sixteen assignments have run, so a caller of get()
    // receives it with every field set.
    return instance;
  }
}
