package homeinfo

import additionalinfo.messages.CompleteMessage
import additionalinfo.messages.State2
import additionalinfo.model.ActionCardDetails
import additionalinfo.model.AdditionalInfoStyle
import addaccount.ActionCardItem
import android.text.SpannedString
import app.dialog.ResourceProvider
import com.pelnenex.androlinxo.featurebase.R

/**
 * The additional-information cards of the accounts tab as they are shown: one connection's card
 * stands alone; several are gathered in one card that opens the additional-information summary.
 */
class HomeInfoCards(private val res: ResourceProvider) {

    fun build(cards: List<State2>): List<ActionCardItem> =
        if (cards.size < 2) cards
        else listOf(
            CompleteMessage(
                AdditionalInfoStyle.STYLE_1,
                SpannedString(res.getString(R.string.additional_information_home_cards_summary, cards.size)),
                ActionCardDetails.AdditionalInformationDisplay
            )
        )
}
