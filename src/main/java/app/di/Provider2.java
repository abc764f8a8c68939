/*
 * Generic supplier marker interface that adds no methods to ValueSupplier.
 */
package app.di;

import app.inject.ValueSupplier;

public interface Provider2<T> extends ValueSupplier<T> {
}
