/*
 * Declares an empty final class with no fields or methods.
 */
package app.billing2;

public final class EmptyHolder {
}
