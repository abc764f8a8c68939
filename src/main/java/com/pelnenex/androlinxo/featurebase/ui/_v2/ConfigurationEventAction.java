/*
 * Dispatches one argument to a static MainConfiguration handler chosen by the id fixed at
 * construction, covering ids 0 to 14 plus a default. Each id fixes both the handler and whether
 * the argument is cast to Event or DeeplinkModel. Ids 4 and 10 and the default take a
 * DeeplinkModel; every other listed id takes an Event.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2;

import com.pelnenex.androlinxo.featurebase.ui._v2.deeplink.DeeplinkModel;

import kotlin.jvm.functions.Function1;

public final class ConfigurationEventAction implements Function1 {
    public final int id;
    public final MainConfiguration configuration;

    public ConfigurationEventAction(MainConfiguration configuration, int id) {
        this.id = id;
        this.configuration = configuration;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast happens before the call, so an argument of the wrong type for the id throws
        // ClassCastException and no handler is reached. For id 4, an Event argument fails, while a
        // DeeplinkModel goes to onInvestmentsDeeplink.
        switch (this.id) {
            case 0:
                return MainConfiguration.onProfileEvent(this.configuration, (Event) obj);
            case 1:
                return MainConfiguration.onSecurityEvent(this.configuration, (Event) obj);
            case 2:
                return MainConfiguration.onSubscriptionEvent(this.configuration, (Event) obj);
            case 3:
                return MainConfiguration.onPaymentsEvent(this.configuration, (Event) obj);
            case 4:
                return MainConfiguration.onInvestmentsDeeplink(this.configuration, (DeeplinkModel) obj);
            case 5:
                return MainConfiguration.onTransfersEvent(this.configuration, (Event) obj);
            case 6:
                return MainConfiguration.onBeneficiariesEvent(this.configuration, (Event) obj);
            case 7:
                return MainConfiguration.onBankConnectionsEvent(this.configuration, (Event) obj);
            case 8:
                return MainConfiguration.onAddBankEvent(this.configuration, (Event) obj);
            case 9:
                return MainConfiguration.onInvestmentsEvent(this.configuration, (Event) obj);
            case 10:
                return MainConfiguration.onPocketsDeeplink(this.configuration, (DeeplinkModel) obj);
            case 11:
                return MainConfiguration.onPocketsEvent(this.configuration, (Event) obj);
            case 12:
                return MainConfiguration.onSavingsEvent(this.configuration, (Event) obj);
            case 13:
                return MainConfiguration.onDocumentsEvent(this.configuration, (Event) obj);
            case 14:
                return MainConfiguration.onSponsorshipEvent(this.configuration, (Event) obj);
            // Id 15 and every unlisted value, negatives included, are cast to DeeplinkModel for
            // onSavingsDeeplink, unlike the Event-based ids just before it.
            default:
                return MainConfiguration.onSavingsDeeplink(this.configuration, (DeeplinkModel) obj);
        }
    }
}
