/*
 * Maps one untyped value to a single untyped result.
 */
package functions2;

public interface Function5 {
    Object apply(Object value);
}
