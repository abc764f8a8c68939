package summary

import additionalinformation.AdditionalInformationContentItem

/**
 * Builds the rows of the additional-information summary from its cards: one row a card, in the
 * order the accounts were read.
 */
class SummaryCardsBuilder {
    fun buildSummaryCards(alerts: List<AdditionalInformationContentItem>): List<Any> = alerts.toList()
}
