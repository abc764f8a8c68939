package sentinels;

import app.tracking.data.BaseEncoder;

/**
 * Stateless singleton on BaseEncoder, reached only through the shared INSTANCE.
 */
public final class Dismissed extends BaseEncoder {
    public static final Dismissed INSTANCE = new Dismissed();
}
