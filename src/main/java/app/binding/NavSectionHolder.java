/*
 * Inflates or binds the search activity layout, whose LinearLayout root contains a toolbar region
 * bound through a nested ToolbarBinding. inflate builds the tree with no parent and passes it to
 * bind; bind finds the toolbar child, binds it, then casts the root and constructs the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

public final class NavSectionHolder {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolBarLayout;

  public NavSectionHolder(@NonNull LinearLayout rootLayout,
      @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootLayout;
    this.toolBarLayout = toolbarBinding;
  }

  @NonNull
  public static NavSectionHolder inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container; the caller
    // places getRoot() in the hierarchy itself.
    return bind(inflater.inflate(R.layout.search_activity, null, false));
  }

  @NonNull
  public static NavSectionHolder bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolBarLayout;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind leaves this method before the root cast and
      // construction.
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);
      return new NavSectionHolder((LinearLayout) rootView, binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
