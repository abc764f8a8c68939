/*
 * Marker whose shared INSTANCE is the only instance created here.
 */
package sentinels;

public final class Idle extends Marker {
    public static final Idle INSTANCE = new Idle();
}
