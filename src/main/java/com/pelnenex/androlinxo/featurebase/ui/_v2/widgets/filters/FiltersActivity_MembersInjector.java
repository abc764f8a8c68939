/*
 * Fills four fields of a FiltersActivity from providers passed to the constructor or create,
 * reading each provider only when injectMembers runs.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters;

import app.di.Provider2;

import app.dialog.ResourceProvider;

import tracking.Tracker2;

import dagger.android.DispatchingAndroidInjector;

import sentinels.Sentinel;

/**
 * Sets four fields of FiltersActivity, one provider per field. The parameter order must match the
 * constructor, because every provider shares the type Provider2.
 */
public final class FiltersActivity_MembersInjector implements dagger.MembersInjector {
  private final Provider2 dialogsRepositoryProvider;

  private final Provider2 fragmentDispatchingAndroidInjectorProvider;

  private final Provider2 resProvider;

  private final Provider2 trackerProvider;

  public FiltersActivity_MembersInjector(
      final Provider2 fragmentDispatchingAndroidInjectorProvider,
      final Provider2 resProvider, final Provider2 trackerProvider,
      final Provider2 dialogsRepositoryProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.resProvider = resProvider;
    this.trackerProvider = trackerProvider;
    this.dialogsRepositoryProvider = dialogsRepositoryProvider;
  }

  /**
   * Each static helper assigns one field and can be called without any provider. Null values are
   * stored as given.
   */
  public static void injectDialogsRepository(final FiltersActivity instance,
      final Sentinel dialogsRepository) {
    instance.dialogsRepository = dialogsRepository;
  }

  public static void injectRes(final FiltersActivity instance, final ResourceProvider res) {
    instance.res = res;
  }

  public static void injectTracker(final FiltersActivity instance, final Tracker2 tracker) {
    instance.tracker = tracker;
  }

  public static dagger.MembersInjector create(
      final Provider2 fragmentDispatchingAndroidInjectorProvider,
      final Provider2 resProvider, final Provider2 trackerProvider,
      final Provider2 dialogsRepositoryProvider) {
    // Returns a new injector on each call and passes the four providers through in the same order.
    return new FiltersActivity_MembersInjector(fragmentDispatchingAndroidInjectorProvider, resProvider, trackerProvider, dialogsRepositoryProvider);
  }

  /**
   * Unlike the other three fields, fragmentDispatchingAndroidInjector is written inline because
   * this injector has no static helper for it. A null instance therefore fails on this first line,
   * before res, tracker or dialogsRepository are touched.
   */
  public void injectMembers(final FiltersActivity instance) {
    instance.fragmentDispatchingAndroidInjector = (DispatchingAndroidInjector) fragmentDispatchingAndroidInjectorProvider.get();
    injectRes(instance, (ResourceProvider) resProvider.get());
    injectTracker(instance, (Tracker2) trackerProvider.get());
    injectDialogsRepository(instance, (Sentinel) dialogsRepositoryProvider.get());
  }

  /**
   * Raw-interface bridge. Any object that is not a FiltersActivity throws ClassCastException
   * before a provider is read.
   */
  public void injectMembers(final Object instance) {
    injectMembers((FiltersActivity) instance);
  }
}
