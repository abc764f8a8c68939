package bindings;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.binding.ToolbarHolder;

/**
 * Binding of the upcoming transaction screen (ut_screen): its root and its toolbar.
 */
public final class UtScreenBinding {
  @NonNull public final LinearLayout root;
  @NonNull public final ToolbarHolder toolbarHolder;

  public UtScreenBinding(@NonNull LinearLayout root, @NonNull ToolbarHolder toolbarHolder) {
    this.root = root;
    this.toolbarHolder = toolbarHolder;
  }
}
