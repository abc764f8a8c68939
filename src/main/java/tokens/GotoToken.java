/*
 * Holds a shared instance in INSTANCE and adds nothing to AppUtils.
 */
package tokens;

import app.ui2.AppUtils;

public final class GotoToken extends AppUtils {
    public static final GotoToken INSTANCE = new GotoToken();
}
