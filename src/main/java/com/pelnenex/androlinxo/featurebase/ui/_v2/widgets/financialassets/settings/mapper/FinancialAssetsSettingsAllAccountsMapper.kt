package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.mapper

import analysis.FinancialAssetsSettingsAccountItem
import analysis.FinancialAssetsSettingsSectionItem
import analysis.TaggedValue

/**
 * Mapper for the "All account" switch item of the financial assets settings.
 */
class FinancialAssetsSettingsAllAccountsMapper {

    /**
     * Map the "All accounts" section and switch item into a list of items to show into a
     * delegate adapter.
     */
    fun map(
        allAccountsSectionLabel: String,
        allAccountsLabel: String,
        isAllAccountsActive: () -> Boolean,
        onAllAccountsItemsClicked: (Boolean) -> Unit
    ): List<TaggedValue> = listOfNotNull<TaggedValue>(
            FinancialAssetsSettingsSectionItem(allAccountsSectionLabel),
            FinancialAssetsSettingsAccountItem(
                allAccountsLabel,
                isAllAccountsActive,
                onAllAccountsItemsClicked
            )
        )
}
