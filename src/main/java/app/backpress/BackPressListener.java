/*
 * Single-method callback interface; implementers react when onBackPressed is called.
 */
package app.backpress;

public interface BackPressListener {

    public void onBackPressed();
}
