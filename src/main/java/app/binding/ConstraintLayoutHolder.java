/*
 * Wraps one ConstraintLayout. getRoot returns the same instance the constructor stored, which
 * gives callers a root accessor.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintLayoutHolder {
  @NonNull public final ConstraintLayout constraintLayout;

  public ConstraintLayoutHolder(@NonNull ConstraintLayout constraintLayout) {
    this.constraintLayout = constraintLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return constraintLayout;
  }

}
