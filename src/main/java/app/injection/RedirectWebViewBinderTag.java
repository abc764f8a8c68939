/*
 * Declares nothing, and being abstract it cannot be constructed directly.
 */
package app.injection;

public abstract class RedirectWebViewBinderTag {
}
