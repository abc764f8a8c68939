package app.items;

import app.account.calc.MiscUtils;

/**
 * MiscUtils subclass that declares nothing beyond what it inherits.
 */
public final class InvalidEmailFormat extends MiscUtils {
}
