/*
 * Checks that the destination mapper turns domain aliases into list rows. The account rows come
 * out sorted by name, with the first and last flagged. Separator rows sit between them, and an
 * empty input gives no rows at all.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.destination.mapper

import com.pelnenex.androlinxo.featurebase.ui.order.model.AliasAccountModel
import com.pelnenex.androlinxo.featurebase.ui.order.model.CardSeparatorListModel
import com.pelnenex.domain.order.Alias
import com.pelnenex.domain.order.AliasAccount
import com.pelnenex.domain.order.PaymentSchema
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The beneficiaries card of the order destination screen: sorted by name, one card from first to last row. */
class DestinationExternalAccountsMapperTest {

    /**
     * Each alias's IBAN ends with its id, so every account differs. The second argument and the
     * SEPA schema stay the same for all.
     */
    private fun alias(id: String, label: String) =
        Alias(id, "1", label, AliasAccount(PaymentSchema.SEPA, "FR76000000000000000000$id"))

    @Test
    fun beneficiariesAreSortedAndSeparatedWithinOneCard() {
        val rows = DestinationExternalAccountsMapper().map(listOf(alias("1", "Zoé"), alias("2", "Alice"), alias("3", "Bruno")))

        val accounts = rows.filterIsInstance<AliasAccountModel>()
        assertEquals(listOf("Alice", "Bruno", "Zoé"), accounts.map { it.name })
        // The first and last flags mark where the single card begins and ends. This runs after
        // sorting, so "Alice" gets the first flag and "Zoé" the last.
        assertEquals(listOf(true, false, false), accounts.map { it.isFirstInConnection })
        assertEquals(listOf(false, false, true), accounts.map { it.isLastInConnection })
        // Three accounts give five rows: account, separator, account, separator, account. So
        // separators appear only between accounts, never before the first or after the last.
        assertEquals(listOf(false, true, false, true, false), rows.map { it is CardSeparatorListModel })
        assertTrue(DestinationExternalAccountsMapper().map(emptyList()).isEmpty())
    }
}
