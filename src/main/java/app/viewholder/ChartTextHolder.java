/*
 * Holds a pie chart and a text view taken from one layout. bind looks both up by id under a root
 * view and builds the holder, failing at once if either is missing.
 */
package app.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.pelnenex.androlinxo.featurebase.R;

/**
 * Holds references to a pie chart and a text view.
 */
public final class ChartTextHolder {
    public final PieChart chart;

    public final TextView textView;

    public ChartTextHolder(PieChart chart, TextView textView) {
        this.chart = chart;
        this.textView = textView;
    }

    /** Binds layout pelnenex_pie_chart: its chart and its text. */
    public static ChartTextHolder bind(View rootView) {
        PieChart chart = ViewBindings.findChildViewById(rootView, R.id.chart);
        TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
        // Both views are required; if either is missing, a NullPointerException naming the layout
        // is thrown instead of returning a half-filled holder.
        if (chart == null || textView == null) {
            throw new NullPointerException("Missing required view in pelnenex_pie_chart");
        }
        return new ChartTextHolder(chart, textView);
    }
}
