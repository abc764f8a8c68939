/*
 * Routes one argument to one of thirty static MainConfiguration handlers, chosen by the int id
 * fixed at construction, so a single Function1 class serves as many distinct handler callbacks.
 * The id selects both the handler and the cast applied to the argument. Ids 0 to 17 and 20 expect
 * a DeeplinkModel, while 18, 19, 21 to 28 and every unlisted id expect an Event. The handler's
 * result is returned unchanged to the caller.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2;

import com.pelnenex.androlinxo.featurebase.ui._v2.deeplink.DeeplinkModel;

import kotlin.jvm.functions.Function1;

public final class ConfigurationDeeplinkAction implements Function1 {
    /**
     * Fixed selector for invoke. It must agree with the argument type the caller will pass,
     * because the cast is chosen by id rather than by inspecting the object.
     */
    public final int id;
    public final MainConfiguration configuration;

    public ConfigurationDeeplinkAction(MainConfiguration configuration, int id) {
        this.id = id;
        this.configuration = configuration;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A wrong pairing of id and argument type throws ClassCastException at the cast, before
        // any handler runs. For example, id 20 with an Event argument throws, while id 21 with the
        // same Event calls onTransactionsEvent. A null argument passes any cast and reaches the
        // handler as null.
        switch (this.id) {
            case 0:
                return MainConfiguration.onAccountsDeeplink(this.configuration, (DeeplinkModel) obj);
            case 1:
                return MainConfiguration.onAccountDetailDeeplink(this.configuration, (DeeplinkModel) obj);
            case 2:
                return MainConfiguration.onTransactionsDeeplink(this.configuration, (DeeplinkModel) obj);
            case 3:
                return MainConfiguration.onTransactionDetailDeeplink(this.configuration, (DeeplinkModel) obj);
            case 4:
                return MainConfiguration.onBudgetDeeplink(this.configuration, (DeeplinkModel) obj);
            case 5:
                return MainConfiguration.onAnalysisDeeplink(this.configuration, (DeeplinkModel) obj);
            case 6:
                return MainConfiguration.onCategoriesDeeplink(this.configuration, (DeeplinkModel) obj);
            case 7:
                return MainConfiguration.onAlertsDeeplink(this.configuration, (DeeplinkModel) obj);
            case 8:
                return MainConfiguration.onNotificationsDeeplink(this.configuration, (DeeplinkModel) obj);
            case 9:
                return MainConfiguration.onSearchDeeplink(this.configuration, (DeeplinkModel) obj);
            case 10:
                return MainConfiguration.onSettingsDeeplink(this.configuration, (DeeplinkModel) obj);
            case 11:
                return MainConfiguration.onProfileDeeplink(this.configuration, (DeeplinkModel) obj);
            case 12:
                return MainConfiguration.onSecurityDeeplink(this.configuration, (DeeplinkModel) obj);
            case 13:
                return MainConfiguration.onSubscriptionDeeplink(this.configuration, (DeeplinkModel) obj);
            case 14:
                return MainConfiguration.onPaymentsDeeplink(this.configuration, (DeeplinkModel) obj);
            case 15:
                return MainConfiguration.onTransfersDeeplink(this.configuration, (DeeplinkModel) obj);
            case 16:
                return MainConfiguration.onBeneficiariesDeeplink(this.configuration, (DeeplinkModel) obj);
            case 17:
                return MainConfiguration.onBankConnectionsDeeplink(this.configuration, (DeeplinkModel) obj);
            // Ids do not group by argument type: 18 and 19 take an Event, although 17 and 20 on
            // either side take a DeeplinkModel.
            case 18:
                return MainConfiguration.onAccountsEvent(this.configuration, (Event) obj);
            case 19:
                return MainConfiguration.onAccountDetailEvent(this.configuration, (Event) obj);
            case 20:
                return MainConfiguration.onAddBankDeeplink(this.configuration, (DeeplinkModel) obj);
            case 21:
                return MainConfiguration.onTransactionsEvent(this.configuration, (Event) obj);
            case 22:
                return MainConfiguration.onTransactionDetailEvent(this.configuration, (Event) obj);
            case 23:
                return MainConfiguration.onBudgetEvent(this.configuration, (Event) obj);
            case 24:
                return MainConfiguration.onAnalysisEvent(this.configuration, (Event) obj);
            case 25:
                return MainConfiguration.onCategoriesEvent(this.configuration, (Event) obj);
            case 26:
                return MainConfiguration.onAlertsEvent(this.configuration, (Event) obj);
            case 27:
                return MainConfiguration.onNotificationsEvent(this.configuration, (Event) obj);
            case 28:
                return MainConfiguration.onSearchEvent(this.configuration, (Event) obj);
            // The default covers id 29 and every value outside 0 to 28, negatives included. All of
            // these are cast to Event and go to onSettingsEvent.
            default:
                return MainConfiguration.onSettingsEvent(this.configuration, (Event) obj);
        }
    }
}
