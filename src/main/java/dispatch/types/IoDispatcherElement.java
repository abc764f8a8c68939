/*
 * Shared, empty MiscUtils subclass instance created at class load.
 */
package dispatch.types;

import app.account.calc.MiscUtils;

public final class IoDispatcherElement extends MiscUtils {
    public static final IoDispatcherElement Instance = new IoDispatcherElement();
}
