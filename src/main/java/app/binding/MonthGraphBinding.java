package app.binding;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.featurebase.ui.savingscapacity.chart.MonthBarGraphView;

public final class MonthGraphBinding {
    public final AppCompatTextView title;
    public final ImageView icon;
    public final MonthBarGraphView graph;
    public final AppCompatTextView amountView;
    public final ConstraintLayout root;

    /**
     * root is the last argument here, not the first as in most bindings. title and amountView are
     * both AppCompatTextView, so order matters.
     */
    public MonthGraphBinding(AppCompatTextView title, ImageView icon, MonthBarGraphView graph, AppCompatTextView amountView, ConstraintLayout root) {
        this.title = title;
        this.icon = icon;
        this.graph = graph;
        this.amountView = amountView;
        this.root = root;
    }
}
