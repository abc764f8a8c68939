/*
 * Turns a BankAccount into the rows of a wealth details tab. map builds an owner-name row, and,
 * when the account has savings, one candidate row per savings field through the private create
 * helpers. Each helper returns null when its value is missing, so listOfNotNull drops absent
 * fields. The remaining rows are sorted by their enum's priorityOrder and each is followed by a
 * HorizontalSeparatorItem. The repository is the only state held, and it is read only to find the
 * savings pivot account.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.model.HorizontalSeparatorItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.model.WealthDetailItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.model.WealthDetailWithAmountCategoryItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.model.WealthDetailWithStringCategoryItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.model.WealthDetailWithStringResCategoryItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.model.WealthDetailsEnum
import com.pelnenex.domain.account.info.AccountManagementType
import com.pelnenex.domain.account.savings.AccountSavingsType
import com.pelnenex.domain.account.savings.Savings
import app.account.model.BankAccount
import app.account.subtype.AccountsRepository
import basemodels.Tagged
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * accountsRepository is used only to resolve the pivot account of a savings product into its
 * number and balance.
 */
class WealthDetailsTabMapper(private val accountsRepository: AccountsRepository) {

    /**
     * A null amount yields no row, but zero still yields one, since let only checks for null.
     */
    private fun createDetailAmountCategoryItem(
        wealthItem: WealthDetailsEnum,
        value: Double?,
    ): WealthDetailWithAmountCategoryItem? {
        return value?.let {
            WealthDetailWithAmountCategoryItem(wealthItem, wealthItem.messageId, it)
        }
    }
    /**
     * Null, empty and whitespace-only strings all yield no row. This means a blank management
     * profile name, or a pivot account without a number, is simply left out.
     */
    private fun createDetailItem(wealthItem: WealthDetailsEnum, value: String?): WealthDetailWithStringCategoryItem? {
        if (value.isNullOrBlank()) return null
        return WealthDetailWithStringCategoryItem(wealthItem, wealthItem.messageId, value)
    }

    /**
     * value is a string resource id. The when mappers below return null for types they do not
     * list, and that null ends up here and yields no row.
     */
    private fun createDetailStringResCategoryItem(
        wealthItem: WealthDetailsEnum,
        value: Int?
    ): WealthDetailWithStringResCategoryItem? {
        return value?.let {
            WealthDetailWithStringResCategoryItem(wealthItem, wealthItem.messageId, it)
        }
    }

    /**
     * Both the resource id and its argument must be non-null. In the yield-rate call the resource
     * id is fixed, so the row depends only on whether yieldRate is set.
     */
    private fun createDetailStringResCategoryWithArgItem(
        wealthItem: WealthDetailsEnum,
        categoryValue: Int?,
        categoryArgument: Any? = null
    ): WealthDetailWithStringResCategoryItem? {
        if (categoryValue == null || categoryArgument == null) return null
        return WealthDetailWithStringResCategoryItem(
            wealthItem, wealthItem.messageId, categoryValue, categoryArgument
        )
    }

    /**
     * The order of this list does not decide display order, because map re-sorts by priorityOrder.
     * getAllAccounts is called only when pivotAccountId is set. When no account has that id,
     * firstOrNull gives null, and both pivot rows disappear.
     */
    private fun getDetailsItemsFromSavings(savings: Savings): List<WealthDetailItem> {
        // compte pivot de l'épargne, recherché parmi tous les comptes
        val pivotAccount = savings.pivotAccountId?.let { pivotAccountId ->
            accountsRepository.getAllAccounts().firstOrNull { it.id == pivotAccountId }
        }
        // Dates use the pattern "d MMMM yyyy" in the French locale: day without a leading zero,
        // full French month name, four-digit year. A new formatter is built per date. Amounts are
        // unwrapped through nested nullable objects, so a null at any level drops the row.
        return listOfNotNull(
            createDetailStringResCategoryItem(
                WealthDetailsEnum.ACCOUNT_TYPE,
                getWealthAccountDetailsTypeMessage(savings.type)),
            createDetailStringResCategoryItem(
                WealthDetailsEnum.MANAGEMENT_TYPE,
                getManagementTypeMessage(savings.managementType)),
            createDetailItem(WealthDetailsEnum.OPENING_DATE, savings.openingDate?.let { SimpleDateFormat("d MMMM yyyy", Locale.FRENCH).format(it) }),
            createDetailItem(WealthDetailsEnum.EFFECT_DATE, savings.effectDate?.let { SimpleDateFormat("d MMMM yyyy", Locale.FRENCH).format(it) }),
            createDetailItem(WealthDetailsEnum.END_DATE, savings.endDate?.let { SimpleDateFormat("d MMMM yyyy", Locale.FRENCH).format(it) }),
            createDetailStringResCategoryWithArgItem(
                WealthDetailsEnum.YIELD_RATE,
                R.string.saving_detail_investments_percentage,
                savings.yieldRate
            ),
            createDetailAmountCategoryItem(WealthDetailsEnum.EARNED_YEAR_TO_DATE, savings.earnedYtd?.amount),
            createDetailAmountCategoryItem(WealthDetailsEnum.INVESTED_RAW, savings.investedRaw?.amount),
            createDetailAmountCategoryItem(WealthDetailsEnum.INVESTED_NET, savings.investedNet?.amount),
            createDetailAmountCategoryItem(WealthDetailsEnum.DISINVESTED_RAW, savings.disinvestedRaw?.amount),
            createDetailItem(WealthDetailsEnum.MANAGEMENT_PROFILE_NAME, savings.managementProfileName),
            createDetailItem(WealthDetailsEnum.PIVOT_ACCOUNT_NUMBER, pivotAccount?.accountNumber),
            createDetailAmountCategoryItem(WealthDetailsEnum.PIVOT_ACCOUNT_BALANCE,
                pivotAccount?.balance?.amount?.amount),
            createDetailAmountCategoryItem(WealthDetailsEnum.CAPITAL_GAIN_AMOUNT, savings.capitalGain?.amount?.amount),
        )
    }

    /**
     * Management types not listed here, and null, map to null, so no MANAGEMENT_TYPE row is shown
     * for them.
     */
    private fun getManagementTypeMessage(accountManagementType: AccountManagementType?) = when (accountManagementType) {
        AccountManagementType.DELEGATED -> R.string.saving_detail_investments_aggregated_section_delegated
        AccountManagementType.SELF_MANAGED -> R.string.saving_detail_investments_aggregated_section_self_or_unknown
        AccountManagementType.ADVISED -> R.string.saving_detail_investments_aggregated_section_adviced
        AccountManagementType.MIXED -> R.string.saving_detail_investments_aggregated_section_mixed
        else -> null
    }

    /**
     * Each listed savings type has its own label resource. Any other value or null returns null,
     * which removes the ACCOUNT_TYPE row.
     */
    private fun getWealthAccountDetailsTypeMessage(accountSavingsType: AccountSavingsType?) = when (accountSavingsType) {
        AccountSavingsType.CEL -> R.string.saving_detail_account_details_type_cel
        AccountSavingsType.LIVA -> R.string.saving_detail_account_details_type_liva
        AccountSavingsType.LDD -> R.string.saving_detail_account_details_type_ldd
        AccountSavingsType.LEP -> R.string.saving_detail_account_details_type_lep
        AccountSavingsType.LIVJ -> R.string.saving_detail_account_details_type_livj
        AccountSavingsType.LIV -> R.string.saving_detail_account_details_type_liv
        AccountSavingsType.CAT -> R.string.saving_detail_account_details_type_cat
        AccountSavingsType.TIT -> R.string.saving_detail_account_details_type_tit
        AccountSavingsType.ESP -> R.string.saving_detail_account_details_type_esp
        AccountSavingsType.PEA -> R.string.saving_detail_account_details_type_pea
        AccountSavingsType.PEAE -> R.string.saving_detail_account_details_type_peae
        AccountSavingsType.PEAPME -> R.string.saving_detail_account_details_type_pea_pme
        AccountSavingsType.PEAPMEE -> R.string.saving_detail_account_details_type_pea_pme_e
        AccountSavingsType.AVIE -> R.string.saving_detail_account_details_type_avie
        AccountSavingsType.CAPI -> R.string.saving_detail_account_details_type_capi
        AccountSavingsType.PEP -> R.string.saving_detail_account_details_type_pep
        AccountSavingsType.PERP -> R.string.saving_detail_account_details_type_perp
        AccountSavingsType.PEE -> R.string.saving_detail_account_details_type_pee
        AccountSavingsType.PERE -> R.string.saving_detail_account_details_type_pere
        AccountSavingsType.PERCO -> R.string.saving_detail_account_details_type_perco
        AccountSavingsType.MADELIN -> R.string.saving_detail_account_details_type_madelin
        AccountSavingsType.PREFON -> R.string.saving_detail_account_details_type_prefon
        AccountSavingsType.COREM -> R.string.saving_detail_account_details_type_corem
        AccountSavingsType.CRH -> R.string.saving_detail_account_details_type_crh
        AccountSavingsType.PAGA -> R.string.saving_detail_account_details_type_paga
        AccountSavingsType.PERECO -> R.string.saving_detail_account_details_type_pereco
        AccountSavingsType.PERO -> R.string.saving_detail_account_details_type_pero
        AccountSavingsType.PER -> R.string.saving_detail_account_details_type_per
        AccountSavingsType.ARTICLE39 -> R.string.saving_detail_account_details_type_article39
        AccountSavingsType.ARTICLE82 -> R.string.saving_detail_account_details_type_article82
        AccountSavingsType.ARTICLE83 -> R.string.saving_detail_account_details_type_article83
        AccountSavingsType.ARTICLE62 -> R.string.saving_detail_account_details_type_article62
        AccountSavingsType.PERIN -> R.string.saving_detail_account_details_type_perin
        AccountSavingsType.PEL -> R.string.saving_detail_account_details_type_pel
        AccountSavingsType.SCPI -> R.string.saving_detail_account_details_type_scpi
        AccountSavingsType.FIPFCPI -> R.string.saving_detail_account_details_type_fipfcpi
        else -> null
    }

    /**
     * The result holds only detail rows and separators, each row directly followed by one
     * separator. For example, an owner name with two non-null savings fields gives three rows
     * sorted by priority, then six items after interleaving.
     */
    fun map(
        bankAccount: BankAccount,
    ): List<Tagged> {
        // The owner row depends only on bankAccount.owner and is built even when the account has
        // no savings.
        val ownerName = createDetailItem(WealthDetailsEnum.OWNER_NAME, bankAccount.owner?.name)
        // Null savings contribute an empty list, so the result can be just the owner row and its
        // separator, or empty if the owner name is also missing.
        val savings = bankAccount.savings?.let { getDetailsItemsFromSavings(it) } ?: emptyList()

        // sortedBy is stable, so rows with equal priorityOrder keep their list position, with the
        // owner row first, then savings rows in builder order.
        return listOfNotNull(ownerName).plus(savings)
            .sortedBy { it.wealthDetailsEnum.priorityOrder }
            .flatMap {
                // A fresh separator follows every row, including the last one, so the output size
                // is always twice the number of rows.
                listOf(it, HorizontalSeparatorItem())
            }
    }
}
