/*
 * Enriches each investment with its account's savings family, savings type and a section label,
 * looking the account up through NullableAccountFinder. perform maps inputs one to one and keeps
 * their order. getSectionType picks the section from the savings family and otherwise falls back
 * to matching the account's specialized type family against AccountSubType names.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase

import account.NullableAccountFinder
import app.account.label.label
import app.account.model.BankAccount
import app.account.subtype.AccountSubType
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.model.FinancialInvestments
import com.pelnenex.domain.account.savings.AccountSavingFamily
import com.pelnenex.domain.investments.Investment
import java.util.Locale

class GetFinancialInvestments(
    private val getAccountById: NullableAccountFinder
) {

    /**
     * Matches only when the text equals an uppercased enum name exactly. For Bourse, the text
     * BOURSE matches but Bourse does not, and a null input never matches.
     */
    private fun findMatchingV1SubType(specializedTypeFamily: String?): AccountSubType? {
        AccountSubType.values().forEach {
            val currentElement = it.name.uppercase(Locale.ROOT)
            if (currentElement == specializedTypeFamily) {
                return it
            }
        }
        return null
    }

    /**
     * Accounts with no savings data, or with a family not listed, take the else branch and end at
     * Autre when no name matches.
     */
    private fun getSectionType(bankAccount: BankAccount): AccountSubType {
        return when (bankAccount.savings?.family) {
            AccountSavingFamily.LIQUID -> AccountSubType.Liv
            AccountSavingFamily.TERM -> AccountSubType.Terme
            AccountSavingFamily.SHARES -> AccountSubType.Bourse
            AccountSavingFamily.LIFEINS_CAPI -> AccountSubType.Aviecapi
            AccountSavingFamily.RETIREMENT_ES -> AccountSubType.Retraite
            else -> findMatchingV1SubType(bankAccount.specializedTypeFamily) ?: AccountSubType.Autre
        }
    }

    fun perform(
        investment: List<Investment>
    ): List<FinancialInvestments> {
        return investment.map {
            // A missing account leaves family, type and label null, so the grouping use cases skip
            // that investment.
            val account = getAccountById.find(accountId = it.accountId)
            FinancialInvestments(
                id = it.id,
                accountId = it.accountId,
                assetCategory = it.assetCategory,
                valuation = it.valuation,
                savingsFamily = account?.savings?.family,
                savingsType = account?.savings?.type,
                familyName = account?.let { acc -> getSectionType(acc).label() }
            )
        }
    }
}
