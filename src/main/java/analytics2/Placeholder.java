/*
 * Declares an empty final class with no fields or methods.
 */
package analytics2;

public final class Placeholder {
}
