/*
 * Produces savings capacity screens for Dagger from an RxJava Observable of screen data and the
 * savings capacity workflow that handles the screen's events. get() reads both providers afresh
 * and passes the results straight to the constructor; nothing is injected into fields afterwards.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Observable;

public final class SavingsCapacityScreen_Factory implements Factory<SavingsCapacityScreen> {

    private final Provider<Observable<SavingsCapacityScreen.SavingsCapacityScreenData>> screenDataProvider;
    private final Provider<SavingsCapacityWorkflow> eventHandlerProvider;

    public SavingsCapacityScreen_Factory(Provider<Observable<SavingsCapacityScreen.SavingsCapacityScreenData>> screenDataProvider,
        Provider<SavingsCapacityWorkflow> eventHandlerProvider) {
        this.screenDataProvider = screenDataProvider;
        this.eventHandlerProvider = eventHandlerProvider;
    }

    public static SavingsCapacityScreen_Factory create(Provider<Observable<SavingsCapacityScreen.SavingsCapacityScreenData>> screenDataProvider,
        Provider<SavingsCapacityWorkflow> eventHandlerProvider) {
        return new SavingsCapacityScreen_Factory(screenDataProvider, eventHandlerProvider);
    }

    /**
     * Useful when both inputs are already at hand, bypassing providers entirely.
     */
    public static SavingsCapacityScreen newInstance(Observable<SavingsCapacityScreen.SavingsCapacityScreenData> screenData, SavingsCapacityWorkflow eventHandler) {
        return new SavingsCapacityScreen(screenData, eventHandler);
    }

    @Override
    public SavingsCapacityScreen get() {
        // If the workflow provider builds a new workflow each time, every screen gets its own
        // workflow instance.
        return newInstance(screenDataProvider.get(), eventHandlerProvider.get());
    }
}
