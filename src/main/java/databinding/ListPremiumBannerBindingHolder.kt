package databinding

import android.view.View
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.commercial.PremiumPromoBannerView

/** View binding of the list_premium_banner layout: the premium banner row of a list. */
class ListPremiumBannerBindingHolder(val root: View, val premiumBanner: PremiumPromoBannerView) {
    companion object {
        @JvmStatic
        fun bind(root: View) = ListPremiumBannerBindingHolder(root, root.findViewById(R.id.premiumBanner))
    }
}
