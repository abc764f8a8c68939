package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.platypus3000.chartcardview.generic.ChartCardView;

public final class ChartCardsBinding {

    public final ChartCardView firstChart;
    public final ChartCardView secondChart;
    public final ConstraintLayout rootLayout;

    /**
     * Unlike most bindings here, the root comes last in this constructor. rootView is stored as
     * rootLayout.
     */
    public ChartCardsBinding(@NonNull ChartCardView firstChart,
            @NonNull ChartCardView secondChart, @NonNull ConstraintLayout rootView) {
        this.firstChart = firstChart;
        this.secondChart = secondChart;
        this.rootLayout = rootView;
    }
}
