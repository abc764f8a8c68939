package app.items;

import app.account.calc.MiscUtils;

/**
 * MiscUtils subclass carrying no members beyond the inherited ones.
 */
public final class WrongPassword extends MiscUtils {
}
