/*
 * Reduces a list of Braze content cards to one promotional row item for the accounts list.
 * map(List) scans the cards once. It counts those whose indicator is not highlighted, and tracks
 * both the newest card overall and the newest card whose extras mark it as displayed. The chosen
 * card is turned into a BrazeItem according to its concrete card type. That item is then stamped
 * with the count and with the chosen card's index in the input list.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.promotional

import com.braze.models.cards.BannerImageCard
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.Card
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountPromotionalItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.BrazeItem

internal class BrazeItemMapper {

    fun map(cards: List<Card>): AccountPromotionalItem {
        var newestCard: Card? = null
        var newestDisplayedCard: Card? = null
        var unreadCount = 0

        cards.forEach { card ->
            if (!card.isIndicatorHighlighted) {
                unreadCount++
            }
            val isDisplayed = card.extras[CONTENT_CARDS_EXTRA_IS_DISPLAYED] == CONTENT_CARDS_VALUE_IS_DISPLAYED
            // The strict comparison keeps the earlier card in list order when two displayed cards
            // share the same created value.
            if (isDisplayed && (newestDisplayedCard == null || newestDisplayedCard!!.created < card.created)) {
                newestDisplayedCard = card
            }
            // Because the comparison starts from 0L, a card whose created value is 0 or less never
            // becomes newestCard, so it can only be chosen through the displayed branch.
            if (card.created > (newestCard?.created ?: 0L)) {
                newestCard = card
            }
        }

        // Prefer the newest card flagged as displayed, else the newest card overall
        val card = newestDisplayedCard ?: newestCard
        // Empty input, or no qualifying card, gives an item with no promotional content; a card of
        // an unsupported type still gives an item, but with a null BrazeItem and no count or
        // position set.
        return if (card == null) {
            AccountPromotionalItem(false, true)
        } else {
            AccountPromotionalItem(
                    true,
                    true,
                    map(card)?.apply {
                        numberUnviewedContentCards = unreadCount
                        // indexOf returns the first element equal to the chosen card, so the
                        // position refers to the order of the input list.
                        position = cards.indexOf(card)
                    })
        }
    }

    private fun map(card: Card): BrazeItem? =
            when (card) {
                is BannerImageCard -> modelizeBannerImage(card)
                is CaptionedImageCard -> modelizeCaptionedImage(card)
                is TextAnnouncementCard -> modelizeTextAnnouncement(card)
                is ShortNewsCard -> modelizeShortNews(card)
                else -> null
            }

    private fun modelizeTextAnnouncement(card: TextAnnouncementCard) =
            BrazeItem(
                    pictureUrl = "",
                    title = card.title,
                    subtitle = card.description,
                    actionUrl = card.url)

    private fun modelizeBannerImage(card: BannerImageCard) =
            BrazeItem(
                    pictureUrl = card.imageUrl,
                    title = "",
                    subtitle = "",
                    actionUrl = card.url)

    private fun modelizeCaptionedImage(card: CaptionedImageCard) =
            BrazeItem(
                    pictureUrl = card.imageUrl,
                    title = card.title,
                    subtitle = card.description,
                    actionUrl = card.url)

    private fun modelizeShortNews(card: ShortNewsCard) =
            BrazeItem(
                    pictureUrl = card.imageUrl,
                    actionUrl = card.url,
                    title = card.title,
                    subtitle = card.description)

    companion object {
        private const val CONTENT_CARDS_EXTRA_IS_DISPLAYED = "isDisplayed"
        private const val CONTENT_CARDS_VALUE_IS_DISPLAYED = "1"
    }
}
