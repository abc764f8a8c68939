/*
 * AppUtils subclass with no members, shared through the static INSTANCE.
 */
package tokens;

import app.ui2.AppUtils;

public final class NewToken extends AppUtils {
    public static final NewToken INSTANCE = new NewToken();
}
