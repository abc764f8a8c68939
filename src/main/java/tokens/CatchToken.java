package tokens;

public final class CatchToken extends SuperBase {
    /**
     * Shared single instance.
     */
    public static final CatchToken INSTANCE = new CatchToken();
}
