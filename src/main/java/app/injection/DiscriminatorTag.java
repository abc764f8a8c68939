/*
 * Memberless abstract type; it carries no state and cannot be instantiated.
 */
package app.injection;

public abstract class DiscriminatorTag {
}
