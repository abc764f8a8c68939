/*
 * Binds a ConstraintLayout-rooted view tree to typed fields. bind looks up three required children
 * by resource id, and the constructor stores them together with the root itself. A missing child
 * ends the lookups at once and becomes a NullPointerException that names that child's resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.budget.piechart.AllocationPieGraphView;

public final class AllocationPieBinding {
  public final ImageView imageView;

  public final AllocationPieGraphView pieGraph;

  public final TextView labelText;

  public final ConstraintLayout rootLayout;

  public AllocationPieBinding(ImageView imageview, AllocationPieGraphView allocationpiegraphview,
      TextView labelText, ConstraintLayout constraintlayout) {
    imageView = imageview;
    pieGraph = allocationpiegraphview;
    this.labelText = labelText;
    rootLayout = constraintlayout;
  }

  @NonNull
  public static AllocationPieBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of the labeled block leaves it on the first
    // child not found. If pieGraph is absent, the message names R.id.pieGraph and labelText is
    // never searched.
    missingId: {
      id = R.id.imageView;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }
      id = R.id.pieGraph;
      AllocationPieGraphView allocationpiegraphview = ViewBindings.findChildViewById(rootView, id);
      if (allocationpiegraphview == null) {
        break missingId;
      }
      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new AllocationPieBinding(imageview, allocationpiegraphview, labelText, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
