/*
 * Abstract ProcessResult subtype with no members; it adds only a distinct type.
 */
package app.payment;

public abstract class LastPaymentInErrorResult extends ProcessResult {
}
