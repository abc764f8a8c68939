/*
 * Looks up the four views of the order result step under a root and keeps them as final fields.
 * inflate builds the layout detached and passes its root to bind. bind resolves each id through
 * require, which fails with the missing id's resource name, so a binding never holds a null view.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

/**
 * Binding of order_result_fragment: the result step of a payment order (its coloured result
 * block with the result and the order reference, and the loader).
 */
public final class OrderResultBinding {
  @NonNull private final View rootView;
  @NonNull public final LinearLayout resultLayout;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final TextView resultTextView;
  @NonNull public final TextView referenceTextView;

  private OrderResultBinding(@NonNull View rootView, @NonNull LinearLayout resultLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView resultTextView,
      @NonNull TextView referenceTextView) {
    this.rootView = rootView;
    this.resultLayout = resultLayout;
    this.progressBar = progressBar;
    this.resultTextView = resultTextView;
    this.referenceTextView = referenceTextView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that binding sees the detached root; a true flag then
    // adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.order_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderResultBinding bind(@NonNull View rootView) {
    // Arguments are evaluated left to right, so the first missing id in this order is the one
    // reported.
    return new OrderResultBinding(rootView, require(rootView, R.id.resultLayout),
        require(rootView, R.id.progressBar), require(rootView, R.id.resultTextView),
        require(rootView, R.id.referenceTextView));
  }

  @NonNull
  private static <T extends View> T require(@NonNull View rootView, int id) {
    // T is inferred from the parameter each result is passed to; a view of another type fails with
    // ClassCastException where bind passes it to the constructor.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
