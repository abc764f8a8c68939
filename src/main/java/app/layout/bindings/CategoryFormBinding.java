/*
 * Immutable holder for a ConstraintLayout root plus a divider, a text input, a title, a subtitle,
 * an amount, an icon ImageView and a CategoryView. The constructor only stores each reference as
 * given. It looks nothing up and checks nothing for null, so callers must pass views they have
 * already found.
 */
package app.layout.bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;

public final class CategoryFormBinding {

    public final ConstraintLayout rootLayout;

    public final View divider;
    public final EditText editText;
    public final TextView titleView;
    public final CategoryView categoryView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView amountView;

    public CategoryFormBinding(
            ConstraintLayout rootView,
            View divider,
            EditText editText,
            TextView titleView,
            CategoryView categoryView,
            ImageView iconView,
            TextView subtitleView,
            TextView amountView
    ) {
        // The rootView parameter is kept in the field rootLayout.
        this.rootLayout = rootView;

        this.divider = divider;
        this.editText = editText;
        this.titleView = titleView;
        this.categoryView = categoryView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
    }
}
