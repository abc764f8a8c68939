package app.layout.bindings;

import android.widget.Button;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.pelnenex.androlinxo.platypus3000.icons.IconView;

/**
 * Holds a pie chart together with its button, icon and legend.
 */
public final class PieChartBinding {

    public final Button button;
    public final IconView iconView;
    public final PieChart pieChart;
    public final TextView legendView;

    /**
     * Each argument is stored unchanged in the field of the same position.
     */
    public PieChartBinding(
            Button button,
            IconView iconView,
            PieChart pieChart,
            TextView legendView
    ) {
        this.button = button;
        this.iconView = iconView;
        this.pieChart = pieChart;
        this.legendView = legendView;
    }
}
