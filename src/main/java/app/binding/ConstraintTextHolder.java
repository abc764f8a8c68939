/*
 * Has no fields, so an instance keeps no reference to the ConstraintLayout or TextView passed in.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintTextHolder {
  public ConstraintTextHolder(@NonNull ConstraintLayout layout, @NonNull TextView text) {
  }
}
