/*
 * Extends MiscUtils, unlike its siblings, and shares one instance through INSTANCE.
 */
package tokens;

import app.account.calc.MiscUtils;

public final class IfToken extends MiscUtils {
    public static final IfToken INSTANCE = new IfToken();
}
