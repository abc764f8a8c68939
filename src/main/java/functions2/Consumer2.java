/*
 * Callback that takes one untyped value and returns nothing.
 */
package functions2;

public interface Consumer2 {
    void accept(Object value);
}
