package app.keyboard

import android.view.View
import com.pelnenex.androlinxo.featurebase.ui.component.keyboard.KeyboardLayout

/**
 * View.OnClickListener used by [KeyboardLayout] to handle keyboard button clicks.
 *
 * @param layout The [KeyboardLayout] that owns this listener.
 * @param index  A discriminator identifying which button was clicked:
 *               0 = key 0, 1 = comma key, 2 = value button (triggers sendKeyboardValue
 *               only when bottomLeftButtonMode == 2 and sending is enabled),
 *               3 to 11 = keys 1 to 9.
 */
class KeyboardClickListener(
    private val layout: KeyboardLayout,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Any index not listed, including values below 0 or above 11, falls through to key 9.
        // Index 2 never reaches onKeyClicked.
        when (index) {
            0 -> layout.onKeyClicked(layout.binding.secondButton)
            1 -> layout.onKeyClicked(layout.binding.firstButton)
            2 -> {
                // Triggers sendKeyboardValue only when mode is 2 and sending is enabled
                if (layout.bottomLeftButtonMode == KeyboardLayout.BOTTOM_LEFT_BUTTON_MODE_COUNTRY_CODE && layout.sendEnabled) {
                    // The value button's tag must be a non-null String or the cast throws. With no
                    // input receiver, nothing is sent.
                    layout.inputReceiver?.sendKeyboardValue(layout.binding.imageView.tag as String)
                }
            }
            3 -> layout.onKeyClicked(layout.binding.thirdButton)
            4 -> layout.onKeyClicked(layout.binding.fourthButton)
            5 -> layout.onKeyClicked(layout.binding.fifthButton)
            6 -> layout.onKeyClicked(layout.binding.sixthButton)
            7 -> layout.onKeyClicked(layout.binding.seventhButton)
            8 -> layout.onKeyClicked(layout.binding.eighthButton)
            9 -> layout.onKeyClicked(layout.binding.ninthButton)
            10 -> layout.onKeyClicked(layout.binding.tenthButton)
            else -> layout.onKeyClicked(layout.binding.eleventhButton)
        }
    }
}
