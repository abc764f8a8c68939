/*
 * Inflates and binds a savings-capacity summary layout. inflate creates the view and hands it to
 * bind. bind looks up a title text, an icon, a bar graph and an amount text, then wraps them with
 * the ConstraintLayout root. A missing child ends in a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.savingscapacity.chart.MonthBarGraphView;

public final class MonthGraphBinding {
    public final AppCompatTextView threePreviousMonthsAmountView;
    public final ImageView icon;
    public final MonthBarGraphView graph;
    public final AppCompatTextView amountView;
    public final ConstraintLayout root;

    public MonthGraphBinding(AppCompatTextView title, ImageView icon, MonthBarGraphView graph, AppCompatTextView amountView, ConstraintLayout root) {
        this.threePreviousMonthsAmountView = title;
        this.icon = icon;
        this.graph = graph;
        this.amountView = amountView;
        this.root = root;
    }

    @NonNull
    public static MonthGraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for it, but attaching is
        // left to the explicit addView below. When attachToParent is true, parent is dereferenced
        // and must be non-null.
        View root = inflater.inflate(R.layout.savings_capacity_summary_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so if a child is missing the exception is thrown with
        // the view already added to parent.
        return bind(root);
    }

    @NonNull
    public static MonthGraphBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.threePreviousMonthsAmountView;
            // The view with id threePreviousMonthsAmountView is held in a local named title and
            // stored in the threePreviousMonthsAmountView field.
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.graph;
            MonthBarGraphView graph = ViewBindings.findChildViewById(rootView, id);
            if (graph == null) {
                break missingId;
            }
            id = R.id.amountView;
            AppCompatTextView amountView = ViewBindings.findChildViewById(rootView, id);
            if (amountView == null) {
                break missingId;
            }
            // The root is the last constructor argument here, and it must be a ConstraintLayout
            // for this cast.
            return new MonthGraphBinding(title, icon, graph, amountView, (ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
