/*
 * Holds an account's id, IBAN, user reference and name as a tagged item reporting tag 4, plus
 * mutable first/last-in-connection flags.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.model

import dates.DatedItem
import basemodels.Tagged
import java.text.Collator
import java.util.Locale

class AliasAccountModel(
    val id: String,
    val iban: String,
    val userReference: String,
    val name: String,
    var isFirstInConnection: Boolean = false,
    var isLastInConnection: Boolean = false
) : Tagged, DatedItem, Comparable<AliasAccountModel> {

    override fun getTag(): Int {
        return TAG
    }

    /**
     * Natural order is plain string order of id, so "A10" comes before "A9".
     */
    override fun compareTo(other: AliasAccountModel): Int {
        return compareValues(id, other.id)
    }

    private var collatorDiacritic: Collator = Collator.getInstance(Locale.FRENCH).apply { strength = Collator.TERTIARY }

    companion object {
        const val TAG = 4
    }
}
