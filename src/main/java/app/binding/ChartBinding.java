/*
 * Holds the views of a chart panel, each set once by the constructor: title, subtitle and value
 * texts, a LineChart, an Android ProgressBar and a ConstraintLayout Group.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.pelnenex.androlinxo.platypus3000.charts.line.generic.LineChart;

public final class ChartBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final LineChart chart;
    public final ProgressBar progressBar;
    /**
     * A ConstraintLayout Group lets a caller change the visibility of several referenced views at
     * once.
     */
    public final Group group;

    public ChartBinding(@NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull TextView valueText, @NonNull LineChart chart,
            @NonNull ProgressBar progressBar, @NonNull Group group) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.chart = chart;
        this.progressBar = progressBar;
        this.group = group;
    }
}
