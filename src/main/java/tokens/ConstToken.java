package tokens;

public final class ConstToken extends SuperBase {
    /**
     * Shared single instance.
     */
    public static final ConstToken INSTANCE = new ConstToken();
}
