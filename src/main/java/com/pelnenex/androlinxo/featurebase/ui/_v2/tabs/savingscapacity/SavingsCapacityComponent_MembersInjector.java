/*
 * Assigns the res and preferences fields on an existing savings capacity component, either both at
 * once from stored providers in injectMembers or one at a time through the static helpers the
 * component factory calls.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity;

import dagger.MembersInjector;
import app.dialog.ResourceProvider;
import javax.inject.Provider;

public final class SavingsCapacityComponent_MembersInjector implements MembersInjector<SavingsCapacityComponent> {

    private final Provider<ResourceProvider> resProvider;
    private final Provider<observers.Observer> preferencesProvider;

    public SavingsCapacityComponent_MembersInjector(Provider<ResourceProvider> resProvider, Provider<observers.Observer> preferencesProvider) {
        this.resProvider = resProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<SavingsCapacityComponent> create(Provider<ResourceProvider> resProvider, Provider<observers.Observer> preferencesProvider) {
        return new SavingsCapacityComponent_MembersInjector(resProvider, preferencesProvider);
    }

    @Override
    public void injectMembers(SavingsCapacityComponent instance) {
        // Resources are set before preferences; each provider is asked for a value on every
        // injectMembers call, so injecting the same instance twice replaces both fields.
        injectRes(instance, resProvider.get());
        injectPreferences(instance, preferencesProvider.get());
    }

    /**
     * Direct field write, so the field cannot be private; the static form lets callers inject
     * without building this injector.
     */
    public static void injectRes(SavingsCapacityComponent instance, ResourceProvider res) {
        instance.res = res;
    }

    public static void injectPreferences(SavingsCapacityComponent instance, observers.Observer preferences) {
        instance.preferences = preferences;
    }

}
