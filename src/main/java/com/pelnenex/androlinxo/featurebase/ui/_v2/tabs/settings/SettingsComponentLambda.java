/*
 * Adapts two SettingsComponent static callbacks to Kotlin's Function1 so one class can serve as
 * either: selector 0 casts the argument to BaseKey and passes it to handleAccountsUpdated, and any
 * other value casts it to SettingsScreenScreenData for renderScreenData.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings;

import kotlin.jvm.functions.Function1;

import app.account.subtype.BaseKey;

// Shared lambda body; $t selects which component handler to call.
public final class SettingsComponentLambda implements Function1 {
    public final int $t;
    public final SettingsComponent f$0;

    public SettingsComponentLambda(SettingsComponent settingsComponent, int i) {
        this.$t = i;
        this.f$0 = settingsComponent;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$t;
        SettingsComponent settingsComponent = this.f$0;
        switch (i) {
            case 0:
                return SettingsComponent.handleAccountsUpdated(settingsComponent, (BaseKey) obj);
            // An argument of the wrong type throws ClassCastException at the cast.
            default:
                return SettingsComponent.renderScreenData(settingsComponent, (SettingsScreen.SettingsScreenScreenData) obj);
        }
    }
}
