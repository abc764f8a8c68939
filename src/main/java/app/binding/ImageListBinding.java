/*
 * Binds a list screen with a close button, a recycler of items and a loader, using the root
 * ConstraintLayout as container. bind looks up close, items and loader in that order and throws,
 * naming the first id not found, before anything is built.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

public final class ImageListBinding {
  @NonNull
  public final ImageButton close;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Argument names differ from fields: backButton becomes close, recyclerView becomes items and
   * progressBar becomes loader.
   */
  public ImageListBinding(@NonNull ImageButton backButton, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout container) {
    this.close = backButton;
    this.items = recyclerView;
    this.loader = progressBar;
    this.container = container;
  }

  @NonNull
  public static ImageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.items;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.loader;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout and stored as container, which getRoot later returns.
      return new ImageListBinding(backButton, recyclerView, progressBar, (ConstraintLayout) rootView);
    }
    // Turns the failed id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return container;
  }
}
