package app.payment;

public final class ThrowResult extends ProcessResult {

    /**
     * Stateless, so this single shared instance serves every use.
     */
    public static final ThrowResult INSTANCE = new ThrowResult();
}
