/*
 * Mutable holder for a single Input reference, which starts out null.
 */
package app.util;

import input.Input;

public final class ItemHolder {
    public Input input;
}
