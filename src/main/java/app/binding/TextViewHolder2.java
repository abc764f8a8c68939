/*
 * Holds a single TextView reference, assigned once by the constructor.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextViewHolder2 {
  @NonNull public final TextView textView;

  public TextViewHolder2(@NonNull TextView textView) {
    this.textView = textView;
  }

}
