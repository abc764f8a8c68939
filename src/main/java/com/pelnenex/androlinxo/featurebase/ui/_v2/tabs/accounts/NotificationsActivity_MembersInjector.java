/*
 * Sets six dependency fields on a NotificationsActivity using the same MembersInjector pattern.
 * Providers are captured at construction and are resolved one by one, in a fixed order, only when
 * injectMembers runs.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts;

import account.SyncStatusChecker;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import app.dialog.ResourceProvider;
import javax.inject.Provider;
import app.braze.Navigator;
import tracking.Tracker2;
import app.tracking2.TrackingRepositoryHolder;

public final class NotificationsActivity_MembersInjector implements MembersInjector<NotificationsActivity> {
  /**
   * Unlike the other five fields, this one has no static setter here; injectMembers assigns
   * instance.fragmentDispatchingAndroidInjector directly. That field must therefore be reachable
   * from this package, and code that wants to set it alone has to assign it the same way.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<Tracker2> trackerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackingRepositoryHolder> getLastTrackingHistoryOriginProvider;

  /**
   * This Provider is typed SyncStatusChecker despite its name. AccountsWorkflow receives the same
   * type through a field of the same name, and whether both get one shared object depends on the
   * type's binding.
   */
  private final Provider<SyncStatusChecker> hasBankConnectionRunningProvider;

  private final Provider<ResourceProvider> resProvider;

  public NotificationsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider, 
      Provider<Tracker2> trackerProvider, 
      Provider<Navigator> navigatorProvider, 
      Provider<TrackingRepositoryHolder> getLastTrackingHistoryOriginProvider, 
      Provider<SyncStatusChecker> hasBankConnectionRunningProvider, 
      Provider<ResourceProvider> resProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.trackerProvider = trackerProvider;
    this.navigatorProvider = navigatorProvider;
    this.getLastTrackingHistoryOriginProvider = getLastTrackingHistoryOriginProvider;
    this.hasBankConnectionRunningProvider = hasBankConnectionRunningProvider;
    this.resProvider = resProvider;
  }

  /**
   * Passes its arguments to the constructor in the same order. The six Provider types are all
   * distinct, so swapped arguments do not compile.
   */
  public static MembersInjector<NotificationsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider, 
      Provider<Tracker2> trackerProvider, 
      Provider<Navigator> navigatorProvider, 
      Provider<TrackingRepositoryHolder> getLastTrackingHistoryOriginProvider, 
      Provider<SyncStatusChecker> hasBankConnectionRunningProvider, 
      Provider<ResourceProvider> resProvider) {
    return new NotificationsActivity_MembersInjector(fragmentDispatchingAndroidInjectorProvider, trackerProvider, navigatorProvider, getLastTrackingHistoryOriginProvider, hasBankConnectionRunningProvider, resProvider);
  }

  public static void injectGetLastTrackingHistoryOrigin(NotificationsActivity instance,
      TrackingRepositoryHolder getLastTrackingHistoryOrigin) {
    instance.getLastTrackingHistoryOrigin = getLastTrackingHistoryOrigin;
  }

  public static void injectHasBankConnectionRunning(NotificationsActivity instance,
      SyncStatusChecker hasBankConnectionRunning) {
    instance.hasBankConnectionRunning = hasBankConnectionRunning;
  }

  public static void injectNavigator(NotificationsActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectRes(NotificationsActivity instance, ResourceProvider res) {
    instance.res = res;
  }

  public static void injectTracker(NotificationsActivity instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  /**
   * The dispatching injector is resolved first, then the remaining fields in declaration order. If
   * any get() throws, fields already assigned keep their new values and the rest are left
   * untouched.
   */
  @Override
  public void injectMembers(NotificationsActivity instance) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjectorProvider.get();
    injectTracker(instance, trackerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectGetLastTrackingHistoryOrigin(instance, getLastTrackingHistoryOriginProvider.get());
    injectHasBankConnectionRunning(instance, hasBankConnectionRunningProvider.get());
    injectRes(instance, resProvider.get());
  }
}
