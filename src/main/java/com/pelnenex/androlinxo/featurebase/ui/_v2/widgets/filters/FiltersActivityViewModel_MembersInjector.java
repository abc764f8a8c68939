/*
 * Fills the nine injected fields of a FiltersActivityViewModel from nine providers held by one
 * injector. The providers come in through create or the constructor in one fixed order, and each
 * is stored in its own final field. injectMembers later calls get() on each provider, casts the
 * result to the field's type and hands it to the matching static inject method, which does the
 * single assignment. Each static inject method can also be called alone to set one field without
 * any provider, and the Object overload sends generic injection to the typed path.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters;

import app.di.Provider2;

import com.pelnenex.androlinxo.featurebase.Session;
import com.pelnenex.androlinxo.featurebase.managers.TrendsManager;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase.IsUserIsAutorizedToUseDatesRangeUseCase;

import app.lorsadex.AlvoLixViewModel;

import account.RefreshAccount;
import account.GetAccounts;

import inclusion.ApiClient;

import scheduling.Scheduler;

import user.UserRepository;

/**
 * Implements the raw dagger.MembersInjector type, so the interface method takes Object and the
 * typed overload below does the work.
 */
public final class FiltersActivityViewModel_MembersInjector implements dagger.MembersInjector {
  /**
   * Feeds editBankAccount. It is declared first but read eighth, because injectMembers follows the
   * constructor's parameter order rather than this declaration order.
   */
  private final Provider2 editBankAccountProvider;

  private final Provider2 getBankAccountsProvider;

  private final Provider2 getDatesInitialInfoProvider;

  private final Provider2 isUserIsAutorizedToUseDatesRangeProvider;

  private final Provider2 alvoLixServiceManagerProvider;

  private final Provider2 schedulerProvider;

  private final Provider2 sessionProvider;

  private final Provider2 trendsManagerProvider;

  private final Provider2 userRepositoryInterfaceProvider;

  /**
   * The parameter order here differs from the field declaration order. All nine parameters share
   * the type Provider2, so swapped arguments still compile but fail later at the matching cast in
   * injectMembers.
   */
  public FiltersActivityViewModel_MembersInjector(final Provider2 sessionProvider,
      final Provider2 userRepositoryInterfaceProvider,
      final Provider2 trendsManagerProvider,
      final Provider2 getDatesInitialInfoProvider,
      final Provider2 schedulerProvider,
      final Provider2 alvoLixServiceManagerProvider,
      final Provider2 isUserIsAutorizedToUseDatesRangeProvider,
      final Provider2 editBankAccountProvider,
      final Provider2 getBankAccountsProvider) {
    this.sessionProvider = sessionProvider;
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.trendsManagerProvider = trendsManagerProvider;
    this.getDatesInitialInfoProvider = getDatesInitialInfoProvider;
    this.schedulerProvider = schedulerProvider;
    this.alvoLixServiceManagerProvider = alvoLixServiceManagerProvider;
    this.isUserIsAutorizedToUseDatesRangeProvider = isUserIsAutorizedToUseDatesRangeProvider;
    this.editBankAccountProvider = editBankAccountProvider;
    this.getBankAccountsProvider = getBankAccountsProvider;
  }

  /**
   * Writes the field directly with no null check, so a null value is stored as given and the
   * target field must be visible to this package. A null instance throws NullPointerException.
   */
  public static void injectEditBankAccount(final FiltersActivityViewModel instance,
      final RefreshAccount editBankAccount) {
    instance.editBankAccount = editBankAccount;
  }

  public static void injectGetBankAccounts(final FiltersActivityViewModel instance,
      final GetAccounts getBankAccounts) {
    instance.getBankAccounts = getBankAccounts;
  }

  public static void injectGetDatesInitialInfo(final FiltersActivityViewModel instance,
      final ApiClient getDatesInitialInfo) {
    instance.getDatesInitialInfo = getDatesInitialInfo;
  }

  public static void injectIsUserIsAutorizedToUseDatesRange(
      final FiltersActivityViewModel instance,
      final IsUserIsAutorizedToUseDatesRangeUseCase isUserIsAutorizedToUseDatesRange) {
    instance.isUserIsAutorizedToUseDatesRange = isUserIsAutorizedToUseDatesRange;
  }

  public static void injectAlvoLixServiceManager(
      final FiltersActivityViewModel instance,
      final AlvoLixViewModel alvoLixServiceManager) {
    instance.alvoLixServiceManager = alvoLixServiceManager;
  }

  public static void injectScheduler(final FiltersActivityViewModel instance,
      final Scheduler scheduler) {
    instance.scheduler = scheduler;
  }

  public static void injectSession(final FiltersActivityViewModel instance, final Session session) {
    instance.session = session;
  }

  public static void injectTrendsManager(final FiltersActivityViewModel instance,
      final TrendsManager trendsManager) {
    instance.trendsManager = trendsManager;
  }

  public static void injectUserRepositoryInterface(final FiltersActivityViewModel instance,
      final UserRepository userRepositoryInterface) {
    instance.userRepositoryInterface = userRepositoryInterface;
  }

  /**
   * Static factory with the same nine parameters in the same order as the constructor. It
   * validates nothing and returns a new injector on each call.
   */
  public static dagger.MembersInjector create(final Provider2 sessionProvider,
      final Provider2 userRepositoryInterfaceProvider,
      final Provider2 trendsManagerProvider,
      final Provider2 getDatesInitialInfoProvider,
      final Provider2 schedulerProvider,
      final Provider2 alvoLixServiceManagerProvider,
      final Provider2 isUserIsAutorizedToUseDatesRangeProvider,
      final Provider2 editBankAccountProvider,
      final Provider2 getBankAccountsProvider) {
    return new FiltersActivityViewModel_MembersInjector(sessionProvider, userRepositoryInterfaceProvider, trendsManagerProvider, getDatesInitialInfoProvider, schedulerProvider, alvoLixServiceManagerProvider, isUserIsAutorizedToUseDatesRangeProvider, editBankAccountProvider, getBankAccountsProvider);
  }

  /**
   * Fields are set in the constructor's parameter order, session first and getBankAccounts last.
   * Each get() runs just before its own assignment. If a get() throws or its cast fails with
   * ClassCastException, the fields already written stay set and the later ones keep their prior
   * values.
   */
  public void injectMembers(final FiltersActivityViewModel instance) {
    // With a null instance, sessionProvider.get() still runs before injectSession throws
    // NullPointerException on the assignment.
    injectSession(instance, (Session) sessionProvider.get());
    injectUserRepositoryInterface(instance, (UserRepository) userRepositoryInterfaceProvider.get());
    injectTrendsManager(instance, (TrendsManager) trendsManagerProvider.get());
    injectGetDatesInitialInfo(instance, (ApiClient) getDatesInitialInfoProvider.get());
    injectScheduler(instance, (Scheduler) schedulerProvider.get());
    injectAlvoLixServiceManager(instance, (AlvoLixViewModel) alvoLixServiceManagerProvider.get());
    injectIsUserIsAutorizedToUseDatesRange(instance, (IsUserIsAutorizedToUseDatesRangeUseCase) isUserIsAutorizedToUseDatesRangeProvider.get());
    injectEditBankAccount(instance, (RefreshAccount) editBankAccountProvider.get());
    injectGetBankAccounts(instance, (GetAccounts) getBankAccountsProvider.get());
  }

  /**
   * Bridge for the raw interface. An argument of any other type fails here with ClassCastException
   * before any provider is read.
   */
  public void injectMembers(final Object instance) {
    injectMembers((FiltersActivityViewModel) instance);
  }
}
