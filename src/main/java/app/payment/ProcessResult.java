/*
 * Empty abstract base that the result types in this package, such as UsableResult, extend.
 */
package app.payment;

public abstract class ProcessResult {
}
