/*
 * Empty abstract supertype; Category extends it and adds no members.
 */
package app.base2;

public abstract class Token {
}
