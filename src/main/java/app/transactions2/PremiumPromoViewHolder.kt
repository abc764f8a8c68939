package app.transactions2

import alertlist.BaseAlertViewHolder
import android.view.View
import app.account.calc.MiscUtils
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.commercial.PremiumPromoBannerView

/**
 * Whole-row clicks go to RowClickListener with 0; the banner is looked up once.
 */
class PremiumPromoViewHolder(adapter: TransactionListAdapter, rowViewHolder: View) : BaseAlertViewHolder(rowViewHolder)
{
    val banner: PremiumPromoBannerView

    init
    {
        banner = itemView.findViewById(R.id.premiumPromoBannerView)
        MiscUtils.setClickAction(rowView, RowClickListener(adapter, 0))
    }

}
