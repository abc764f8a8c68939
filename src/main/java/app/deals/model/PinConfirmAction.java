package app.deals.model;

import app.tracking.data.BaseEncoder;

/**
 * Adds nothing to BaseEncoder; INSTANCE is the one instance this file creates.
 */
public final class PinConfirmAction extends BaseEncoder {
    public static final PinConfirmAction INSTANCE = new PinConfirmAction();
}
