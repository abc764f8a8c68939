/*
 * Memberless abstract type; a null of it selects ScreenFactory's index-29 constructor.
 */
package app.injection;

public abstract class AbstractScope {
}
