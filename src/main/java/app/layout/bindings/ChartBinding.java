/*
 * Finds and holds a LineChart and a no-data TextView inside a layout. inflate always merges
 * line_chart_default_layout into parent and then binds parent itself. bind searches any given root
 * and throws NullPointerException if either view is missing.
 */
package app.layout.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.pelnenex.androlinxo.featurebase.R;

/**
 * Holds a line chart and its no-data caption (layout line_chart_default_layout, merged into the
 * chart view that inflates it).
 */
public final class ChartBinding {

    public final LineChart chart;
    public final TextView noDataText;

    public ChartBinding(
            LineChart chart,
            TextView noDataText
    ) {
        this.chart = chart;
        this.noDataText = noDataText;
    }

    public static ChartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not consulted: the layout is always attached, so parent must be
        // non-null, and it becomes the search root.
        inflater.inflate(R.layout.line_chart_default_layout, parent, true);
        return bind(parent);
    }

    public static ChartBinding bind(View rootView) {
        LineChart chart = ViewBindings.findChildViewById(rootView, R.id.chart);
        TextView noDataText = ViewBindings.findChildViewById(rootView, R.id.noDataText);
        if (chart == null || noDataText == null) {
            throw new NullPointerException("Missing required view in line_chart_default_layout");
        }
        return new ChartBinding(chart, noDataText);
    }
}
