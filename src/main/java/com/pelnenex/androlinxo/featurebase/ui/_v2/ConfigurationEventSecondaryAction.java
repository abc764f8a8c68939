/*
 * Maps an id fixed at construction to one of thirty static MainConfiguration handlers and forwards
 * the single argument to it, returning the handler's result. Ids 1, 12, 22 and 28 cast the
 * argument to DeeplinkModel. Ids 0, 2 to 11, 13 to 21, 23 to 27 and every unlisted id cast it to
 * Event. The caller must pair each id with the matching argument type.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2;

import com.pelnenex.androlinxo.featurebase.ui._v2.deeplink.DeeplinkModel;

import kotlin.jvm.functions.Function1;

public final class ConfigurationEventSecondaryAction implements Function1 {
    /**
     * Chosen once and never changed, so an instance always calls the same handler with the same
     * cast.
     */
    public final int id;
    public final MainConfiguration configuration;

    public ConfigurationEventSecondaryAction(MainConfiguration configuration, int id) {
        this.id = id;
        this.configuration = configuration;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Mismatched input fails at the cast with ClassCastException. For example, id 12 accepts a
        // DeeplinkModel for onSponsorshipDeeplink, but the same object under id 13 throws before
        // onPasswordEvent is called.
        switch (this.id) {
            case 0:
                return MainConfiguration.onHelpEvent(this.configuration, (Event) obj);
            // Id 1 is a DeeplinkModel case, sitting between Event cases; the pattern of argument
            // types cannot be inferred from id order.
            case 1:
                return MainConfiguration.onDocumentsDeeplink(this.configuration, (DeeplinkModel) obj);
            case 2:
                return MainConfiguration.onForecastEvent(this.configuration, (Event) obj);
            case 3:
                return MainConfiguration.onLogoutEvent(this.configuration, (Event) obj);
            case 4:
                return MainConfiguration.onSyncEvent(this.configuration, (Event) obj);
            case 5:
                return MainConfiguration.onRefreshEvent(this.configuration, (Event) obj);
            case 6:
                return MainConfiguration.onBackEvent(this.configuration, (Event) obj);
            case 7:
                return MainConfiguration.onCloseEvent(this.configuration, (Event) obj);
            case 8:
                return MainConfiguration.onTabSelectedEvent(this.configuration, (Event) obj);
            case 9:
                return MainConfiguration.onDialogEvent(this.configuration, (Event) obj);
            case 10:
                return MainConfiguration.onErrorEvent(this.configuration, (Event) obj);
            case 11:
                return MainConfiguration.onLoginEvent(this.configuration, (Event) obj);
            case 12:
                return MainConfiguration.onSponsorshipDeeplink(this.configuration, (DeeplinkModel) obj);
            case 13:
                return MainConfiguration.onPasswordEvent(this.configuration, (Event) obj);
            case 14:
                return MainConfiguration.onPinCodeEvent(this.configuration, (Event) obj);
            case 15:
                return MainConfiguration.onBiometricsEvent(this.configuration, (Event) obj);
            case 16:
                return MainConfiguration.onOnboardingEvent(this.configuration, (Event) obj);
            case 17:
                return MainConfiguration.onTagsEvent(this.configuration, (Event) obj);
            case 18:
                return MainConfiguration.onRulesEvent(this.configuration, (Event) obj);
            case 19:
                return MainConfiguration.onExportEvent(this.configuration, (Event) obj);
            case 20:
                return MainConfiguration.onDashboardEvent(this.configuration, (Event) obj);
            case 21:
                return MainConfiguration.onCoachingEvent(this.configuration, (Event) obj);
            case 22:
                return MainConfiguration.onHelpDeeplink(this.configuration, (DeeplinkModel) obj);
            case 23:
                return MainConfiguration.onOffersEvent(this.configuration, (Event) obj);
            case 24:
                return MainConfiguration.onLoansEvent(this.configuration, (Event) obj);
            case 25:
                return MainConfiguration.onCardsEvent(this.configuration, (Event) obj);
            case 26:
                return MainConfiguration.onRecurringEvent(this.configuration, (Event) obj);
            case 27:
                return MainConfiguration.onCalendarEvent(this.configuration, (Event) obj);
            case 28:
                return MainConfiguration.onForecastDeeplink(this.configuration, (DeeplinkModel) obj);
            // Id 29 and any id outside 0 to 28, negatives included, are treated as an Event and
            // sent to onContactEvent.
            default:
                return MainConfiguration.onContactEvent(this.configuration, (Event) obj);
        }
    }
}
