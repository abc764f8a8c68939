package app.deals.model;

/**
 * What the premium store's header says (DealHeaderModel.state, shown by InAppActivityObserver):
 * PinResetAction and PinRetryAction the offers to choose from, PinConfirmAction a trial under way,
 * PinDeleteAction a lifetime subscription, PinKeyAction a subscription and its next payment. Each
 * state is a single instance (INSTANCE).
 */
public abstract class DealHeaderState {
}
