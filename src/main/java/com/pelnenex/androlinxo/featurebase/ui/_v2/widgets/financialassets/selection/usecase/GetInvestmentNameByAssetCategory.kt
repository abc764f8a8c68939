package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.domain.account.savings.AccountSavingsType
import com.pelnenex.domain.investments.AssetCategory
import util.StringResources

/**
 * Maps a displayed category label back to its enum by comparing it with each label resource's text
 * at call time. A label only maps back if it is identical to the text its resource gives now,
 * including case and spacing. Null or any unmatched text gives UNKNOWN.
 */
fun getInvestmentAssetCategory(categoryName: String?): AssetCategory =
    when (categoryName) {
        // Branches are tried top to bottom, fetching one resource per branch until a match. If two
        // resources ever resolve to the same text, the earlier branch wins and the later enum can
        // no longer be reached from its label.
        StringResources.getStringRes(R.string.saving_detail_investments_asset_category_euro_fund) -> AssetCategory.EURO_FUND
        StringResources.getStringRes(R.string.saving_detail_investments_asset_category_equities) -> AssetCategory.EQUITIES
        StringResources.getStringRes(R.string.saving_detail_investments_asset_category_private_equity) -> AssetCategory.PRIVATE_EQUITY
        StringResources.getStringRes(R.string.saving_detail_investments_asset_category_alternative) -> AssetCategory.ALTERNATIVE
        StringResources.getStringRes(R.string.saving_detail_investments_asset_category_diversified) -> AssetCategory.DIVERSIFIED
        StringResources.getStringRes(R.string.saving_detail_investments_asset_category_bonds) -> AssetCategory.BONDS
        StringResources.getStringRes(R.string.saving_detail_investments_asset_category_real_estate) -> AssetCategory.REAL_ESTATE
        StringResources.getStringRes(R.string.saving_detail_investments_asset_category_commodities) -> AssetCategory.COMMODITIES
        StringResources.getStringRes(R.string.saving_detail_investments_asset_category_monetary) -> AssetCategory.MONETARY
        StringResources.getStringRes(R.string.saving_detail_investments_asset_category_structured) -> AssetCategory.STRUCTURED
        StringResources.getStringRes(R.string.saving_detail_investments_asset_category_cryptocurrencies) -> AssetCategory.CRYPTOCURRENCIES
        StringResources.getStringRes(R.string.saving_detail_investments_asset_category_other) -> AssetCategory.OTHER
        // This branch and the else both give UNKNOWN. The explicit branch only documents that the
        // UNKNOWN label round-trips.
        StringResources.getStringRes(R.string.saving_detail_investments_asset_category_unknown) -> AssetCategory.UNKNOWN
        else -> AssetCategory.UNKNOWN
    }

/**
 * Inverse of getInvestmentAssetCategory. Each value here must use the same resource as its branch
 * there, or a name produced here will not map back to the same category.
 */
fun getInvestmentAssetCategoryName(assetCategory: AssetCategory?): String =
    when (assetCategory) {
        AssetCategory.EURO_FUND -> StringResources.getStringRes(R.string.saving_detail_investments_asset_category_euro_fund)
        AssetCategory.EQUITIES -> StringResources.getStringRes(R.string.saving_detail_investments_asset_category_equities)
        AssetCategory.PRIVATE_EQUITY -> StringResources.getStringRes(R.string.saving_detail_investments_asset_category_private_equity)
        AssetCategory.ALTERNATIVE -> StringResources.getStringRes(R.string.saving_detail_investments_asset_category_alternative)
        AssetCategory.DIVERSIFIED -> StringResources.getStringRes(R.string.saving_detail_investments_asset_category_diversified)
        AssetCategory.BONDS -> StringResources.getStringRes(R.string.saving_detail_investments_asset_category_bonds)
        AssetCategory.REAL_ESTATE -> StringResources.getStringRes(R.string.saving_detail_investments_asset_category_real_estate)
        AssetCategory.COMMODITIES -> StringResources.getStringRes(R.string.saving_detail_investments_asset_category_commodities)
        AssetCategory.MONETARY -> StringResources.getStringRes(R.string.saving_detail_investments_asset_category_monetary)
        AssetCategory.STRUCTURED -> StringResources.getStringRes(R.string.saving_detail_investments_asset_category_structured)
        AssetCategory.CRYPTOCURRENCIES -> StringResources.getStringRes(R.string.saving_detail_investments_asset_category_cryptocurrencies)
        AssetCategory.OTHER -> StringResources.getStringRes(R.string.saving_detail_investments_asset_category_other)
        // Null reaches the else and gets the UNKNOWN label, so this function never fails on a
        // missing category.
        AssetCategory.UNKNOWN -> StringResources.getStringRes(R.string.saving_detail_investments_asset_category_unknown)
        else -> StringResources.getStringRes(R.string.saving_detail_investments_asset_category_unknown)
    }

/**
 * Maps a displayed account type title to AccountSavingsType by exact text equality with each title
 * resource. Null or unmatched text gives OTHER, not an UNKNOWN value. Unlike the asset categories,
 * OTHER has no title branch of its own.
 */
fun getInvestmentByTitle(title: String?): AccountSavingsType =
    when (title) {
        // Order matters only when two title resources resolve to the same text. The first branch
        // then wins. Entries like LIVJ and LIV, or PER and its variants, are separate resources,
        // so a title has to match one of them exactly, not by prefix.
        StringResources.getStringRes(R.string.saving_detail_account_details_type_cel) -> AccountSavingsType.CEL
        StringResources.getStringRes(R.string.saving_detail_account_details_type_liva) -> AccountSavingsType.LIVA
        StringResources.getStringRes(R.string.saving_detail_account_details_type_ldd) -> AccountSavingsType.LDD
        StringResources.getStringRes(R.string.saving_detail_account_details_type_lep) -> AccountSavingsType.LEP
        StringResources.getStringRes(R.string.saving_detail_account_details_type_livj) -> AccountSavingsType.LIVJ
        StringResources.getStringRes(R.string.saving_detail_account_details_type_liv) -> AccountSavingsType.LIV
        StringResources.getStringRes(R.string.saving_detail_account_details_type_cat) -> AccountSavingsType.CAT
        StringResources.getStringRes(R.string.saving_detail_account_details_type_tit) -> AccountSavingsType.TIT
        StringResources.getStringRes(R.string.saving_detail_account_details_type_esp) -> AccountSavingsType.ESP
        StringResources.getStringRes(R.string.saving_detail_account_details_type_pea) -> AccountSavingsType.PEA
        StringResources.getStringRes(R.string.saving_detail_account_details_type_peae) -> AccountSavingsType.PEAE
        StringResources.getStringRes(R.string.saving_detail_account_details_type_pea_pme) -> AccountSavingsType.PEAPME
        StringResources.getStringRes(R.string.saving_detail_account_details_type_pea_pme_e) -> AccountSavingsType.PEAPMEE
        StringResources.getStringRes(R.string.saving_detail_account_details_type_avie) -> AccountSavingsType.AVIE
        StringResources.getStringRes(R.string.saving_detail_account_details_type_capi) -> AccountSavingsType.CAPI
        StringResources.getStringRes(R.string.saving_detail_account_details_type_pep) -> AccountSavingsType.PEP
        StringResources.getStringRes(R.string.saving_detail_account_details_type_perp) -> AccountSavingsType.PERP
        StringResources.getStringRes(R.string.saving_detail_account_details_type_pee) -> AccountSavingsType.PEE
        StringResources.getStringRes(R.string.saving_detail_account_details_type_pere) -> AccountSavingsType.PERE
        StringResources.getStringRes(R.string.saving_detail_account_details_type_perco) -> AccountSavingsType.PERCO
        StringResources.getStringRes(R.string.saving_detail_account_details_type_madelin) -> AccountSavingsType.MADELIN
        StringResources.getStringRes(R.string.saving_detail_account_details_type_prefon) -> AccountSavingsType.PREFON
        StringResources.getStringRes(R.string.saving_detail_account_details_type_corem) -> AccountSavingsType.COREM
        StringResources.getStringRes(R.string.saving_detail_account_details_type_crh) -> AccountSavingsType.CRH
        StringResources.getStringRes(R.string.saving_detail_account_details_type_paga) -> AccountSavingsType.PAGA
        StringResources.getStringRes(R.string.saving_detail_account_details_type_pereco) -> AccountSavingsType.PERECO
        StringResources.getStringRes(R.string.saving_detail_account_details_type_pero) -> AccountSavingsType.PERO
        StringResources.getStringRes(R.string.saving_detail_account_details_type_per) -> AccountSavingsType.PER
        StringResources.getStringRes(R.string.saving_detail_account_details_type_article39) -> AccountSavingsType.ARTICLE39
        StringResources.getStringRes(R.string.saving_detail_account_details_type_article82) -> AccountSavingsType.ARTICLE82
        StringResources.getStringRes(R.string.saving_detail_account_details_type_article83) -> AccountSavingsType.ARTICLE83
        StringResources.getStringRes(R.string.saving_detail_account_details_type_article62) -> AccountSavingsType.ARTICLE62
        StringResources.getStringRes(R.string.saving_detail_account_details_type_perin) -> AccountSavingsType.PERIN
        StringResources.getStringRes(R.string.saving_detail_account_details_type_pel) -> AccountSavingsType.PEL
        StringResources.getStringRes(R.string.saving_detail_account_details_type_scpi) -> AccountSavingsType.SCPI
        StringResources.getStringRes(R.string.saving_detail_account_details_type_fipfcpi) -> AccountSavingsType.FIPFCPI
        else -> AccountSavingsType.OTHER
    }
