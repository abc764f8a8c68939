package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds one non-null text view; same shape as TextViewHolder2 and TextViewHolder3.
 */
public final class TextViewHolder {
  @NonNull public final TextView textView;

  public TextViewHolder(@NonNull TextView textView) {
    this.textView = textView;
  }

}
