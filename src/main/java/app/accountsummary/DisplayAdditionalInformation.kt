/*
 * Screen state that carries the built summary cards for display.
 */
package app.accountsummary

internal data class DisplayAdditionalInformation(
    val summaryCards: List<Any>
) : Spec()
