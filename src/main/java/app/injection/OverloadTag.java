/*
 * Abstract and memberless, so it holds no state and cannot itself be instantiated.
 */
package app.injection;

public abstract class OverloadTag {
}
