/*
 * Wraps one caller-supplied TextView as the final field caption; CardContainerHolder nests it as
 * header.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextOnlyHolder {
  @NonNull
  public final TextView caption;

  public TextOnlyHolder(@NonNull TextView text) {
    this.caption = text;
  }
}
