package app.items;

import app.account.calc.MiscUtils;

/**
 * Extends MiscUtils without declaring any members of its own here.
 */
public final class InProgress extends MiscUtils {
}
