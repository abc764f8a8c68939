/*
 * Declares a memberless abstract class; only its subclasses can be instantiated.
 */
package app.injection;

public abstract class DefaultKeyword {
}
