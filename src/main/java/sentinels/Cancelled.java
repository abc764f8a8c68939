package sentinels;

/**
 * Stateless singleton marker, reached only through the shared INSTANCE.
 */
public final class Cancelled extends Marker {
    public static final Cancelled INSTANCE = new Cancelled();
}
