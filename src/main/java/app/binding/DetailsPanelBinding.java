/*
 * Binds a panel whose root is a RelativeLayout, holding an inner RelativeLayout, six TextViews and
 * a footer LinearLayout. bind looks up eight IDs below the root in a fixed order and constructs
 * the binding only when all of them are found. Otherwise it throws NullPointerException naming the
 * first absent one. The root is stored as containerLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

public final class DetailsPanelBinding {

    public final RelativeLayout containerLayout;
    public final RelativeLayout contentLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView amountText;
    public final TextView balanceText;
    public final TextView dateText;
    public final TextView statusText;
    public final LinearLayout footerLayout;

    /**
     * Arguments fill fields in the order given, with the root becoming containerLayout.
     */
    public DetailsPanelBinding(@NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout contentLayout, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView amountText,
            @NonNull TextView balanceText, @NonNull TextView dateText,
            @NonNull TextView statusText, @NonNull LinearLayout footerLayout) {
        this.containerLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.footerLayout = footerLayout;
    }

    @NonNull
    public static DetailsPanelBinding bind(@NonNull View rootView) {
        int id;
        // All lookups share id and one exit; a break from any step skips the return and lands at
        // the throw below.
        missingId: {
            id = R.id.contentLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            // Each search starts at the root, not at contentLayout, so the text views may sit
            // anywhere below the root.
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.amountText;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }
            id = R.id.balanceText;
            TextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }
            id = R.id.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            // footerLayout is checked last, so a layout missing both statusText and footerLayout
            // reports statusText.
            id = R.id.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            // The root must be a RelativeLayout, or this cast throws ClassCastException after all
            // eight lookups have passed.
            return new DetailsPanelBinding((RelativeLayout) rootView, contentLayout, titleText, subtitleText, amountText, balanceText, dateText, statusText, footerLayout);
        }
        // This is reached only through break, so id is the ID of the view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
