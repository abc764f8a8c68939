/*
 * Injects two fields into an existing ForecastDetailLayout through Dagger's MembersInjector
 * contract: a ForecastDetailMapper and a Tracker2. injectMembers() fetches each value from its
 * provider and hands it to the matching static helper, which writes the field directly. Either
 * helper can also be called alone to set just one field.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast;

import tracking.Tracker2;

import dagger.MembersInjector;

import app.di.Provider2;

public final class ForecastDetailLayout_MembersInjector implements MembersInjector<ForecastDetailLayout> {
  private final Provider2<ForecastDetailMapper> forecastDetailMapperProvider;

  private final Provider2<Tracker2> trackerProvider;

  public ForecastDetailLayout_MembersInjector(
      Provider2<ForecastDetailMapper> forecastDetailMapperProvider,
      Provider2<Tracker2> trackerProvider) {
    this.forecastDetailMapperProvider = forecastDetailMapperProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(ForecastDetailLayout instance) {
    // The mapper is set before the tracker, but the two writes are independent, so their order
    // does not change the result.
    injectForecastDetailMapper(instance, forecastDetailMapperProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static MembersInjector<ForecastDetailLayout> create(
      Provider2<ForecastDetailMapper> forecastDetailMapperProvider,
      Provider2<Tracker2> trackerProvider) {
    return new ForecastDetailLayout_MembersInjector(forecastDetailMapperProvider, trackerProvider);
  }

  public static void injectForecastDetailMapper(ForecastDetailLayout instance,
      ForecastDetailMapper forecastDetailMapper) {
    instance.forecastDetailMapper = forecastDetailMapper;
  }

  /**
   * Replaces any tracker already set on the layout.
   */
  public static void injectTracker(ForecastDetailLayout instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }
}
