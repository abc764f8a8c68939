/*
 * Abstract base with no members, extended by AnySpec and NoneSpec.
 */
package app.accountsummary;

public abstract class Spec {
}
