/*
 * Gives a single shared instance of an empty Spec subclass.
 */
package app.accountsummary;

public final class AnySpec extends Spec {
    public static final AnySpec INSTANCE = new AnySpec();
}
