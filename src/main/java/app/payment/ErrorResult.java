/*
 * Final ProcessResult subtype carrying no data, shared as INSTANCE.
 */
package app.payment;

public final class ErrorResult extends ProcessResult {

    public static final ErrorResult INSTANCE = new ErrorResult();
}
