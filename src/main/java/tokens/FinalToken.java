package tokens;

public final class FinalToken extends SuperBase {
    /**
     * Shared single instance.
     */
    public static final FinalToken INSTANCE = new FinalToken();
}
