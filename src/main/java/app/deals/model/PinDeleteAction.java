package app.deals.model;

/**
 * A state of the store header (DealHeaderState); INSTANCE is the one instance this file creates.
 */
public final class PinDeleteAction extends DealHeaderState {
    public static final PinDeleteAction INSTANCE = new PinDeleteAction();
}
