package app.deals.model;

/**
 * A state of the store header (DealHeaderState); INSTANCE is the one instance this file creates.
 */
public final class PinConfirmAction extends DealHeaderState {
    public static final PinConfirmAction INSTANCE = new PinConfirmAction();
}
