/*
 * Empty final class with no fields, methods or state.
 */
package bankid;

public final class Placeholder {
}
