package app.items;

import app.account.calc.MiscUtils;

/**
 * Inherits everything from MiscUtils and defines nothing new here.
 */
public final class EmailChanged extends MiscUtils {
}
