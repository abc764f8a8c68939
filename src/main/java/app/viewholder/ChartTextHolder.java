package app.viewholder;

import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

/**
 * Holds references to a pie chart and a text view.
 */
public final class ChartTextHolder {
    /**
     * Final, like the text view, so the holder never switches to another chart.
     */
    public final PieChart chart;

    public final TextView textView;

    public ChartTextHolder(PieChart chart, TextView textView) {
        this.chart = chart;
        this.textView = textView;
    }
}
