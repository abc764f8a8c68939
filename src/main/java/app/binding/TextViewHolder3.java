/*
 * Keeps one TextView in a final field; the constructor is its only writer.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextViewHolder3 {
  @NonNull public final TextView textView;

  public TextViewHolder3(@NonNull TextView textView) {
    this.textView = textView;
  }

}
