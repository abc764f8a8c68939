/*
 * Style-only result with no text or action, tagged 5 among State2 results.
 */
package additionalinfo.messages

import additionalinfo.model.AdditionalInfoStyle

data class WarningMessage(val style: AdditionalInfoStyle) : State2() {
    override fun getTag(): Int = 5

    override fun toString(): String = "Warning(style=$style)"
}
