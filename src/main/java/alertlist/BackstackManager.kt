package alertlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView

/**
 * Row of the app's own promotional card in the alert list (alert_pelnenex_ad_card_row).
 */
class BackstackManager(view: View, variant: Int) : BaseAlertViewHolder(view, variant) {
    lateinit var cardContainerView: CardContainerView
    lateinit var topIconImageView: ImageView
    lateinit var topTitleTextView: TextView
    lateinit var topMessageTextView: TextView
    lateinit var bottomMessageTextView: TextView
}
