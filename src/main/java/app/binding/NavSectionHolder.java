package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Holds only a nested ToolbarBinding, for a layout whose root is a LinearLayout.
 */
public final class NavSectionHolder {
  @NonNull
  public final ToolbarBinding toolbarBinding;

  public NavSectionHolder(@NonNull LinearLayout rootLayout,
      @NonNull ToolbarBinding toolbarBinding) {
    this.toolbarBinding = toolbarBinding;
  }
}
