/*
 * Turns a flat list of investments into display rows: one header per management-type section,
 * followed by one main-info row per management profile within that section. Investments are first
 * bucketed by the resource string for their management type, so delegated, advised and every other
 * type, null included, fall into at most three sections. Sections are ordered by summed valuation,
 * highest first, and each header carries that sum as a percentage of all investments. Inside a
 * section, rows are grouped by profile name, with amounts summed per group.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment

import app.dialog.ResourceProvider
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.IWealthItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthHeaderItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthMainInfoItem
import com.pelnenex.domain.investments.Amount
import com.pelnenex.domain.investments.Investment
import com.pelnenex.domain.investments.InvestmentManagementType

class InvestmentsByManagementTypeMapper(val res: ResourceProvider) {

    /**
     * Any type other than delegated or advised, null included, maps to one shared string, so those
     * investments merge into a single section.
     */
    private fun getManagementTypeMessage(investmentManagementType: InvestmentManagementType?): String {
        return when (investmentManagementType) {
            InvestmentManagementType.DELEGATED -> {
                res.getString(R.string.saving_detail_investments_aggregated_section_delegated)
            }

            InvestmentManagementType.ADVISED -> {
                res.getString(R.string.saving_detail_investments_aggregated_section_adviced)
            }

            else -> {
                res.getString(R.string.saving_detail_investments_aggregated_section_self_or_unknown)
            }
        }
    }

    /**
     * A null profile name, or one equal to the UNKNOWN constant's name, yields null so the caller
     * can fall back to the section title.
     */
    private fun getLabelForKeyInvestment(key: String?): String? {
        return if (key == null || key == InvestmentManagementType.UNKNOWN.toString()) null else key
    }

    fun map(investments: List<Investment>): List<IWealthItem> {
        val list = mutableListOf<IWealthItem>()

        // Sorting first means each section's list is already in descending valuation order before
        // it is regrouped by profile.
        val sortedInvestments = investments.sortedByDescending { it.valuation.amount }
        // toMap keeps the sorted order, so sections are emitted with the largest total first;
        // equal totals keep the order in which their types first appeared.
        val top: Map<String, List<Investment>> = sortedInvestments
            .groupByTo(linkedMapOf(), { getManagementTypeMessage(it.investmentManagementType) })
            .toList()
            .sortedByDescending { it.second.sumOf { it.valuation.amount } }
            .toMap()

        val total = investments.sumOf { sumAll -> sumAll.valuation.amount }

        top.forEach {
            // For example, sections summing 300 and 100 out of a 400 total give headers of 75.0
            // and 25.0.
            val sectionAmout =
                it.value.sumOf { inv -> inv.valuation.amount } / total * 100
            list.add(
                WealthHeaderItem(
                    headerTitle = it.key,
                    headerPercentage = sectionAmout
                )
            )
            val sortedInvestments = it.value.sortedByDescending { it.valuation.amount }
            // The linked map orders profile groups by their largest single investment, not by
            // group total.
            sortedInvestments
                .groupByTo(linkedMapOf(), { inv -> inv.managementProfileName })
                .forEach { inv ->
                    val keyInvestment = inv.value
                    // Each row needs a non-null valuation currency on at least one investment, or
                    // firstNotNullOf throws; the capital gain stays null only when no investment has a capital
                    // gain, and missing gains count as 0.0.
                    val r = WealthMainInfoItem(
                        amount = Amount(
                            amount = keyInvestment.sumOf { inv -> inv.valuation.amount },
                            currency = keyInvestment.firstNotNullOf { it.valuation.currency }
                        ),
                        label = getLabelForKeyInvestment(inv.key) ?: it.key,
                        capitalGainAmount = keyInvestment.takeIf { kir -> kir.any { it.capitalGain?.amount != null } }
                            ?.let { capital ->
                                Amount(
                                    amount = keyInvestment.sumOf { inv -> inv.capitalGain?.amount?.amount ?: 0.0 },
                                    currency = keyInvestment.firstNotNullOf { it.capitalGain?.amount?.currency }
                                )
                            },
                        investmentIds = inv.value.map { it.id },
                        managementTypeString = it.key,
                        managementProfilName = inv.key
                    )
                    list.add(r)
                }
        }
        // Each header is followed directly by its profile rows, in section order.
        return list
    }
}
