package app.items;

import app.account.calc.MiscUtils;

/**
 * Final MiscUtils subclass with an empty body and no additions.
 */
public final class FocusEmailInput extends MiscUtils {
}
