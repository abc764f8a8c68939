/*
 * Declares only an abstract type: no members, no state, no direct instances.
 */
package app.injection;

public abstract class SignatureTag {
}
