package app.items;

import app.account.calc.MiscUtils;

/**
 * MiscUtils subclass that adds no fields or methods of its own.
 */
public final class EmptyParamError extends MiscUtils {
}
