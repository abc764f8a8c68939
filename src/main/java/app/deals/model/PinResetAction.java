package app.deals.model;

/**
 * A state of the store header (DealHeaderState); INSTANCE is the one instance this file creates.
 */
public final class PinResetAction extends DealHeaderState {
    public static final PinResetAction INSTANCE = new PinResetAction();
}
