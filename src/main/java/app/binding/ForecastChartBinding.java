/*
 * Wraps a single ForecastChartView in a final field so it can be passed around as one binding
 * object.
 */
package app.binding;

import com.pelnenex.androlinxo.featurebase.ui.upcoming.list.ForecastChartView;

public final class ForecastChartBinding {
  public final ForecastChartView forecastChartView;

  public ForecastChartBinding(ForecastChartView forecastchartview) {
    forecastChartView = forecastchartview;
  }
}
