/*
 * Binds a RelativeLayout root with one PremiumPromoBannerView below it.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.commercial.PremiumPromoBannerView;


public final class PremiumPromoBinding {

    public final RelativeLayout rootLayout;
    public final PremiumPromoBannerView bannerView;

    public PremiumPromoBinding(@NonNull RelativeLayout rootLayout,
            @NonNull PremiumPromoBannerView bannerView) {
        this.rootLayout = rootLayout;
        this.bannerView = bannerView;
    }

    @NonNull
    public static PremiumPromoBinding bind(@NonNull View rootView) {
        // The banner must exist under the ID premiumPromoBannerView; otherwise bind throws
        // NullPointerException carrying that ID's resource name.
        int id = R.id.premiumPromoBannerView;
        PremiumPromoBannerView premiumPromoBannerView = (PremiumPromoBannerView) ViewBindings.findChildViewById(rootView, id);
        if (premiumPromoBannerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast runs after the lookup, so a missing banner is reported before a wrong root
        // type.
        RelativeLayout rootLayout = (RelativeLayout) rootView;
        return new PremiumPromoBinding(rootLayout, premiumPromoBannerView);
    }

    /**
     * Returns the same RelativeLayout that bind cast and stored.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
