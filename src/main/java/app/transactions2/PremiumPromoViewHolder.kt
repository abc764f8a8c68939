/*
 * Holds the premium promo banner row of the transaction list: it finds the banner view and sends
 * clicks on the row's root view to the adapter through a RowClickListener with code 0.
 */
package app.transactions2

import alertlist.BaseAlertViewHolder
import android.view.View
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.commercial.PremiumPromoBannerView
import views.setClickAction

class PremiumPromoViewHolder(adapter: TransactionListAdapter, rowViewHolder: View) : BaseAlertViewHolder(rowViewHolder)
{
    val banner: PremiumPromoBannerView

    init
    {
        banner = itemView.findViewById(R.id.premiumPromoBannerView)
        rootView.setClickAction(RowClickListener(adapter, 0))
    }

}
