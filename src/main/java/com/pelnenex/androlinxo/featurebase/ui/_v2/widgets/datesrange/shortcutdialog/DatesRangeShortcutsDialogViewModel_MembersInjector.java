/*
 * Fills the four dependency fields of an already built DatesRangeShortcutsDialogViewModel. Each
 * field comes from its own Provider2. The static inject methods write the fields directly, so
 * those fields cannot be private. The same methods can be reused on their own to set a single
 * dependency.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog;

import app.di.Provider2;

import dagger.MembersInjector;

import scheduling.Scheduler;

import user.UserRepository;

import inclusion.ApiClient;

import com.pelnenex.androlinxo.featurebase.managers.TrendsManager;

public final class DatesRangeShortcutsDialogViewModel_MembersInjector implements MembersInjector<DatesRangeShortcutsDialogViewModel> {
  private final Provider2<UserRepository> userRepositoryProvider;

  private final Provider2<TrendsManager> trendsManagerProvider;

  /**
   * Despite its name, this provider supplies the ApiClient that ends up in the view model's
   * getDatesInitialInfo field.
   */
  private final Provider2<ApiClient> getDatesInitialInfoProvider;

  private final Provider2<Scheduler> schedulerProvider;

  public DatesRangeShortcutsDialogViewModel_MembersInjector(
    Provider2<UserRepository> userRepositoryProvider,
    Provider2<TrendsManager> trendsManagerProvider,
    Provider2<ApiClient> getDatesInitialInfoProvider,
    Provider2<Scheduler> schedulerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.trendsManagerProvider = trendsManagerProvider;
    this.getDatesInitialInfoProvider = getDatesInitialInfoProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Each call builds a new injector around the given providers and caches nothing.
   */
  public static MembersInjector<DatesRangeShortcutsDialogViewModel> create(
    Provider2<UserRepository> userRepositoryProvider,
    Provider2<TrendsManager> trendsManagerProvider,
    Provider2<ApiClient> getDatesInitialInfoProvider,
    Provider2<Scheduler> schedulerProvider) {
    return new DatesRangeShortcutsDialogViewModel_MembersInjector(userRepositoryProvider, trendsManagerProvider, getDatesInitialInfoProvider, schedulerProvider);
  }

  /**
   * Assigns the field directly without a null check, so a null argument leaves the field null.
   */
  public static void injectGetDatesInitialInfo(DatesRangeShortcutsDialogViewModel instance,
      ApiClient getDatesInitialInfo) {
    instance.getDatesInitialInfo = getDatesInitialInfo;
  }

  public static void injectScheduler(DatesRangeShortcutsDialogViewModel instance,
      Scheduler scheduler) {
    instance.scheduler = scheduler;
  }

  public static void injectTrendsManager(DatesRangeShortcutsDialogViewModel instance,
      com.pelnenex.androlinxo.featurebase.managers.TrendsManager trendsManager) {
    instance.trendsManager = trendsManager;
  }

  public static void injectUserRepository(DatesRangeShortcutsDialogViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  /**
   * Calls get on each provider once per injection, in a fixed order: user repository, trends
   * manager, API client, scheduler. Injecting the same instance twice fetches new values and
   * overwrites the earlier ones.
   */
  @Override
  public void injectMembers(DatesRangeShortcutsDialogViewModel instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectTrendsManager(instance, trendsManagerProvider.get());
    injectGetDatesInitialInfo(instance, getDatesInitialInfoProvider.get());
    injectScheduler(instance, schedulerProvider.get());
  }
}
