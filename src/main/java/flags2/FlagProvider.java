/*
 * Contract for anything that reports whether one flag is on.
 */
package flags2;

public interface FlagProvider {
    boolean isEnabled();
}
