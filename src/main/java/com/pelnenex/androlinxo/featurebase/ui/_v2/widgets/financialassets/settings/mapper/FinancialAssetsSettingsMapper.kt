package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.mapper

import analysis.FinancialAssetsSettingsAccountItem
import analysis.FinancialAssetsSettingsSectionItem
import analysis.TaggedValue
import app.account.model.BankAccount

/**
 * Mapper for the data of the financial assets settings.
 * This is useful to map it into a list of items, so a delegate adapter can then be show them.
 */
class FinancialAssetsSettingsMapper {

    /**
     * Map the financial assets settings list into a list of items to show into a delegate adapter.
     *
     * For that it creates a list of items, because we want to group all the accounts after their
     * bank connection name.
     * We need to first create a map [MutableMap] as bank connection name is known only once
     * we iterate on the accounts.. Then sort bank connection, then map accounts, then flat map
     * for the final list.
     */
    fun map(
        accounts: List<BankAccount>,
        isAccountActive: (String) -> Boolean,
        onAccountItemClicked: (BankAccount, isActive: Boolean) -> Unit
    ): List<TaggedValue> = accounts.sorted()
        .groupBy(
            keySelector = { account ->
                FinancialAssetsSettingsSectionItem(account.bankConnectionName ?: "")
            },
            valueTransform = { account ->
                FinancialAssetsSettingsAccountItem(
                    label = account.name,
                    isActive = { isAccountActive(account.id ?: "") },
                    onItemClick = { isActive ->
                        onAccountItemClicked(account, isActive)
                    }
                )
            }
        )
        .toSortedMap(compareBy { it.name as String })
        .flatMap { (section, items) ->
            listOfNotNull<TaggedValue>(section) + items
        }
}
