package app.items;

import app.account.calc.MiscUtils;

/**
 * Empty MiscUtils subclass that only inherits, never adding members.
 */
public final class EmailAlreadyExists extends MiscUtils {
}
