/*
 * Holds a styled message with two actions, each with its own label text, as a State2 whose getTag
 * always returns 4.
 */
package additionalinfo.messages

import android.text.SpannedString
import additionalinfo.model.ActionCardDetails
import additionalinfo.model.AdditionalInfoStyle

data class MultipleAction(
    val style: AdditionalInfoStyle,
    val message: SpannedString,
    val primaryAction: ActionCardDetails,
    val primaryActionMessage: SpannedString,
    val secondaryAction: ActionCardDetails,
    val secondaryActionMessage: SpannedString,
) : State2() {
    override fun getTag(): Int {
        // ordinal of the matching entry in the message type enum
        return 4
    }
}
