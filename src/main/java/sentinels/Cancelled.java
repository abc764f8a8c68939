package sentinels;

import app.tracking.data.BaseEncoder;

/**
 * Stateless singleton on BaseEncoder, reached only through the shared INSTANCE.
 */
public final class Cancelled extends BaseEncoder {
    public static final Cancelled INSTANCE = new Cancelled();
}
