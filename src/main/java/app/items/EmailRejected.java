package app.items;

import app.account.calc.MiscUtils;

/**
 * Final MiscUtils subclass that declares no fields or methods.
 */
public final class EmailRejected extends MiscUtils {
}
