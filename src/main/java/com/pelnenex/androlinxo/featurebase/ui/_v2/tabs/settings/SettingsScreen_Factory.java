/*
 * Builds a SettingsScreen by constructor alone, passing it an Observable of
 * SettingsScreenScreenData and a SettingsWorkflow, with no field injection afterwards.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class SettingsScreen_Factory implements Factory<SettingsScreen> {
  private final Provider<Observable<SettingsScreen.SettingsScreenScreenData>> screenDataProvider;

  private final Provider<SettingsWorkflow> eventHandlerProvider;

  public SettingsScreen_Factory(Provider<Observable<SettingsScreen.SettingsScreenScreenData>> screenDataProvider,
      Provider<SettingsWorkflow> eventHandlerProvider) {
    this.screenDataProvider = screenDataProvider;
    this.eventHandlerProvider = eventHandlerProvider;
  }

  public static SettingsScreen_Factory create(
      Provider<Observable<SettingsScreen.SettingsScreenScreenData>> screenDataProvider,
      Provider<SettingsWorkflow> eventHandlerProvider) {
    return new SettingsScreen_Factory(screenDataProvider, eventHandlerProvider);
  }

  /**
   * Static path that skips providers, for callers that already hold both values.
   */
  public static SettingsScreen newInstance(Observable<SettingsScreen.SettingsScreenScreenData> screenData,
      SettingsWorkflow eventHandler) {
    return new SettingsScreen(screenData, eventHandler);
  }

  @Override
  public SettingsScreen get() {
    // Java evaluates arguments left to right, so the screen-data provider is asked before the
    // workflow provider; each call returns a new SettingsScreen.
    return newInstance(screenDataProvider.get(), eventHandlerProvider.get());
  }
}
