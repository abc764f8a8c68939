/*
 * Marker whose shared INSTANCE is the only instance created here.
 */
package sentinels;

public final class Hidden extends Marker {
    public static final Hidden INSTANCE = new Hidden();
}
