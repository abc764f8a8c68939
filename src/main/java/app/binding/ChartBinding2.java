/*
 * Groups a progress bar, a pie chart, a RecyclerView and a selector view for a chart screen. The
 * constructor only assigns them, so the caller must locate each view itself; the progress bar is
 * the project's components type, not the Android widget.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.platypus3000.charts.pie.generic.PieChart;
import com.pelnenex.androlinxo.platypus3000.selectorview.generic.SelectorView;

public final class ChartBinding2 {
    public final ProgressBar progressBar;
    public final PieChart chart;
    public final RecyclerView list;
    public final SelectorView selector;

    public ChartBinding2(ConstraintLayout root, ProgressBar progressBar, PieChart chart, RecyclerView list, SelectorView selector) {
        this.progressBar = progressBar;
        this.chart = chart;
        this.list = list;
        this.selector = selector;
    }
}
