/*
 * Maps one untyped value to another, for callers to implement.
 */
package functional;

public interface Transformer2 {
    Object apply(Object value);
}
