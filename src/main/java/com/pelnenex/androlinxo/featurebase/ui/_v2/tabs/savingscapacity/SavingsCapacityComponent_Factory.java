/*
 * Builds savings capacity components for Dagger in two stages: construct with a screen from its
 * provider, then fill the res and preferences fields through the members injector. The three
 * providers are read once per get() call, in the order screen, resources, preferences.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity;

import dagger.internal.Factory;
import app.dialog.ResourceProvider;
import javax.inject.Provider;

public final class SavingsCapacityComponent_Factory implements Factory<SavingsCapacityComponent> {

    private final Provider<SavingsCapacityScreen> savingsCapacityScreenProvider;
    private final Provider<ResourceProvider> resProvider;
    private final Provider<observers.Observer> preferencesProvider;

    public SavingsCapacityComponent_Factory(Provider<SavingsCapacityScreen> savingsCapacityScreenProvider, Provider<ResourceProvider> resProvider,
        Provider<observers.Observer> preferencesProvider) {
        this.savingsCapacityScreenProvider = savingsCapacityScreenProvider;
        this.resProvider = resProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static SavingsCapacityComponent_Factory create(Provider<SavingsCapacityScreen> savingsCapacityScreenProvider, Provider<ResourceProvider> resProvider,
        Provider<observers.Observer> preferencesProvider) {
        return new SavingsCapacityComponent_Factory(savingsCapacityScreenProvider, resProvider, preferencesProvider);
    }

    /**
     * Returns a component whose res and preferences fields are still unset; get() is what
     * completes them.
     */
    public static SavingsCapacityComponent newInstance(SavingsCapacityScreen savingsCapacityScreen) {
        return new SavingsCapacityComponent(savingsCapacityScreen);
    }

    @Override
    public SavingsCapacityComponent get() {
        // Injection runs on the constructed instance, so the constructor cannot use res or
        // preferences; they are assigned only after it returns.
        SavingsCapacityComponent instance = newInstance(savingsCapacityScreenProvider.get());
        SavingsCapacityComponent_MembersInjector.injectRes(instance, resProvider.get());
        SavingsCapacityComponent_MembersInjector.injectPreferences(instance, preferencesProvider.get());
        return instance;
    }
}
