/*
 * Final class with no members, so it cannot be subclassed.
 */
package holders;

public final class HolderA {
}
