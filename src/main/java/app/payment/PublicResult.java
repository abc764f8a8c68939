package app.payment;

public final class PublicResult extends ProcessResult {

    /**
     * One shared instance, since the class adds no state or behaviour.
     */
    public static final PublicResult INSTANCE = new PublicResult();
}
