/*
 * Groups investments by savings type and turns each group into a weighted summary with a localized
 * title, tagged with the TYPE filter. Investments come enriched from GetFinancialInvestments. The
 * private extension maps each savings type to a string resource, and performNow turns that
 * resource into the title text through CommonUtils.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase

import app.text.CommonUtils
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.model.FinancialAssetsFilter
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.model.WealthAnalysisFinancialModel
import com.pelnenex.domain.account.savings.AccountSavingsType
import com.pelnenex.domain.investments.Investment
import app.dialog.FinancialValue

class GetFinancialAssetsTypeByInvestments(
    private val getFinancialInvestments: GetFinancialInvestments
) {
    /**
     * Maps a savings type to the string resource shown as its title. Each listed constant has its
     * own resource. Any constant not listed falls into the else branch and gets the generic other
     * label, so a type needs its own branch here to show its own text.
     */
    private fun AccountSavingsType.getWealthAccountDetailsTypeMessage(): Int {
        return when (this) {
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
            else -> R.string.saving_detail_account_details_type_other
        }
    }

    /**
     * Returns an empty list when no investment has a savings type, for example when the input is
     * empty or none of the accounts was found.
     */
    fun performNow(
        investments: List<Investment>
    ): List<WealthAnalysisFinancialModel> {
        // Enrichment looks up each investment's account, and the savings type comes from that
        // account rather than from the investment itself.
        val financialInvestments = getFinancialInvestments.perform(investments)
        // distinct keeps first-seen order, so the output follows the order in which each type
        // first appears in the input. Investments with a null type are dropped here.
        val savingsTypes = financialInvestments
            .mapNotNull { it.savingsType }
            .distinct()

        // Each group adds its amounts as plain numbers and reports the currency of its first
        // member, so a group whose members hold different currencies still produces a single
        // figure.
        return savingsTypes.map { savingsType ->
            val assetsSavings = financialInvestments
                .filter { it.savingsType == savingsType }

            // Weight divides the group's total by the total of every enriched investment, untyped
            // ones included. Types holding 200 and 300 alongside 500 untyped give 0.2 and 0.3,
            // which sum to less than 1. A zero overall total gives NaN or infinity, and isFinite
            // turns that into 0.0.
            WealthAnalysisFinancialModel(
                FinancialValue(
                    assetsSavings
                        .sumOf { it.valuation.amount },
                    assetsSavings
                        .map { it.valuation.currency }
                        .firstOrNull() ?: "EUR"
                ),
                title = CommonUtils.getStringRes(savingsType.getWealthAccountDetailsTypeMessage()),
                weight = (assetsSavings.sumOf { it.valuation.amount } / financialInvestments.sumOf { it.valuation.amount }).takeIf { it.isFinite() } ?: 0.0,
                filter = FinancialAssetsFilter.TYPE
            )
        }
    }
}
