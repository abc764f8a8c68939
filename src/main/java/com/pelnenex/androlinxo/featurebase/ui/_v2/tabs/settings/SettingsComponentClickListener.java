/*
 * Routes a click on any settings entry to one of the static click handlers on SettingsComponent,
 * picked by an integer fixed at construction. A single class covers twenty-nine handlers, so each
 * entry gets its own instance that shares the same component but carries a different selector.
 * Both fields are final, so an instance always dispatches to the same handler for its whole life.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings;

import android.view.View;

// Shared click listener; $t selects which settings entry was clicked.
public final class SettingsComponentClickListener implements View.OnClickListener {
    /**
     * Read on every click: 0 through 27 pick the matching case, and any other int, negative or
     * above 27, reaches the default branch.
     */
    public final int $t;
    /**
     * Passed as the first argument to the chosen static handler; it is not checked for null here,
     * so a null simply reaches the handler.
     */
    public final SettingsComponent f$0;

    /**
     * Takes the component first and the selector second; for example, new
     * SettingsComponentClickListener(component, 14) makes every click on its view call
     * onTermsClick.
     */
    public SettingsComponentClickListener(SettingsComponent settingsComponent, int i) {
        this.$t = i;
        this.f$0 = settingsComponent;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$t;
        SettingsComponent settingsComponent = this.f$0;
        switch (i) {
            case 0:
                SettingsComponent.onAppClick(settingsComponent, view);
                return;
            case 1:
                SettingsComponent.onViewsSelectionClick(settingsComponent, view);
                return;
            case 2:
                SettingsComponent.onScreenshotsClick(settingsComponent, view);
                return;
            case 3:
                SettingsComponent.onPremiumClick(settingsComponent, view);
                return;
            case 4:
                SettingsComponent.onSponsorshipClick(settingsComponent, view);
                return;
            case 5:
                SettingsComponent.onEmailClick(settingsComponent, view);
                return;
            case 6:
                SettingsComponent.onSecretQuestionClick(settingsComponent, view);
                return;
            case 7:
                SettingsComponent.onConnexionLogsClick(settingsComponent, view);
                return;
            case 8:
                SettingsComponent.onPinClick(settingsComponent, view);
                return;
            case 9:
                SettingsComponent.onOptinsClick(settingsComponent, view);
                return;
            case 10:
                SettingsComponent.onLogoutClick(settingsComponent, view);
                return;
            case 11:
                SettingsComponent.onDeleteAccountClick(settingsComponent, view);
                return;
            case 12:
                SettingsComponent.onSyncClick(settingsComponent, view);
                return;
            case 13:
                SettingsComponent.onSlideShowClick(settingsComponent, view);
                return;
            case 14:
                SettingsComponent.onTermsClick(settingsComponent, view);
                return;
            case 15:
                SettingsComponent.onConfidentialityPolicyClick(settingsComponent, view);
                return;
            case 16:
                SettingsComponent.onLegalClick(settingsComponent, view);
                return;
            case 17:
                SettingsComponent.onSecurityClick(settingsComponent, view);
                return;
            case 18:
                SettingsComponent.onCnilClick(settingsComponent, view);
                return;
            case 19:
                SettingsComponent.onCreditsClick(settingsComponent, view);
                return;
            case 20:
                SettingsComponent.onPlatypusClick(settingsComponent, view);
                return;
            case 21:
                SettingsComponent.onAccountsClick(settingsComponent, view);
                return;
            case 22:
                SettingsComponent.onManageBeneficiariesClick(settingsComponent, view);
                return;
            case 23:
                SettingsComponent.onNotificationClick(settingsComponent, view);
                return;
            case 24:
                SettingsComponent.onCategoryClick(settingsComponent, view);
                return;
            case 25:
                SettingsComponent.onSuggestionClick(settingsComponent, view);
                return;
            case 26:
                SettingsComponent.onBrazeContentCardsClick(settingsComponent, view);
                return;
            case 27:
                SettingsComponent.onRoundingClick(settingsComponent, view);
                return;
            // Selector 28 and any value outside 0–27 call onStealthClick instead of failing, so a
            // wrong selector still produces a handler call.
            default:
                SettingsComponent.onStealthClick(settingsComponent, view);
                return;
        }
    }
}
