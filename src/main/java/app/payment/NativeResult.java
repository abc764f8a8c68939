package app.payment;

public final class NativeResult extends ProcessResult {

    /**
     * One shared instance, since the class carries no state of its own.
     */
    public static final NativeResult INSTANCE = new NativeResult();
}
