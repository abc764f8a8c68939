package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daimajia.swipe.SwipeLayout;
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;

public final class SwipeRowBinding {

    public final SwipeLayout swipeLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconImage;
    public final ConstraintLayout leftLayout;
    public final TextView amountText;
    public final ImageView actionIcon;
    public final CategoryView categoryView;
    public final TextView footerText;
    public final ConstraintLayout rightLayout;

    /**
     * A row inside a SwipeLayout with left and right ConstraintLayouts. Four TextViews, two
     * ImageViews and two ConstraintLayouts share types, so keep the arguments in their declared
     * order, because a swap still compiles.
     */
    public SwipeRowBinding(@NonNull SwipeLayout swipeLayout, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull ImageView iconImage,
            @NonNull ConstraintLayout leftLayout, @NonNull TextView amountText,
            @NonNull ImageView actionIcon, @NonNull CategoryView categoryView,
            @NonNull TextView footerText, @NonNull ConstraintLayout rightLayout) {
        this.swipeLayout = swipeLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.leftLayout = leftLayout;
        this.amountText = amountText;
        this.actionIcon = actionIcon;
        this.categoryView = categoryView;
        this.footerText = footerText;
        this.rightLayout = rightLayout;
    }
}
