package app.deals.model;

/**
 * A state of the store header (DealHeaderState); INSTANCE is the one instance this file creates.
 */
public final class PinRetryAction extends DealHeaderState {
    public static final PinRetryAction INSTANCE = new PinRetryAction();
}
