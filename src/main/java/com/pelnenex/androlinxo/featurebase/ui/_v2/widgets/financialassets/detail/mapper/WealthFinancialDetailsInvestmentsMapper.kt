/*
 * Turns a flat list of FinancialDetailsInvestments into sectioned list rows, with each section
 * holding a header followed by its investment cards. The filter id decides the grouping. TYPE puts
 * every investment under a single allocations header, while FAMILY and ACTIVE build one section
 * per savings type, titled from a string resource. Each section is keyed by its title paired with
 * its summed valuation. Sections are sorted by that total, highest first, and cards within a
 * section by amount, highest first. Any other filter id yields an empty list.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.mapper

import app.dialog.FinancialValue
import app.tracking.data.BaseEncoder

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.IWealthItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthHeaderItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthMainInfoItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.model.FinancialDetailsInvestments
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.model.FinancialAssetsFilter
import com.pelnenex.domain.account.savings.AccountSavingsType
import com.pelnenex.domain.investments.InvestmentCodeType

class WealthFinancialDetailsInvestmentsMapper {

    /**
     * Returns the title resource for a savings type; any type not listed falls to null, which map
     * turns into an empty section title.
     */
    private fun getWealthAccountDetailsTypeMessage(accountSavingsType: AccountSavingsType): Int? =
        when (accountSavingsType) {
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
            AccountSavingsType.OTHER -> R.string.saving_detail_account_details_type_other
            else -> null
        }

    /**
     * Each investment becomes one card carrying a single id. The capital gain fields are null when
     * capitalGain is null, and code is kept only for ISIN codes while codeType is always copied.
     * Cards come out by amount, highest first: amounts 100, 300 and 200 become 300, 200, 100.
     */
    private fun investmentsToWealthItems(investments: List<FinancialDetailsInvestments>): List<WealthMainInfoItem> {
        return investments.map {
            WealthMainInfoItem(
                amount = it.valuation,
                label = it.label,
                capitalGainAmount = it.capitalGain?.amount,
                capitalGainPercentage = it.capitalGain?.percent,
                investmentIds = listOf(it.id),
                subLabel = it.connectionName,
                code = if (it.codeType == InvestmentCodeType.ISIN) it.code else null,
                codeType = it.codeType
            )
        }.sortedByDescending { it.amount.amount }
    }

    /**
     * Keeps the first investment seen for each distinct savingsType, treating null as one more
     * key, in first-seen order. For [A(PEA), B(PEA), C(null), D(CEL)] the result is [A, C, D].
     * These serve only as one representative per type for map to group by.
     */
    private fun regroupInvestmentsByType(investments: List<FinancialDetailsInvestments>): List<FinancialDetailsInvestments> {
        val seen = hashSetOf<AccountSavingsType?>()
        return investments.mapNotNull {
            if (seen.add(it.savingsType)) {
                it
            } else {
                null
            }
        }
    }

    fun map(financialDetailsInvestments: List<FinancialDetailsInvestments>, filter: String): List<IWealthItem> {
        // This grand total covers every investment but is used only as the TYPE header's amount.
        val compositionTotalValue = financialDetailsInvestments.sumOf { it.valuation.amount }
        // Using a HashMap leaves section order entirely to the sort at the end.
        val finalList = hashMapOf<Pair<String, Double>, List<WealthMainInfoItem>>()
        when (filter) {
            FinancialAssetsFilter.TYPE.id -> {
                finalList[
                        BaseEncoder.getStringRes(R.string.saving_detail_allocations_header_message) to compositionTotalValue
                ] = investmentsToWealthItems(financialDetailsInvestments)
            }
            FinancialAssetsFilter.FAMILY.id,
            FinancialAssetsFilter.ACTIVE.id -> {
                // Each representative stands for its type: for [A(PEA), B(PEA), D(CEL)] the PEA
                // pass collects A and B from the full list and the CEL pass collects D.
                val investments = regroupInvestmentsByType(financialDetailsInvestments)
                investments.forEach { type ->
                    val investmentsByType = financialDetailsInvestments.filter { it.savingsType == type.savingsType }
                    // Investments whose savingsType is null get no section under FAMILY or ACTIVE,
                    // so they do not appear in those views.
                    type.savingsType?.let { savingsType ->
                        val wealthAccountDetailsTypeMessage = getWealthAccountDetailsTypeMessage(savingsType)
                        // A missing or zero resource id gives an empty header title instead of a
                        // string lookup.
                        val title = if (wealthAccountDetailsTypeMessage == null || wealthAccountDetailsTypeMessage == 0) {
                            ""
                        } else {
                            BaseEncoder.getStringRes(wealthAccountDetailsTypeMessage)
                        }

                        finalList[
                                title to investmentsByType.sumOf { it.valuation.amount }
                        ] = investmentsToWealthItems(investmentsByType)
                    }
                }
            }
        }
        // Sections are ordered by total, highest first, and each is flattened to its header
        // followed by its cards. Sections (PEA, 500) and (CEL, 800) become the CEL header, the CEL
        // cards, the PEA header, then the PEA cards.
        return finalList
            .toList()
            .sortedByDescending { it.first.second }
            .flatMap {
                mutableListOf<IWealthItem>().apply {
                    addAll(
                        listOf(
                            WealthHeaderItem(
                                headerTitle = it.first.first,
                                headerSecondTitle = FinancialValue(it.first.second).toString()
                            )
                        )
                    )
                    // These cards were already sorted by amount in investmentsToWealthItems, so
                    // the order within a section is kept as is.
                    addAll(it.second)
                }
            }
    }
}
