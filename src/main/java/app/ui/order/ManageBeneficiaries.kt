/*
 * Order step carrying a settings-origin flag and a title.
 */
package app.ui.order

data class ManageBeneficiaries(
    val fromSettings: Boolean,
    val title: String
) : OrderStep()
