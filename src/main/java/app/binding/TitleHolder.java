/*
 * Wraps a single caller-supplied TextView, exposed as the final field title.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TitleHolder {
  @NonNull
  public final TextView title;

  public TitleHolder(@NonNull TextView title) {
    this.title = title;
  }
}
