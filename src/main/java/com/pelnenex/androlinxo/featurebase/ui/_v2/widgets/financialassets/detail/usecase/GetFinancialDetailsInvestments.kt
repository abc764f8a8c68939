package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.usecase

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.model.FinancialDetailsInvestments
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase.GetConnectionById
import com.pelnenex.domain.account.savings.AccountSavingFamily
import com.pelnenex.domain.investments.Investment

import account.NullableAccountFinder

import app.account.label.label
import app.account.model.BankAccount
import app.account.subtype.AccountSubType

import java.util.Locale

class GetFinancialDetailsInvestments(
    private val getAccountById: NullableAccountFinder,
    private val getConnectionById: GetConnectionById
) {

    // Finds the subtype whose upper-cased name equals the given specialized type family.
    private fun findMatchingV1SubType(specializedTypeFamily: String?): AccountSubType? =
        AccountSubType.values().firstOrNull { it.name.uppercase(Locale.ROOT) == specializedTypeFamily }

    /**
     * Known saving families map straight to a subtype. Any other family, or none, falls back to a
     * name match on specializedTypeFamily and then to Autre. The upper-casing uses the root
     * locale, so the match is the same in every locale.
     */
    private fun getSectionType(bankAccount: BankAccount?): AccountSubType {
        return when (bankAccount?.savings?.family) {
            AccountSavingFamily.LIQUID -> AccountSubType.Liv
            AccountSavingFamily.TERM -> AccountSubType.Terme
            AccountSavingFamily.SHARES -> AccountSubType.Bourse
            AccountSavingFamily.LIFEINS_CAPI -> AccountSubType.Aviecapi
            AccountSavingFamily.RETIREMENT_ES -> AccountSubType.Retraite
            else -> findMatchingV1SubType(bankAccount?.specializedTypeFamily) ?: AccountSubType.Autre
        }
    }

    /**
     * Output keeps the input's order and size, with one account lookup and one connection lookup
     * per investment.
     */
    fun performNow(investment: List<Investment>): List<FinancialDetailsInvestments> = investment.map { investmentsDetails ->
        val bankAccount = getAccountById.find(investmentsDetails.accountId)
        // If the account is not found, savingsFamily, savingsType and familyName stay null. A
        // missing connection gives an empty connectionName.
        FinancialDetailsInvestments(
            id= investmentsDetails.id,
            accountId = investmentsDetails.accountId,
            assetCategory = investmentsDetails.assetCategory,
            valuation = investmentsDetails.valuation,
            savingsFamily = bankAccount?.savings?.family,
            savingsType = bankAccount?.savings?.type,
            familyName = bankAccount?.let { getSectionType(it).label() },
            connectionName = getConnectionById.performNow(investmentsDetails.connectionId)?.name.orEmpty(),
            capitalGain = investmentsDetails.capitalGain,
            code = investmentsDetails.code,
            codeType = investmentsDetails.codeType,
            label = investmentsDetails.label)

    }

}
