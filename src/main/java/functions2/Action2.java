/*
 * Callback with no arguments and no result, run for its side effects.
 */
package functions2;

public interface Action2 {
    void run();
}
