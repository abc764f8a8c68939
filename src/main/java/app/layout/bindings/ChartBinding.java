package app.layout.bindings;

import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Holds a line chart and its caption view.
 */
public final class ChartBinding {

    public final LineChart lineChart;
    public final TextView captionView;

    public ChartBinding(
            LineChart lineChart,
            TextView captionView
    ) {
        this.lineChart = lineChart;
        this.captionView = captionView;
    }
}
