/*
 * ProcessResult case without fields, reached through one static INSTANCE.
 */
package app.payment;

public final class NoAccountResult extends ProcessResult {

    public static final NoAccountResult INSTANCE = new NoAccountResult();
}
