package tokens;

public final class ClassToken extends SuperBase {
    /**
     * Shared single instance.
     */
    public static final ClassToken INSTANCE = new ClassToken();
}
