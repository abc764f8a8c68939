/*
 * Supplies one untyped value on each call, with no arguments.
 */
package functional;

public interface Supplier {
    Object get();
}
