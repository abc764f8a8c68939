/*
 * Builds a MainScreen by constructor injection from a provider of its screen-data Observable and a
 * provider of the MainWorkflow that handles its events. get() resolves both providers, in that
 * order, and passes the results to newInstance. newInstance can also be called directly with
 * values that are already built.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Observable;

public final class MainScreen_Factory implements Factory<MainScreen> {
  private final Provider<Observable<MainScreen.MainScreenData>> screenDataProvider;

  private final Provider<MainWorkflow> eventHandlerProvider;

  public MainScreen_Factory(Provider<Observable<MainScreen.MainScreenData>> screenDataProvider,
      Provider<MainWorkflow> eventHandlerProvider) {
    this.screenDataProvider = screenDataProvider;
    this.eventHandlerProvider = eventHandlerProvider;
  }

  @Override
  public MainScreen get() {
    // Nothing is cached, so two get() calls build two MainScreen objects, each with whatever the
    // providers return at that time.
    return newInstance(screenDataProvider.get(), eventHandlerProvider.get());
  }

  public static MainScreen_Factory create(
      Provider<Observable<MainScreen.MainScreenData>> screenDataProvider,
      Provider<MainWorkflow> eventHandlerProvider) {
    return new MainScreen_Factory(screenDataProvider, eventHandlerProvider);
  }

  public static MainScreen newInstance(Observable<MainScreen.MainScreenData> screenData,
      MainWorkflow eventHandler) {
    return new MainScreen(screenData, eventHandler);
  }
}
