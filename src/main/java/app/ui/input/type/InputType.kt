package app.ui.input.type

import android.graphics.drawable.Drawable

/** What an input field shows: an editable text (InputTextType) or a read-only value (InputValueType). */
sealed class InputType

/** An editable text: its hint, its first text, and whether typed letters become capitals. */
class InputTextType(
    val hint: String? = null,
    val text: String? = null,
    val allCaps: Boolean? = false
) : InputType()

/** A read-only value shown in place of the text field. */
class InputValueType(val value: String?) : InputType()

/** The category icon an input field shows beside its value: image, colour and disabled state. */
class CategoryInputType(
    val image: Drawable?,
    val color: Int,
    val disabled: Boolean = false
)

/** The soft keyboard an input field asks for. */
interface KeyboardConfiguration

object KeyboardConfigurations {
    /** Text without suggestions, as IBANs and codes are typed. */
    @JvmField
    val Default: KeyboardConfiguration = object : KeyboardConfiguration {}
}
