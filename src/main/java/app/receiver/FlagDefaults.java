/*
 * Returns a fixed flag value, 0x200, which has a single bit set.
 */
package app.receiver;

public abstract class FlagDefaults {
    public static int defaultFlags() {
        return 0x00000200;
    }
}
