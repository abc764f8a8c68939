/*
 * Empty final Spec subclass, reached through one shared static instance.
 */
package app.accountsummary;

public final class NoneSpec extends Spec {
    public static final NoneSpec INSTANCE = new NoneSpec();
}
