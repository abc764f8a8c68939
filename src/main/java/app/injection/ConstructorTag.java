/*
 * Abstract with no members: it cannot be instantiated itself and holds no state.
 */
package app.injection;

public abstract class ConstructorTag {
}
