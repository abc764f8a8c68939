/*
 * Builds the flat display list of internal accounts, grouped by bank connection. For each
 * connection that has accounts, map adds a provider header, then the accounts from
 * getFormattedBankAccounts, which keeps only BankAccount entries, sorts them and sanitizes their
 * names. Every account except the first in its group is preceded by a separator.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.destination.mapper

import com.pelnenex.androlinxo.featurebase.ui.order.model.CardSeparatorListModel
import com.pelnenex.androlinxo.featurebase.ui.order.model.OrderInternalBeneficiaryModel
import com.pelnenex.androlinxo.featurebase.ui.order.model.OrderProviderModel
import com.pelnenex.domain.order.PaymentCapabilities
import app.account.model.BankAccount
import app.account.model.BankConnection
import basemodels.Tagged
import java.text.Normalizer

class InternalAccountsMapper {
    companion object {
        /**
         * Pattern of characters to strip: anything that is not an ASCII letter, digit, space,
         * comma or hyphen.
         */
        private const val NAME_AUTHORIZED_CHARACTERS = "[^a-zA-Z0-9 ,-]"
        private const val NAME_MAX_LENGTH = 140
    }

    /**
     * Sorts the accounts of a connection and sanitizes their names
     * @param bankConnection BankConnection whose accounts are formatted
     * @return Sorted BankAccount copies with sanitized names
     */
    private fun getFormattedBankAccounts(bankConnection: BankConnection): List<BankAccount> =
        bankConnection.bankAccounts.filterIsInstance<BankAccount>()
            .sortedBy {
                it.bankConnectionName
            }.map { bankAccount ->
                bankAccount.copy(
                    name = Normalizer.normalize(bankAccount.name, Normalizer.Form.NFKD)
                        .replace(Regex("\\p{M}"), "") // Remove Unicode combining marks
                        .replace(Regex(NAME_AUTHORIZED_CHARACTERS), "") // Remove others Unauthorized characters
                        .let { name ->
                            if (name.length > NAME_MAX_LENGTH) {
                                // Truncation runs last, after accents and other characters are
                                // stripped; for example "Épargne (joint)" becomes "Epargne joint",
                                // and longer results keep only their first 140 characters.
                                name.substring(
                                    0,
                                    NAME_MAX_LENGTH
                                )
                            } else {
                                name
                            }
                        }
                )
            }

    fun map(
        bankConnections: List<BankConnection>,
        shouldDisplayPaymentCapability: Boolean = false
    ): List<Tagged> {
        val items = mutableListOf<Tagged>()
        bankConnections.forEach { bankConnection ->
            if (bankConnection.bankAccounts.isNotEmpty()) {
                // The instant payment flag is true only when the caller asks for it and the
                // provider lists SINGLE_INSTANT_PAYMENT; null capabilities give false.
                val isInstantPayment =
                    shouldDisplayPaymentCapability && bankConnection.providerPaymentCapabilities?.contains(
                        PaymentCapabilities.SINGLE_INSTANT_PAYMENT
                    ) == true

                // The header name comes from the first account's bankConnectionName, or is empty
                // if that entry is not a BankAccount; a missing logo also becomes empty.
                items.add(
                    OrderProviderModel(
                        name = (bankConnection.bankAccounts.firstOrNull() as? BankAccount)?.bankConnectionName
                            ?: "",
                        logoUrl = bankConnection.logoUrl ?: "",
                        isInstantPaymentAuthorized = isInstantPayment,
                    )
                )
            }

            getFormattedBankAccounts(bankConnection).mapIndexed { index, bankAccount ->
                OrderInternalBeneficiaryModel(
                    bankAccount = bankAccount,
                    isFirstInConnection = index == 0,
                    isLastInConnection = index == bankConnection.bankAccounts.size - 1
                )
            }.forEach {
                // Separators precede every account except the first, so the header is followed
                // directly by the first account.
                if (!it.isFirstInConnection) {
                    items.add(CardSeparatorListModel())
                }
                items.add(it)
            }
        }
        // Connections with no accounts add nothing: no header and no items.
        return items
    }
}
