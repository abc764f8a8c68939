package app.items;

import app.account.calc.MiscUtils;

/**
 * Final subclass of MiscUtils that contributes no members at all.
 */
public final class FillInputs extends MiscUtils {
}
