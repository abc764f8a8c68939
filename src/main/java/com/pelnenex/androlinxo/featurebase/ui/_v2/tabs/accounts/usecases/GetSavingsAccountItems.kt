/*
 * Turns a list of savings accounts into display rows for the accounts tab. get drops accounts
 * without an id, sorts the rest by name, then returns one of three results: a single empty-state
 * row, one savings header followed by every mapped account, or one subtype header with its
 * subtotal ahead of each section's accounts. Section membership comes from getSectionType, section
 * order from the priority map, and each account row from the mapper, which may drop an account by
 * returning null.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases

import app.account.label.label
import app.account.model.BankAccount
import app.account.subtype.AccountSubType
import app.dialog.FinancialValue
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountSubTypeItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountTypeItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.EmptyTypeItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.HomeSectionEnum
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.IAccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.mapper.SavingsAccountMapper
import com.pelnenex.data.shared.client.pfm.bank.AccountType
import com.pelnenex.domain.account.savings.AccountSavingFamily
import java.util.Locale

class GetSavingsAccountItems(
    private val accountMapper: SavingsAccountMapper,
) {
    /**
     * Sets the section order for the multi-section list, lower first. A subtype absent from this
     * map gets null, which sortedBy places before every mapped subtype.
     */
    private val savingsSectionDisplayPriority: Map<AccountSubType, Int> =
        mapOf(
            AccountSubType.Liv to 0,
            AccountSubType.Terme to 1,
            AccountSubType.Bourse to 2,
            AccountSubType.Aviecapi to 3,
            AccountSubType.Retraite to 4,
            AccountSubType.Autre to 5,
        )

    /**
     * Matches an enum name, upper-cased with the root locale, against the raw string. A null
     * family never matches.
     */
    private fun findMatchingV1SubType(specializedTypeFamily: String?) =
        AccountSubType.values().firstOrNull { it.name.uppercase(Locale.ROOT) == specializedTypeFamily }

    /**
     * The structured savings family wins. The raw family string is tried only when that family is
     * absent or not listed, and Autre catches everything else. For example, no savings data and a
     * string of "BOURSE" gives Bourse.
     */
    private fun getSectionType(account: BankAccount): AccountSubType =
        when (account.savings?.family) {
            AccountSavingFamily.LIQUID -> AccountSubType.Liv
            AccountSavingFamily.TERM -> AccountSubType.Terme
            AccountSavingFamily.SHARES -> AccountSubType.Bourse
            AccountSavingFamily.LIFEINS_CAPI -> AccountSubType.Aviecapi
            AccountSavingFamily.RETIREMENT_ES -> AccountSubType.Retraite
            else -> findMatchingV1SubType(account.specializedTypeFamily) ?: AccountSubType.Autre
        }

    /**
     * groupBy keeps groups in first-seen order and sortedBy is stable, so accounts inside a
     * section stay in the name order set by get. The subtotal sums only rows the mapper kept:
     * balances of 100 and 50 under Liv give a Liv header of 150 ahead of those two rows.
     */
    private fun getSavingsAccountsMultipleSections(savingsAccountsToDisplay: List<BankAccount>): List<IAccountItem> =
        savingsAccountsToDisplay.groupBy { getSectionType(it) }
            .map { (type, accounts) -> type to accounts.mapNotNull { accountMapper.getSavingsAccountAsIAccountItem(it) } }
            .sortedBy { savingsSectionDisplayPriority[it.first] }
            .flatMap { (type, accountList) ->
                val subTotal = FinancialValue(accountList.sumOf { it.balance })
                val typeLabel = type.label()
                listOf<IAccountItem>(AccountSubTypeItem(typeLabel, subTotal), *accountList.toTypedArray())
            }

    private fun getSavingsAccountsSingleSection(savingsAccountsToDisplay: List<BankAccount>): List<IAccountItem> =
        listOf<IAccountItem>(
            AccountTypeItem(HomeSectionEnum.Savings, totalAmount = null),
            *savingsAccountsToDisplay.mapNotNull { accountMapper.getSavingsAccountAsIAccountItem(it) }.toTypedArray(),
        )

    fun get(
        savingAccountsToDisplay: List<BankAccount>,
        singleSectionMode: Boolean,
    ): List<IAccountItem> {
        // Accounts without an id are dropped before the emptiness check, so a list holding only
        // such accounts shows the empty item.
        val savingsAccountsToDisplay = savingAccountsToDisplay.filter {
            it.id != null
        }.sortedBy {
            it.name
        }
        return if (savingsAccountsToDisplay.isEmpty()) {
            listOf(EmptyTypeItem(AccountType.Savings))
        } else if (singleSectionMode) {
            getSavingsAccountsSingleSection(savingsAccountsToDisplay)
        } else {
            getSavingsAccountsMultipleSections(savingsAccountsToDisplay)
        }
    }
}
