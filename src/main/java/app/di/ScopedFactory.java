/*
 * Marker factory type, a Provider2 with no extra methods, taken by create.
 */
package app.di;

public interface ScopedFactory<T> extends Provider2<T> {
}
