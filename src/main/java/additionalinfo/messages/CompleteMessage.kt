/*
 * Carries a fully built message (style, formatted text and its action card); it reports tag 3 and
 * prints as Complete(...).
 */
package additionalinfo.messages

import android.text.SpannedString

import additionalinfo.model.ActionCardDetails
import additionalinfo.model.AdditionalInfoStyle

data class CompleteMessage(
    val style: AdditionalInfoStyle,
    val message: SpannedString,
    val action: ActionCardDetails
) : State2() {
    override fun getTag(): Int = 3

    override fun toString(): String = "Complete(style=$style, message=$message, action=$action)"
}
