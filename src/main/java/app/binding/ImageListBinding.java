package app.binding;

import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Back button, list, android.widget.ProgressBar and container. All fields are final.
 */
public final class ImageListBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Parameter order matches field order. Each parameter has a different type, so a swap fails to
   * compile.
   */
  public ImageListBinding(@NonNull ImageButton backButton, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout container) {
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.container = container;
  }
}
