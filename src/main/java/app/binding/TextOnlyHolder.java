package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Wraps a single TextView; CardContainerHolder also nests one as captionHolder.
 */
public final class TextOnlyHolder {
  @NonNull
  public final TextView text;

  public TextOnlyHolder(@NonNull TextView text) {
    this.text = text;
  }
}
