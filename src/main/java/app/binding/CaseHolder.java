/*
 * Wraps a single TextView in a final field so callers can pass it around as one holder.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class CaseHolder {
  @NonNull
  public final TextView textView;

  public CaseHolder(@NonNull TextView textView) {
    this.textView = textView;
  }
}
