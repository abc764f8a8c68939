/*
 * Six distinct singleton instances of an empty AccountsBase subtype; with no equals override they
 * compare by identity only.
 */
package app.accounts2;

public final class Presets extends AccountsBase {
    public static final Presets PRESET_ONE = new Presets();
    public static final Presets PRESET_TWO = new Presets();
    public static final Presets PRESET_THREE = new Presets();
    public static final Presets PRESET_FOUR = new Presets();
    public static final Presets PRESET_FIVE = new Presets();
    public static final Presets PRESET_SIX = new Presets();
}
