/*
 * Finds a Button, an IconView, a PieChart and a legend TextView among the children of a given
 * root, and keeps them together with that root. bind performs all four lookups before checking,
 * then throws NullPointerException if any one is missing. A successfully built binding therefore
 * never holds a null child view.
 */
package app.layout.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.icons.IconView;

/**
 * Holds a pie chart together with its button, icon and legend (layout pie_chart_default_layout).
 */
public final class PieChartBinding {

    public final View root;
    public final Button button;
    public final IconView nextSlicePieChart;
    public final PieChart pieChart;
    public final TextView legendView;

    public PieChartBinding(
            View root,
            Button button,
            IconView nextSlicePieChart,
            PieChart pieChart,
            TextView legendView
    ) {
        this.root = root;
        this.button = button;
        this.nextSlicePieChart = nextSlicePieChart;
        this.pieChart = pieChart;
        this.legendView = legendView;
    }

    public static PieChartBinding bind(View rootView) {
        Button button = ViewBindings.findChildViewById(rootView, R.id.button);
        IconView nextSlicePieChart = ViewBindings.findChildViewById(rootView, R.id.nextSlicePieChart);
        PieChart pieChart = ViewBindings.findChildViewById(rootView, R.id.pieChart);
        TextView legendView = ViewBindings.findChildViewById(rootView, R.id.legendView);
        if (button == null || nextSlicePieChart == null || pieChart == null || legendView == null) {
            throw new NullPointerException("Missing required view in pie_chart_default_layout");
        }
        // rootView is stored unchanged and without a cast, so any View type is accepted as the
        // root.
        return new PieChartBinding(rootView, button, nextSlicePieChart, pieChart, legendView);
    }
}
