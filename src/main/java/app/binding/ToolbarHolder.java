/*
 * Wraps one Toolbar, which the constructor stores as tbMain.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

public final class ToolbarHolder {
  @NonNull public final Toolbar tbMain;

  public ToolbarHolder(@NonNull Toolbar toolbar) {
    this.tbMain = toolbar;
  }

}
