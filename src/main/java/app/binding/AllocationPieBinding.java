package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.featurebase.ui.budget.piechart.AllocationPieGraphView;

public final class AllocationPieBinding {
  public final ImageView imageView;

  public final AllocationPieGraphView pieGraph;

  public final TextView labelText;

  public final ConstraintLayout rootLayout;

  /**
   * Image, pie graph, label and root layout each have a distinct type, so a swapped call fails to
   * compile.
   */
  public AllocationPieBinding(ImageView imageview, AllocationPieGraphView allocationpiegraphview,
      TextView labelText, ConstraintLayout constraintlayout) {
    imageView = imageview;
    pieGraph = allocationpiegraphview;
    this.labelText = labelText;
    rootLayout = constraintlayout;
  }
}
