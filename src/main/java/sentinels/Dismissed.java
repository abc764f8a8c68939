package sentinels;

/**
 * Stateless singleton marker, reached only through the shared INSTANCE.
 */
public final class Dismissed extends Marker {
    public static final Dismissed INSTANCE = new Dismissed();
}
