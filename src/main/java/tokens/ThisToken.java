/*
 * Keeps one static instance in INSTANCE and declares nothing beyond AppUtils.
 */
package tokens;

import app.ui2.AppUtils;

public final class ThisToken extends AppUtils {
    public static final ThisToken INSTANCE = new ThisToken();
}
