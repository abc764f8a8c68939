package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnenex.androlinxo.featurebase.R

/**
 * The views of the investment card (layout wealth_item_layout) that InvestmentCardViewHolder fills:
 * amount, label, icon, valuation date and the capital gain row.
 */
class InvestmentCardBinding private constructor(val root: View) {
    val investmentValueTextView: TextView = root.findViewById(R.id.investmentValueTextView)
    val labelTextView: TextView = root.findViewById(R.id.labelTextView)
    val iconImageView: ImageView = root.findViewById(R.id.iconImageView)
    val valuationDateTextView: TextView = root.findViewById(R.id.valuationDateTextView)
    val investmentSeparator = Separator(root.findViewById(R.id.investmentSeparator))
    val capitalGainMessage: TextView = root.findViewById(R.id.capitalGainMessage)
    val capitalGainTextView: TextView = root.findViewById(R.id.capitalGainTextView)
    val capitalGainSeparator: View = root.findViewById(R.id.capitalGainSeparator)
    val capitalGainPercentTextView: TextView = root.findViewById(R.id.capitalGainPercentTextView)

    /** The included separator line. */
    class Separator(val root: View)

    companion object {
        @JvmStatic
        fun bind(view: View): InvestmentCardBinding = InvestmentCardBinding(view)
    }
}
