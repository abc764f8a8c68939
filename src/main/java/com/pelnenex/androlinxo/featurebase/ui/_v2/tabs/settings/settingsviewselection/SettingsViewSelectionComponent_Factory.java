/*
 * Builds a SettingsViewSelectionComponent from a SettingsViewsSelectionScreen: get() pulls the
 * screen from the held provider and passes it to newInstance, which calls the constructor.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.settingsviewselection;

import app.di.ScopedFactory;

import app.di.Provider2;

public final class SettingsViewSelectionComponent_Factory implements ScopedFactory<SettingsViewSelectionComponent> {
  private final Provider2<SettingsViewsSelectionScreen> settingsScreenProvider;

  public SettingsViewSelectionComponent_Factory(
      Provider2<SettingsViewsSelectionScreen> settingsScreenProvider) {
    this.settingsScreenProvider = settingsScreenProvider;
  }

  @Override
  public SettingsViewSelectionComponent get() {
    // The screen is fetched on each call, and each call builds a new component.
    return newInstance(settingsScreenProvider.get());
  }

  public static SettingsViewSelectionComponent_Factory create(
      Provider2<SettingsViewsSelectionScreen> settingsScreenProvider) {
    return new SettingsViewSelectionComponent_Factory(settingsScreenProvider);
  }

  /**
   * newInstance needs no provider, so a caller that already holds a screen can build a component
   * directly.
   */
  public static SettingsViewSelectionComponent newInstance(SettingsViewsSelectionScreen settingsScreen) {
    return new SettingsViewSelectionComponent(settingsScreen);
  }
}
