/*
 * Shares one instance through INSTANCE and adds no members to AppUtils.
 */
package tokens;

import app.ui2.AppUtils;

public final class CaseToken extends AppUtils {
    public static final CaseToken INSTANCE = new CaseToken();
}
