/*
 * Named settings section item that extends TaggedValue and passes it 0.
 */
package analysis

data class FinancialAssetsSettingsSectionItem(val name: String) : TaggedValue(0)
