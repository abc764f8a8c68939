/*
 * Binds a ConstraintLayout holding two ChartCardViews, either from an existing view through bind
 * or by first inflating the financial assets summary layout. inflate always passes its result
 * through bind, so both charts are checked before the binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.chartcardview.generic.ChartCardView;

public final class ChartCardsBinding {

    public final ChartCardView firstChart;
    public final ChartCardView secondChart;
    public final ConstraintLayout rootLayout;

    public ChartCardsBinding(@NonNull ChartCardView firstChart,
            @NonNull ChartCardView secondChart, @NonNull ConstraintLayout rootView) {
        this.firstChart = firstChart;
        this.secondChart = secondChart;
        this.rootLayout = rootView;
    }

    @NonNull
    public static ChartCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater build layout params from
        // parent while still returning the layout's own root for bind.
        View root = inflater.inflate(R.layout.financial_assets_summary_layout, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChartCardsBinding bind(@NonNull View rootView) {
        int id;
        // If only secondChart is missing, id holds R.id.secondChart when the block exits, and the
        // message names that view.
        missingId: {
            id = R.id.firstChart;
            ChartCardView firstChart = ViewBindings.findChildViewById(rootView, id);
            if (firstChart == null) {
                break missingId;
            }
            id = R.id.secondChart;
            ChartCardView secondChart = ViewBindings.findChildViewById(rootView, id);
            if (secondChart == null) {
                break missingId;
            }
            return new ChartCardsBinding(firstChart, secondChart, (ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
