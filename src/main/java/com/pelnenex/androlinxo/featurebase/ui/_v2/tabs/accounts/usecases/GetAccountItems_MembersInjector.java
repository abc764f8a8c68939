/*
 * Sets the sixteen dependency fields of an already constructed GetAccountItems, implementing
 * Dagger's MembersInjector. injectMembers pulls one value from each stored Provider2, casts it to
 * the field's type, and hands it to a matching static setter that assigns the field directly.
 * GetAccountItems_Factory.get() calls the same static setters in the same order, so both paths
 * assign fields identically. Beyond the providers fixed at construction, no state is kept between
 * calls.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases;

import app.di.Provider2;

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.usecases.GetHomeActionCards;

import dagger.MembersInjector;

import app.account.subtype.KeyHolder;

import account.NullableAccountFinder;
import account.AccountFinder;
import account.FilteredAccountsProvider;
import account.GetAccounts;
import account.GetBankConnections;

import app.additionalinfo.AdditionalInformationDependencies;
import app.build.Marker;
import app.alvolix.AlvoLixFetcher;
import user.UserRepository;

/**
 * Implements the raw MembersInjector type, so the Object overload of injectMembers is the one that
 * satisfies the interface method for generic callers.
 */
public final class GetAccountItems_MembersInjector implements MembersInjector {
  /**
   * Providers are held under the same names and in the same order as in GetAccountItems_Factory.
   * Both classes wire the same fields, so a change to one must be mirrored in the other.
   */
  private final Provider2 getFilteredViewsIdsUseCaseProvider;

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
   * Takes the sixteen Provider2 values by position. Because they all share one type, a swapped
   * pair compiles and only shows up when injectMembers runs: as a ClassCastException, or, for the
   * two same-typed fields, as silently swapped values.
   */
  public GetAccountItems_MembersInjector(Provider2 getFilteredViewsIdsUseCaseProvider,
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
   * Returns the raw MembersInjector type. Callers that want the GetAccountItems-typed overload
   * must hold this class directly.
   */
  public static MembersInjector create(Provider2 getFilteredViewsIdsUseCaseProvider,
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
    // Forwards the providers unchanged and in the same order to the constructor.
    return new GetAccountItems_MembersInjector(getFilteredViewsIdsUseCaseProvider, noAccountInSelectedViewsProvider, noAccountsInSelectedViewsProvider, getHomeActionCardsProvider, getAdditionalInformationHomeCardsProvider, getAccountByIdProvider, getForecastInfoProvider, getFirstSyncStatusProvider, userRepositoryInterfaceProvider, getLoanOfferUserPropertyProvider, buildConfigProvider, getAdditionalInformationUIModelsProvider, getSavingsAccountItemsProvider, getBankConnectionsProvider, getBankAccountsProvider, getBankAccountProvider);
  }

  /**
   * Satisfies the raw interface method. The cast throws ClassCastException for anything other than
   * a GetAccountItems, before any provider is queried.
   */
  public void injectMembers(Object o) {
    injectMembers((GetAccountItems) o);
  }

  /**
   * Queries every provider exactly once per call, in field order. If a get() or a cast throws
   * partway, the fields set on earlier lines stay assigned and the later fields keep whatever
   * values they held before.
   */
  public void injectMembers(GetAccountItems instance) {
    injectGetFilteredViewsIdsUseCase(instance, (AlvoLixFetcher) getFilteredViewsIdsUseCaseProvider.get());
    // This line and the next both yield FilteredAccountsProvider values from two different
    // providers. Only their position tells them apart.
    injectNoAccountInSelectedViews(instance, (FilteredAccountsProvider) noAccountInSelectedViewsProvider.get());
    injectNoAccountsInSelectedViews(instance, (FilteredAccountsProvider) noAccountsInSelectedViewsProvider.get());
    injectGetHomeActionCards(instance, (GetHomeActionCards) getHomeActionCardsProvider.get());
    injectGetAdditionalInformationHomeCards(instance, (AdditionalInformationDependencies) getAdditionalInformationHomeCardsProvider.get());
    injectGetAccountById(instance, (NullableAccountFinder) getAccountByIdProvider.get());
    injectGetForecastInfo(instance, (GetAccountForecastInfo) getForecastInfoProvider.get());
    injectGetFirstSyncStatus(instance, (GetFirstSyncStatus) getFirstSyncStatusProvider.get());
    injectUserRepositoryInterface(instance, (UserRepository) userRepositoryInterfaceProvider.get());
    injectGetLoanOfferUserProperty(instance, (KeyHolder) getLoanOfferUserPropertyProvider.get());
    // The Marker value lands in the field named buildConfig, so trace it by the setter name rather
    // than by the type.
    injectBuildConfig(instance, (Marker) buildConfigProvider.get());
    injectGetAdditionalInformationUIModels(instance, (GetAccountAdditionalInformationUIModels) getAdditionalInformationUIModelsProvider.get());
    injectGetSavingsAccountItems(instance, (GetSavingsAccountItems) getSavingsAccountItemsProvider.get());
    injectGetBankConnections(instance, (GetBankConnections) getBankConnectionsProvider.get());
    injectGetBankAccounts(instance, (GetAccounts) getBankAccountsProvider.get());
    injectGetBankAccount(instance, (AccountFinder) getBankAccountProvider.get());
  }

  /**
   * Each static setter assigns one field with no check of its own, so a null returned by a
   * provider is stored as is.
   */
  public static void injectGetFilteredViewsIdsUseCase(GetAccountItems instance,
      AlvoLixFetcher getFilteredViewsIdsUseCase) {
    instance.getFilteredViewsIdsUseCase = getFilteredViewsIdsUseCase;
  }

  /**
   * Assigns the singular-named field. injectNoAccountsInSelectedViews below assigns its
   * plural-named twin with a value of the same type.
   */
  public static void injectNoAccountInSelectedViews(GetAccountItems instance,
      FilteredAccountsProvider noAccountInSelectedViews) {
    instance.noAccountInSelectedViews = noAccountInSelectedViews;
  }

  public static void injectNoAccountsInSelectedViews(GetAccountItems instance,
      FilteredAccountsProvider noAccountsInSelectedViews) {
    instance.noAccountsInSelectedViews = noAccountsInSelectedViews;
  }

  public static void injectGetHomeActionCards(GetAccountItems instance,
      GetHomeActionCards getHomeActionCards) {
    instance.getHomeActionCards = getHomeActionCards;
  }

  public static void injectGetAdditionalInformationHomeCards(GetAccountItems instance,
      AdditionalInformationDependencies getAdditionalInformationHomeCards) {
    instance.getAdditionalInformationHomeCards = getAdditionalInformationHomeCards;
  }

  /**
   * Stores a NullableAccountFinder. Compare injectGetBankAccount at the end, which stores an
   * AccountFinder into a different field.
   */
  public static void injectGetAccountById(GetAccountItems instance,
      NullableAccountFinder getAccountById) {
    instance.getAccountById = getAccountById;
  }

  public static void injectGetForecastInfo(GetAccountItems instance,
      GetAccountForecastInfo getForecastInfo) {
    instance.getForecastInfo = getForecastInfo;
  }

  public static void injectGetFirstSyncStatus(GetAccountItems instance,
      GetFirstSyncStatus getFirstSyncStatus) {
    instance.getFirstSyncStatus = getFirstSyncStatus;
  }

  public static void injectUserRepositoryInterface(GetAccountItems instance,
      UserRepository userRepositoryInterface) {
    instance.userRepositoryInterface = userRepositoryInterface;
  }

  public static void injectGetLoanOfferUserProperty(GetAccountItems instance,
      KeyHolder getLoanOfferUserProperty) {
    instance.getLoanOfferUserProperty = getLoanOfferUserProperty;
  }

  /**
   * The only setter whose field name and parameter type differ in wording: a Marker is stored
   * under buildConfig.
   */
  public static void injectBuildConfig(GetAccountItems instance, Marker buildConfig) {
    instance.buildConfig = buildConfig;
  }

  public static void injectGetAdditionalInformationUIModels(GetAccountItems instance,
      GetAccountAdditionalInformationUIModels getAdditionalInformationUIModels) {
    instance.getAdditionalInformationUIModels = getAdditionalInformationUIModels;
  }

  public static void injectGetSavingsAccountItems(GetAccountItems instance,
      GetSavingsAccountItems getSavingsAccountItems) {
    instance.getSavingsAccountItems = getSavingsAccountItems;
  }

  public static void injectGetBankConnections(GetAccountItems instance,
      GetBankConnections getBankConnections) {
    instance.getBankConnections = getBankConnections;
  }

  /**
   * Plural counterpart of injectGetBankAccount below. This one stores a GetAccounts; the singular
   * one stores an AccountFinder.
   */
  public static void injectGetBankAccounts(GetAccountItems instance,
      GetAccounts getBankAccounts) {
    instance.getBankAccounts = getBankAccounts;
  }

  /**
   * Singular counterpart of injectGetBankAccounts above. It writes the getBankAccount field with
   * an AccountFinder.
   */
  public static void injectGetBankAccount(GetAccountItems instance, AccountFinder getBankAccount) {
    instance.getBankAccount = getBankAccount;
  }
}
