/*
 * Declares an abstract class with no members of its own.
 */
package app.measurement;

public abstract class EmptyHolder {
}
