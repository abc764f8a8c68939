/*
 * Marker interface with no methods; SplashEventListener keeps one as its state field.
 */
package app.session;

public interface SessionState {

}
