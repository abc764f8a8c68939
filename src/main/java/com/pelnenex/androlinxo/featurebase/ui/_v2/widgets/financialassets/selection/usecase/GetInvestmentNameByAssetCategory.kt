/*
 * Converts between display text and domain enums for investment asset categories and savings
 * account types, by comparing with or returning the strings that CommonUtils.getStringRes gives
 * for R.string ids. getInvestmentAssetCategory and getInvestmentAssetCategoryName map in opposite
 * directions over the same thirteen resources. A label produced by the second therefore parses
 * back to the same category, as long as those resources resolve to distinct text.
 * getInvestmentByTitle only parses, and this file has no reverse mapping for savings types. All
 * three functions fall back to a default value instead of throwing.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.domain.account.savings.AccountSavingsType
import com.pelnenex.domain.investments.AssetCategory
import app.text.CommonUtils

/**
 * Parses a category label by exact, case-sensitive equality against each resource text in turn.
 * The first branch whose text equals categoryName wins, so if two resources ever resolve to the
 * same text, the earlier enum is returned. A null name, or text that differs in casing or spacing
 * (for example a trailing space), matches no branch and yields UNKNOWN.
 */
fun getInvestmentAssetCategory(categoryName: String?): AssetCategory =
    when (categoryName) {
        // Branch conditions are evaluated from top to bottom, and each one fetches its string
        // again, so the last label (unknown) costs thirteen lookups before it matches.
        CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_euro_fund) -> AssetCategory.EURO_FUND
        CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_equities) -> AssetCategory.EQUITIES
        CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_private_equity) -> AssetCategory.PRIVATE_EQUITY
        CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_alternative) -> AssetCategory.ALTERNATIVE
        CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_diversified) -> AssetCategory.DIVERSIFIED
        CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_bonds) -> AssetCategory.BONDS
        CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_real_estate) -> AssetCategory.REAL_ESTATE
        CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_commodities) -> AssetCategory.COMMODITIES
        CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_monetary) -> AssetCategory.MONETARY
        CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_structured) -> AssetCategory.STRUCTURED
        CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_cryptocurrencies) -> AssetCategory.CRYPTOCURRENCIES
        CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_other) -> AssetCategory.OTHER
        // Mapping the unknown label explicitly gives the same result as the else branch. It keeps
        // this function symmetric with getInvestmentAssetCategoryName, which emits this label for
        // UNKNOWN.
        CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_unknown) -> AssetCategory.UNKNOWN
        else -> AssetCategory.UNKNOWN
    }

/**
 * Produces a category's label by resolving its resource at call time. The declared return type is
 * a non-null String, so callers always get one of the thirteen resource texts.
 */
fun getInvestmentAssetCategoryName(assetCategory: AssetCategory?): String =
    when (assetCategory) {
        AssetCategory.EURO_FUND -> CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_euro_fund)
        AssetCategory.EQUITIES -> CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_equities)
        AssetCategory.PRIVATE_EQUITY -> CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_private_equity)
        AssetCategory.ALTERNATIVE -> CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_alternative)
        AssetCategory.DIVERSIFIED -> CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_diversified)
        AssetCategory.BONDS -> CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_bonds)
        AssetCategory.REAL_ESTATE -> CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_real_estate)
        AssetCategory.COMMODITIES -> CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_commodities)
        AssetCategory.MONETARY -> CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_monetary)
        AssetCategory.STRUCTURED -> CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_structured)
        AssetCategory.CRYPTOCURRENCIES -> CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_cryptocurrencies)
        AssetCategory.OTHER -> CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_other)
        // The else branch catches a null category, so null and UNKNOWN both render as the unknown
        // label. Passing that label back into getInvestmentAssetCategory returns UNKNOWN, not
        // null.
        AssetCategory.UNKNOWN -> CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_unknown)
        else -> CommonUtils.getStringRes(R.string.saving_detail_investments_asset_category_unknown)
    }

/**
 * Maps a savings account title to its type using the same first-match, exact-equality rule as
 * getInvestmentAssetCategory. Here the fallback is OTHER, and no resource maps to OTHER, so a null
 * title and any title matching none of the resources both give OTHER.
 */
fun getInvestmentByTitle(title: String?): AccountSavingsType =
    when (title) {
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_cel) -> AccountSavingsType.CEL
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_liva) -> AccountSavingsType.LIVA
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_ldd) -> AccountSavingsType.LDD
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_lep) -> AccountSavingsType.LEP
        // Matching compares whole strings, so the order of similar entries, such as LIVJ before
        // LIV or PEA before PEAE, only matters if their resources resolve to identical text.
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_livj) -> AccountSavingsType.LIVJ
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_liv) -> AccountSavingsType.LIV
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_cat) -> AccountSavingsType.CAT
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_tit) -> AccountSavingsType.TIT
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_esp) -> AccountSavingsType.ESP
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_pea) -> AccountSavingsType.PEA
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_peae) -> AccountSavingsType.PEAE
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_pea_pme) -> AccountSavingsType.PEAPME
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_pea_pme_e) -> AccountSavingsType.PEAPMEE
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_avie) -> AccountSavingsType.AVIE
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_capi) -> AccountSavingsType.CAPI
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_pep) -> AccountSavingsType.PEP
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_perp) -> AccountSavingsType.PERP
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_pee) -> AccountSavingsType.PEE
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_pere) -> AccountSavingsType.PERE
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_perco) -> AccountSavingsType.PERCO
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_madelin) -> AccountSavingsType.MADELIN
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_prefon) -> AccountSavingsType.PREFON
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_corem) -> AccountSavingsType.COREM
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_crh) -> AccountSavingsType.CRH
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_paga) -> AccountSavingsType.PAGA
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_pereco) -> AccountSavingsType.PERECO
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_pero) -> AccountSavingsType.PERO
        // PER is checked after PERCO, PERE, PERECO and PERO. Because the test is equality rather
        // than prefix matching, a title equal to the PER resource reaches this branch no matter
        // where it sits.
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_per) -> AccountSavingsType.PER
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_article39) -> AccountSavingsType.ARTICLE39
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_article82) -> AccountSavingsType.ARTICLE82
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_article83) -> AccountSavingsType.ARTICLE83
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_article62) -> AccountSavingsType.ARTICLE62
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_perin) -> AccountSavingsType.PERIN
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_pel) -> AccountSavingsType.PEL
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_scpi) -> AccountSavingsType.SCPI
        // There are thirty-six titles in total. An AccountSavingsType with no branch here can
        // never be returned for its title, which parses as OTHER instead.
        CommonUtils.getStringRes(R.string.saving_detail_account_details_type_fipfcpi) -> AccountSavingsType.FIPFCPI
        else -> AccountSavingsType.OTHER
    }
