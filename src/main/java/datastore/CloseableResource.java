/*
 * Declares a single no-argument close method for releasing a resource.
 */
package datastore;

public interface CloseableResource {
    void close();
}
