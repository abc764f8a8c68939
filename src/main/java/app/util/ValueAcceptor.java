/*
 * Single-method sink that takes one Object value.
 */
package app.util;

public interface ValueAcceptor {
    void accept(Object value);
}
