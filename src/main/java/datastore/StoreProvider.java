/*
 * Supplies a StoreSession through its single getSession method.
 */
package datastore;

public interface StoreProvider {
    StoreSession getSession();
}
