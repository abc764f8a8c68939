/*
 * Holds an ImageButton, a LinearLayout and a TextView supplied by the caller, stored unchanged in
 * public final fields; no lookup or null check runs.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ButtonLayoutHolder {
  @NonNull
  public final ImageButton button;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView textView;

  public ButtonLayoutHolder(@NonNull ImageButton button, @NonNull LinearLayout layout,
      @NonNull TextView textView) {
    this.button = button;
    this.layout = layout;
    this.textView = textView;
  }
}
