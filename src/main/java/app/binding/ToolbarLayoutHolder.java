/*
 * Keeps a nested ToolbarHolder, so the toolbar is reached as toolbarHolder.tbMain.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class ToolbarLayoutHolder {
  @NonNull public final ToolbarHolder toolbarHolder;

  public ToolbarLayoutHolder(@NonNull LinearLayout parent,
      @NonNull ToolbarHolder toolbarHolder) {
    this.toolbarHolder = toolbarHolder;
  }

}
