package app.deals.model;

import app.tracking.data.BaseEncoder;

/**
 * Adds nothing to BaseEncoder; INSTANCE is the one instance this file creates.
 */
public final class PinRetryAction extends BaseEncoder {
    public static final PinRetryAction INSTANCE = new PinRetryAction();
}
