/*
 * Maps two untyped values to a single untyped result.
 */
package functions2;

public interface BiFunction {
    Object apply(Object left, Object right);
}
