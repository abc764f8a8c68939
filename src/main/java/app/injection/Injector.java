/*
 * Single-method interface whose implementers receive an AppComponent through inject().
 */
package app.injection;

public interface Injector {
    void inject(AppComponent appComponent);
}
