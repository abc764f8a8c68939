package sentinels;

import app.tracking.data.BaseEncoder;

/**
 * PRIMARY and SECONDARY are distinct instances that differ only by identity.
 */
public final class Started extends BaseEncoder {
    public static final Started PRIMARY = new Started();
    public static final Started SECONDARY = new Started();
}
