/*
 * Single-method callback taking a toolbar item id; it can be given as a lambda.
 */
package app.dispatch2;

public interface MenuItemListener {
  void onClickMenuItem(int toolbarItemId);
}
