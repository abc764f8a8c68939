package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Nine required views, six of them TextViews. The argument order matches the field order, and
 * swapping two same-typed arguments still compiles, so keep call sites in this exact order.
 */
public final class DetailsPanelBinding {

    public final RelativeLayout rootLayout;
    public final RelativeLayout contentLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView amountText;
    public final TextView balanceText;
    public final TextView dateText;
    public final TextView statusText;
    public final LinearLayout footerLayout;

    public DetailsPanelBinding(@NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout contentLayout, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView amountText,
            @NonNull TextView balanceText, @NonNull TextView dateText,
            @NonNull TextView statusText, @NonNull LinearLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.footerLayout = footerLayout;
    }
}
