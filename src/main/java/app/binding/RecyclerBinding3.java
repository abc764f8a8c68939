/*
 * Inflates or binds a layout holding a single RecyclerView under the id rvConnectionSettings, kept
 * with the root ConstraintLayout that getRoot returns. inflate creates the tree detached,
 * optionally adds it to parent, then calls bind. bind throws a NullPointerException naming the id
 * if the list is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

public final class RecyclerBinding3 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvConnectionSettings;

  public RecyclerBinding3(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.rvConnectionSettings = recyclerView;
  }

  @NonNull
  public static RecyclerBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true the root is added here after inflation, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.settings_accounts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvConnectionSettings;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout for this cast to succeed.
      return new RecyclerBinding3((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
