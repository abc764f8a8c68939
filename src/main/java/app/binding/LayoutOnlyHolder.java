/*
 * Wraps a single RelativeLayout handed in by the caller as the final field rootLayout.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class LayoutOnlyHolder {
  @NonNull
  public final RelativeLayout rootLayout;

  public LayoutOnlyHolder(@NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }
}
