/*
 * Three distinct Option singletons, told apart only by identity because Option declares no state.
 */
package app.flags;

public final class Option implements Marker {
    public static final Option DEFAULT_OPTION = new Option();
    public static final Option VALUE_OPTION = new Option();
    public static final Option ITEM_OPTION = new Option();
}
