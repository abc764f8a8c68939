/*
 * Decides whether a list of investments gets the detailed view. All of them must resolve to a
 * single management-type message, and the first one's type must be in
 * SHOW_DETAILS_MANAGEMENT_TYPE_LIST.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases

import app.dialog.ResourceProvider
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.domain.investments.Investment
import com.pelnenex.domain.investments.InvestmentManagementType

class ShowInvestmentsUseCase(
    val res: ResourceProvider,
) {
    private fun getManagementTypeMessage(investmentManagementType: InvestmentManagementType?): String =
        when (investmentManagementType) {
            InvestmentManagementType.DELEGATED -> res.getString(R.string.saving_detail_investments_aggregated_section_delegated)
            InvestmentManagementType.ADVISED -> res.getString(R.string.saving_detail_investments_aggregated_section_adviced)
            else -> res.getString(R.string.saving_detail_investments_aggregated_section_self_or_unknown)
        }

    fun performNow(investments: List<Investment>): Boolean {
        // Grouping is by resolved text, not by type, so SELF_MANAGED, UNKNOWN and null share the
        // fallback message and count as one group. An empty list gives zero groups and false.
        val group = investments.groupBy { getManagementTypeMessage(it.investmentManagementType) }

        if (group.size == 1) {
            val firstInvestmentManagementType = investments.firstOrNull()?.investmentManagementType

            // A null first type is not in the list, so investments whose types are all null return
            // false.
            if (SHOW_DETAILS_MANAGEMENT_TYPE_LIST.contains(firstInvestmentManagementType)) {
                return true
            }
        }

        return false
    }

    companion object {
        val SHOW_DETAILS_MANAGEMENT_TYPE_LIST = listOf(
            InvestmentManagementType.SELF_MANAGED,
            InvestmentManagementType.UNKNOWN,
            InvestmentManagementType.DELEGATED,
            InvestmentManagementType.ADVISED
        )
    }
}
