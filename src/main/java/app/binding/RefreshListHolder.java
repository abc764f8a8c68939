/*
 * Binds a layout whose root is a SwipeRefreshLayout holding a RecyclerView. bind looks up the list
 * by id, throwing a NullPointerException with the resource name if it is absent, then builds the
 * holder.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

public final class RefreshListHolder {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public RefreshListHolder(@NonNull SwipeRefreshLayout rootLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static RefreshListHolder bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The root view is cast once per argument and serves as both rootLayout and refreshLayout,
      // so refreshLayout is the root itself; a root of any other type throws ClassCastException
      // here, after the lookup.
      return new RefreshListHolder((SwipeRefreshLayout) rootView, recyclerView, (SwipeRefreshLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
