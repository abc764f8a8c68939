/*
 * Supplies the thirteen collaborators a TransactionDetailFragmentViewModel uses through Dagger
 * members-injection rather than constructor arguments. The constructor and create store one raw
 * Provider per dependency. injectMembers later calls get on each one in a fixed order, casts the
 * result to the field's type and hands it to a matching static inject method, which assigns the
 * view model field directly. Those fields therefore get their injected values only when
 * injectMembers or the static inject methods run.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail;

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases.GetTransactionDetail;

import app.categories.RepositoryHolder;
import app.categories.RepositoryHolderC;

import app.categories2.LocalCategoriesAccess;
import app.categories2.LocalCategoriesHolder;
import app.categories2.UncategorizedThemeChecker;

import app.tracking2.TrackingRepositoryHolder;
import rating.holder.RatingEventSaver;
import schedulers.SchedulerProvider;
import tracking.Tracker2;
import app.categories.CategoriesRepository;
import user.UserRepository;
import com.pelnenex.androlinxo.featurebase.managers.TrendsManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TransactionDetailFragmentViewModel_MembersInjector implements MembersInjector {
    /**
     * Fields are declared alphabetically and that order carries no meaning. Callers must match the
     * constructor's parameter order instead.
     */
    private final Provider categoriesRepositoryInterfaceProvider;

    private final Provider getCategoriesTreeProvider;

    private final Provider getLastTrackingHistoryOriginProvider;

    /**
     * Holds the provider for the GetTransactionDetail use case, the only dependency taken from the
     * widget's own usecases package. It is both the last constructor parameter and the last field
     * written.
     */
    private final Provider getTransactionDetailProvider;

    private final Provider isCustomCategoryProvider;

    private final Provider isInUnCategorizedThemeProvider;

    private final Provider observeTransactionUpdatesProvider;

    private final Provider schedulerProvider;

    private final Provider trackRatingEventProvider;

    private final Provider trackerProvider;

    private final Provider trendsManagerProvider;

    private final Provider updateTransactionProvider;

    private final Provider userRepositoryProvider;

    /**
     * All thirteen parameters share the raw Provider type, so the compiler cannot catch two
     * swapped arguments. A swap shows up only when injectMembers casts that provider's value, as a
     * ClassCastException, and not at all if each value also fits the other's type.
     */
    public TransactionDetailFragmentViewModel_MembersInjector(Provider categoriesRepositoryInterfaceProvider,
                                                              Provider updateTransactionProvider, Provider schedulerProvider, Provider trackerProvider,
                                                              Provider getLastTrackingHistoryOriginProvider, Provider getCategoriesTreeProvider,
                                                              Provider observeTransactionUpdatesProvider, Provider userRepositoryProvider,
                                                              Provider isCustomCategoryProvider, Provider trackRatingEventProvider,
                                                              Provider isInUnCategorizedThemeProvider, Provider trendsManagerProvider,
                                                              Provider getTransactionDetailProvider) {
        this.categoriesRepositoryInterfaceProvider = categoriesRepositoryInterfaceProvider;
        this.updateTransactionProvider = updateTransactionProvider;
        this.schedulerProvider = schedulerProvider;
        this.trackerProvider = trackerProvider;
        this.getLastTrackingHistoryOriginProvider = getLastTrackingHistoryOriginProvider;
        this.getCategoriesTreeProvider = getCategoriesTreeProvider;
        this.observeTransactionUpdatesProvider = observeTransactionUpdatesProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.isCustomCategoryProvider = isCustomCategoryProvider;
        this.trackRatingEventProvider = trackRatingEventProvider;
        this.isInUnCategorizedThemeProvider = isInUnCategorizedThemeProvider;
        this.trendsManagerProvider = trendsManagerProvider;
        this.getTransactionDetailProvider = getTransactionDetailProvider;
    }

    /**
     * Forwards every provider to the constructor unchanged and in the same order.
     */
    public static MembersInjector create(
            Provider categoriesRepositoryInterfaceProvider, Provider updateTransactionProvider, Provider schedulerProvider,
            Provider trackerProvider, Provider getLastTrackingHistoryOriginProvider, Provider getCategoriesTreeProvider,
            Provider observeTransactionUpdatesProvider, Provider userRepositoryProvider, Provider isCustomCategoryProvider,
            Provider trackRatingEventProvider, Provider isInUnCategorizedThemeProvider, Provider trendsManagerProvider,
            Provider getTransactionDetailProvider) {
        return new TransactionDetailFragmentViewModel_MembersInjector(categoriesRepositoryInterfaceProvider,
                updateTransactionProvider, schedulerProvider, trackerProvider, getLastTrackingHistoryOriginProvider,
                getCategoriesTreeProvider, observeTransactionUpdatesProvider, userRepositoryProvider, isCustomCategoryProvider,
                trackRatingEventProvider, isInUnCategorizedThemeProvider, trendsManagerProvider, getTransactionDetailProvider);
    }

    /**
     * Each static inject method only assigns one field, with no null check, so passing null stores
     * null. Because the methods are static and public, a single dependency can be set on an
     * existing view model without building the whole injector.
     */
    public static void injectCategoriesRepositoryInterface(TransactionDetailFragmentViewModel instance,
                                                           CategoriesRepository categoriesRepositoryInterface) {
        instance.categoriesRepositoryInterface = categoriesRepositoryInterface;
    }

    public static void injectGetCategoriesTree(TransactionDetailFragmentViewModel instance, LocalCategoriesAccess getCategoriesTree) {
        instance.getCategoriesTree = getCategoriesTree;
    }

    public static void injectGetLastTrackingHistoryOrigin(TransactionDetailFragmentViewModel instance,
                                                          TrackingRepositoryHolder getLastTrackingHistoryOrigin) {
        instance.getLastTrackingHistoryOrigin = getLastTrackingHistoryOrigin;
    }

    public static void injectGetTransactionDetail(TransactionDetailFragmentViewModel instance, GetTransactionDetail getTransactionDetail) {
        instance.getTransactionDetail = getTransactionDetail;
    }

    public static void injectIsCustomCategory(TransactionDetailFragmentViewModel instance, LocalCategoriesHolder isCustomCategory) {
        instance.isCustomCategory = isCustomCategory;
    }

    public static void injectIsInUnCategorizedTheme(TransactionDetailFragmentViewModel instance, UncategorizedThemeChecker isInUnCategorizedTheme) {
        instance.isInUnCategorizedTheme = isInUnCategorizedTheme;
    }

    public static void injectObserveTransactionUpdates(TransactionDetailFragmentViewModel instance, RepositoryHolderC observeTransactionUpdates) {
        instance.observeTransactionUpdates = observeTransactionUpdates;
    }

    /**
     * The scheduler is written third, after the categories repository and the update holder. Order
     * matters only if a provider's get has side effects, since these methods assign fields and
     * call nothing on the view model.
     */
    public static void injectScheduler(TransactionDetailFragmentViewModel instance, SchedulerProvider scheduler) {
        instance.scheduler = scheduler;
    }

    public static void injectTrackRatingEvent(TransactionDetailFragmentViewModel instance, RatingEventSaver trackRatingEvent) {
        instance.trackRatingEvent = trackRatingEvent;
    }

    public static void injectTracker(TransactionDetailFragmentViewModel instance, Tracker2 tracker) {
        instance.tracker = tracker;
    }

    public static void injectTrendsManager(TransactionDetailFragmentViewModel instance,
                                           TrendsManager trendsManager) {
        instance.trendsManager = trendsManager;
    }

    public static void injectUpdateTransaction(TransactionDetailFragmentViewModel instance, RepositoryHolder updateTransaction) {
        instance.updateTransaction = updateTransaction;
    }

    public static void injectUserRepository(TransactionDetailFragmentViewModel instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    /**
     * This is the entry point for Dagger's untyped MembersInjector interface. It casts and
     * delegates, so passing any other object type throws ClassCastException before any field is
     * written.
     */
    @Override
    public void injectMembers(Object instance) {
        injectMembers((TransactionDetailFragmentViewModel) instance);
    }

    /**
     * Calls get on every provider once per injection, so injecting the same view model twice asks
     * each provider again and overwrites all thirteen fields. Whether the values are fresh or
     * shared depends on how each provider is bound. If a get or cast throws part way, the fields
     * written by earlier lines keep their new values and the later ones are left as they were.
     */
    public void injectMembers(TransactionDetailFragmentViewModel instance) {
        injectCategoriesRepositoryInterface(instance, (CategoriesRepository) categoriesRepositoryInterfaceProvider.get());
        injectUpdateTransaction(instance, (RepositoryHolder) updateTransactionProvider.get());
        injectScheduler(instance, (SchedulerProvider) schedulerProvider.get());
        injectTracker(instance, (Tracker2) trackerProvider.get());
        injectGetLastTrackingHistoryOrigin(instance, (TrackingRepositoryHolder) getLastTrackingHistoryOriginProvider.get());
        injectGetCategoriesTree(instance, (LocalCategoriesAccess) getCategoriesTreeProvider.get());
        injectObserveTransactionUpdates(instance, (RepositoryHolderC) observeTransactionUpdatesProvider.get());
        injectUserRepository(instance, (UserRepository) userRepositoryProvider.get());
        injectIsCustomCategory(instance, (LocalCategoriesHolder) isCustomCategoryProvider.get());
        injectTrackRatingEvent(instance, (RatingEventSaver) trackRatingEventProvider.get());
        injectIsInUnCategorizedTheme(instance, (UncategorizedThemeChecker) isInUnCategorizedThemeProvider.get());
        injectTrendsManager(instance, (TrendsManager) trendsManagerProvider.get());
        injectGetTransactionDetail(instance, (GetTransactionDetail) getTransactionDetailProvider.get());
    }
}
