/*
 * Callback that takes two untyped values and returns nothing.
 */
package functions2;

public interface BiConsumer {
    void accept(Object left, Object right);
}
