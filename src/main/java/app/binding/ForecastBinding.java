/*
 * Binds a forecast row whose root LinearLayout holds one required ForecastDataPointView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.upcoming.list.ForecastDataPointView;

public final class ForecastBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ForecastDataPointView dataPoint;

  public ForecastBinding(@NonNull LinearLayout root, @NonNull ForecastDataPointView dataPoint) {
    this.root = root;
    this.dataPoint = dataPoint;
  }

  @NonNull
  public static ForecastBinding bind(@NonNull View rootView) {
    int id;
    // Success returns from inside the labeled block. A missing child breaks out instead, and the
    // resource name of the ID last tried goes into the NullPointerException.
    missingId: {
      id = R.id.rl_datapoint1;
      ForecastDataPointView dataPoint = ViewBindings.findChildViewById(rootView, id);
      if (dataPoint == null) {
        break missingId;
      }
      // This cast throws ClassCastException if the bound view is not a LinearLayout.
      return new ForecastBinding((LinearLayout) rootView, dataPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
