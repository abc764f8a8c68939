/*
 * Binds a swipeable row whose root is a SwipeLayout, with nine child views: four TextViews, two
 * ImageViews, two ConstraintLayouts and a CategoryView. bind searches for each ID below the root
 * in a fixed order and throws NullPointerException naming the first absent one. It then passes the
 * views positionally to the constructor. Fields are named after the IDs they hold.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;

public final class SwipeRowBinding {

    public final SwipeLayout swipeLayout;
    public final TextView amountTextView;
    public final TextView categoryTextView;
    public final ImageView checkButtonImageView;
    public final ConstraintLayout checkButtonLayout;
    public final TextView checkButtonTextView;
    public final ImageView checkedImageView;
    public final CategoryView iconCategoryView;
    public final TextView labelTextView;
    public final ConstraintLayout mainConstraintLayout;

    /**
     * Parameter names do not match the fields: titleText fills amountTextView, subtitleText fills
     * categoryTextView, amountText fills checkButtonTextView and footerText fills labelTextView,
     * so position, not name, decides each field.
     */
    public SwipeRowBinding(@NonNull SwipeLayout swipeLayout, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull ImageView iconImage,
            @NonNull ConstraintLayout leftLayout, @NonNull TextView amountText,
            @NonNull ImageView actionIcon, @NonNull CategoryView categoryView,
            @NonNull TextView footerText, @NonNull ConstraintLayout rightLayout) {
        this.swipeLayout = swipeLayout;
        this.amountTextView = titleText;
        this.categoryTextView = subtitleText;
        this.checkButtonImageView = iconImage;
        this.checkButtonLayout = leftLayout;
        this.checkButtonTextView = amountText;
        this.checkedImageView = actionIcon;
        this.iconCategoryView = categoryView;
        this.labelTextView = footerText;
        this.mainConstraintLayout = rightLayout;
    }

    @NonNull
    public static SwipeRowBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id first so the shared throw can name the view; the first of the nine
        // that is missing ends the block.
        missingId: {
            // Local variables reuse the constructor's parameter names, so the view found under
            // amountTextView travels as titleText into the amountTextView field.
            id = R.id.amountTextView;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.categoryTextView;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.checkButtonImageView;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.checkButtonLayout;
            // checkButtonLayout must be a ConstraintLayout; a different type here fails the
            // implicit generic cast with ClassCastException.
            ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }
            id = R.id.checkButtonTextView;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }
            id = R.id.checkedImageView;
            ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }
            id = R.id.iconCategoryView;
            // The category icon is a CategoryView from the icons package, not a plain ImageView.
            CategoryView categoryView = ViewBindings.findChildViewById(rootView, id);
            if (categoryView == null) {
                break missingId;
            }
            id = R.id.labelTextView;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            id = R.id.mainConstraintLayout;
            ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }
            // The root itself is cast to SwipeLayout, so this binding applies only to layouts
            // whose top view is one.
            return new SwipeRowBinding((SwipeLayout) rootView, titleText, subtitleText, iconImage, leftLayout, amountText, actionIcon, categoryView, footerText, rightLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the SwipeLayout root stored at construction.
     */
    @NonNull
    public SwipeLayout getRoot() {
        return swipeLayout;
    }
}
