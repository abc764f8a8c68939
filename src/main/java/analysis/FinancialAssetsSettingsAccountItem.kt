package analysis

/**
 * An account item of the Financial Assets settings.
 *
 * @property [label]           The label of Financial Assets Account item.
 * @property [isActive]        Whether the Financial Assets Account is selected.
 * @property [onItemClick]     Lambda for handle click on the Financial Assets Account.
 *
 * @constructor Create <FinancialAssetsSettingsAccountItem>.
 */
data class FinancialAssetsSettingsAccountItem(
    val label: String,
    val isActive: () -> Boolean,
    val onItemClick: (Boolean) -> Unit,
) : TaggedValue(1)
