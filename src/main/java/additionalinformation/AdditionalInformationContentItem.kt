package additionalinformation

import additionalinfo.model.ActionCardDetails
import additionalinfo.model.ActionSource

/**
 * One card of the additional-information summary: the message of an account's alert, with what
 * the card's button does. uniqueChannelId ("connection///channel definition") keeps one card per
 * channel of a connection.
 */
data class AdditionalInformationContentItem(
    val messageText: String,
    val cardName: String?,
    val userName: String?,
    val icon: Int,
    val additionalInformationReference: ActionSource,
    val action: ActionCardDetails,
    val bankAccountId: String,
    val uniqueChannelId: String
) : SectionItem {
    override fun getTag(): Int = 2
}
