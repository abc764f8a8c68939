/*
 * Memberless AppUtils subclass whose shared instance sits in the static INSTANCE.
 */
package tokens;

import app.ui2.AppUtils;

public final class TryToken extends AppUtils {
    public static final TryToken INSTANCE = new TryToken();
}
