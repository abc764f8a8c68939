package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.featurebase.ui.upcoming.list.ForecastDataPointView;

/**
 * Binding for a LinearLayout root that holds one ForecastDataPointView; both must be non-null.
 */
public final class ForecastBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ForecastDataPointView dataPoint;

  public ForecastBinding(@NonNull LinearLayout root, @NonNull ForecastDataPointView dataPoint) {
    this.root = root;
    this.dataPoint = dataPoint;
  }

}
