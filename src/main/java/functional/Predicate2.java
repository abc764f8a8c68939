/*
 * One-argument boolean test over an untyped value, for callers to implement.
 */
package functional;

public interface Predicate2 {
    boolean test(Object value);
}
