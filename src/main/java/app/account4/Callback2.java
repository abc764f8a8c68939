/*
 * Empty interface; the listeners here cast it to EmailUpdatePresenter before use.
 */
package app.account4;

public interface Callback2 {}
