/*
 * Builds, once at class load, a table indexed by ColorMode ordinal whose entry is the ordinal plus
 * one, e.g. slot 2 holds 3.
 */
package app.theme;

import colors.ColorMode;

public abstract class ColorModeMapping {
	// Maps each ColorMode ordinal to its switch branch number.
	public static final int[] $EnumSwitchMapping$0;

	static {
		int[] mapping = new int[ColorMode.values().length];
		// Each slot is set in its own block; a NoSuchFieldError is swallowed so the rest still
		// fill, and a skipped slot stays 0.
		try {
			ColorMode mode = ColorMode.NEUTRAL;
			mapping[0] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			ColorMode mode = ColorMode.NEUTRAL;
			mapping[1] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			ColorMode mode = ColorMode.NEUTRAL;
			mapping[2] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			ColorMode mode = ColorMode.NEUTRAL;
			mapping[3] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			ColorMode mode = ColorMode.NEUTRAL;
			mapping[4] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			ColorMode mode = ColorMode.NEUTRAL;
			mapping[5] = 6;
		} catch (NoSuchFieldError e) {
		}
		$EnumSwitchMapping$0 = mapping;
	}
}
