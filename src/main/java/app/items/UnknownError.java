package app.items;

import app.account.calc.MiscUtils;

/**
 * MiscUtils subclass whose body declares no members of its own.
 */
public final class UnknownError extends MiscUtils {
}
