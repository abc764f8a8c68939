/*
 * Supplies SettingsViewFactory instances from a no-argument constructor. The factory has no state,
 * so one shared factory is kept in a nested holder.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings;

import dagger.internal.Factory;

public final class SettingsViewFactory_Factory implements Factory<SettingsViewFactory> {
  public SettingsViewFactory_Factory() {
  }

  public static SettingsViewFactory_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static SettingsViewFactory newInstance() {
    return new SettingsViewFactory();
  }

  @Override
  public SettingsViewFactory get() {
    return newInstance();
  }

  /**
   * The JVM initializes this holder on first use of getInstance, creating INSTANCE once even under
   * concurrent first calls.
   */
  public static final class InstanceHolder {
    private static final SettingsViewFactory_Factory INSTANCE = new SettingsViewFactory_Factory();

    public static SettingsViewFactory_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
