/*
 * Tests one untyped value, answering true or false.
 */
package functions2;

public interface Predicate2 {
    boolean test(Object value);
}
