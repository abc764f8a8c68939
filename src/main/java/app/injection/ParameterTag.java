/*
 * Empty abstract class: no fields or methods, and no direct instances possible.
 */
package app.injection;

public abstract class ParameterTag {
}
