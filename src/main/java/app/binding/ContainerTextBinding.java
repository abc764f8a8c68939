package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A LinearLayout and its stackInfo TextView. Both fields are final and set once.
 */
public final class ContainerTextBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView stackInfo;

  public ContainerTextBinding(@NonNull LinearLayout container, @NonNull TextView stackInfo) {
    this.container = container;
    this.stackInfo = stackInfo;
  }
}
