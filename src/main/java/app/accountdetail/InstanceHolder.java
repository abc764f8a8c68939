/*
 * Subclass of MiscUtils whose shared instance is kept in INSTANCE.
 */
package app.accountdetail;

import app.account.calc.MiscUtils;

public final class InstanceHolder extends MiscUtils {
    public static final InstanceHolder INSTANCE = new InstanceHolder();
}
