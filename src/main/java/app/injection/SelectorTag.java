/*
 * Abstract class with no members; it has no state and no direct instances.
 */
package app.injection;

public abstract class SelectorTag {
}
