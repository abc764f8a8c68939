package app.deals.model;

/**
 * A state of the store header (DealHeaderState); INSTANCE is the one instance this file creates.
 */
public final class PinKeyAction extends DealHeaderState {
    public static final PinKeyAction INSTANCE = new PinKeyAction();
}
