/*
 * Builds a SettingsViewsSelectionScreen from three inputs: a String key, an Observable of
 * SettingsViewsSelectionScreenData and an Events handler. get() fetches each input from its own
 * provider and hands them to newInstance, which passes them to the constructor in the same order.
 * create is a static shortcut for the constructor and only stores the providers.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.settingsviewselection;

import app.di.ScopedFactory;

import app.di.Provider2;

import io.reactivex.Observable;

public final class SettingsViewsSelectionScreen_Factory implements ScopedFactory<SettingsViewsSelectionScreen> {
  private final Provider2<String> keyProvider;

  private final Provider2<Observable<SettingsViewsSelectionScreen.SettingsViewsSelectionScreenData>> screenDataProvider;

  private final Provider2<SettingsViewsSelectionScreen.Events> eventHandlerProvider;

  public SettingsViewsSelectionScreen_Factory(Provider2<String> keyProvider,
      Provider2<Observable<SettingsViewsSelectionScreen.SettingsViewsSelectionScreenData>> screenDataProvider,
      Provider2<SettingsViewsSelectionScreen.Events> eventHandlerProvider) {
    this.keyProvider = keyProvider;
    this.screenDataProvider = screenDataProvider;
    this.eventHandlerProvider = eventHandlerProvider;
  }

  @Override
  public SettingsViewsSelectionScreen get() {
    // The order is key, screen data, event handler, and it must match newInstance and the
    // constructor. All three are fetched per call, and each call builds a new screen.
    return newInstance(keyProvider.get(), screenDataProvider.get(), eventHandlerProvider.get());
  }

  public static SettingsViewsSelectionScreen_Factory create(Provider2<String> keyProvider,
      Provider2<Observable<SettingsViewsSelectionScreen.SettingsViewsSelectionScreenData>> screenDataProvider,
      Provider2<SettingsViewsSelectionScreen.Events> eventHandlerProvider) {
    return new SettingsViewsSelectionScreen_Factory(keyProvider, screenDataProvider, eventHandlerProvider);
  }

  public static SettingsViewsSelectionScreen newInstance(String key, Observable<SettingsViewsSelectionScreen.SettingsViewsSelectionScreenData> screenData, SettingsViewsSelectionScreen.Events eventHandler) {
    return new SettingsViewsSelectionScreen(key, screenData, eventHandler);
  }
}
