/*
 * Marker with two distinct shared instances, PRIMARY and SECONDARY, told apart by identity.
 */
package sentinels;

public final class Started extends Marker {
    public static final Started PRIMARY = new Started();
    public static final Started SECONDARY = new Started();
}
