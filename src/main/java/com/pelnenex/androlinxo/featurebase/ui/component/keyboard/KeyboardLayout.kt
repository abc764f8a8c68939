/*
 * Inflates keyboard_layout into itself, looks up every key with requireChild so construction
 * throws if any is missing, and wires each key, the bottom-left row and the valid row to click
 * handlers built with this view and a fixed index. onKeyClicked forwards a clicked button's String
 * tag to the input receiver only while sendEnabled is true and a receiver is set, so
 * setIPelnenexKeyboard must be called before presses go anywhere. bottomLeftButtonMode swaps which
 * bottom-left control is shown, and applySendEnabled restyles the valid row and its check icon.
 */
package com.pelnenex.androlinxo.featurebase.ui.component.keyboard

import app.accounts.detail2.ActionDispatcher
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.gridlayout.widget.GridLayout
import app.binding.ButtonGridImageHolder
import com.pelnenex.androlinxo.featurebase.R
import compat.ColorResolver
import views.setClickAction
import androidx.viewbinding.ViewBindings
import app.keyboard.KeyboardClickListener
import app.keyboard.KeyboardInputReceiver

/**
 * Numeric keypad view. Key presses reach the receiver set through setIPelnenexKeyboard.
 */
class KeyboardLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs, 0) {
    /**
     * Stays null until setIPelnenexKeyboard is called; onKeyClicked drops every press while it is
     * null.
     */
    var inputReceiver: KeyboardInputReceiver? = null
        private set
    val binding: ButtonGridImageHolder

    /** The bottom-left row (rlKeyboardBottomLeft), which the binding does not keep. */
    private val bottomLeftRow: LinearLayout

    /**
     * Read by onKeyClicked as a gate on forwarding; its setter is private and applySendEnabled
     * leaves it untouched.
     */
    var sendEnabled = true
        private set

    /**
     * Values 1 and 2 each show and enable exactly one of the comma key (firstButton) and the back
     * key (imageView) and hide the
     * other. Any other value is stored but leaves both buttons as they were.
     */
    var bottomLeftButtonMode = BOTTOM_LEFT_BUTTON_MODE_NORMAL
        set(value) {
            // The initializer above sets the backing field without running this setter, so until
            // the first assignment both bottom-left controls keep the visibility and enabled state
            // from the inflated layout.
            field = value
            when (value) {
                BOTTOM_LEFT_BUTTON_MODE_NORMAL -> {
                    binding.firstButton.visibility = View.VISIBLE
                    binding.firstButton.isEnabled = true
                    binding.imageView.visibility = View.GONE
                    binding.imageView.isEnabled = false
                }

                BOTTOM_LEFT_BUTTON_MODE_COUNTRY_CODE -> {
                    binding.firstButton.visibility = View.GONE
                    binding.firstButton.isEnabled = false
                    binding.imageView.visibility = View.VISIBLE
                    binding.imageView.isEnabled = true
                }
            }
        }

    init {
        // Inflated with attachToRoot false and then added, so the layout's root becomes the single
        // child of this LinearLayout, with layout params generated for this parent.
        val view: View = LayoutInflater.from(context).inflate(R.layout.keyboard_layout, this, false)
        addView(view)

        // fails when the inflated layout lacks a required view
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Kept in its own field because it is needed twice: as a binding argument and for the
        // index-2 listener below.
        bottomLeftRow = requireChild(R.id.rlKeyboardBottomLeft)
        binding = view.run {
            // the grid is only looked up to check that it is there, and the root is only cast to
            // check its type
            requireChild<GridLayout>(R.id.glKeyboard)
            this as RelativeLayout
            ButtonGridImageHolder(
                requireChild(R.id.btCommaKeyboard),
                requireChild(R.id.btDeletePadKeyboard),
                requireChild(R.id.btKeyboard0),
                requireChild(R.id.btKeyboard1),
                requireChild(R.id.btKeyboard2),
                requireChild(R.id.btKeyboard3),
                requireChild(R.id.btKeyboard4),
                requireChild(R.id.btKeyboard5),
                requireChild(R.id.btKeyboard6),
                requireChild(R.id.btKeyboard7),
                requireChild(R.id.btKeyboard8),
                requireChild(R.id.btKeyboard9),
                requireChild(R.id.ivKeyboardValid),
                bottomLeftRow,
                requireChild(R.id.rlKeyboardValid)
            )
        }

        // Indices do not follow the field order: secondButton gets 0, thirdButton through
        // eleventhButton get 3 to 11, firstButton gets 1 and the bottom-left row gets 2.
        binding.secondButton.setOnClickListener(
            KeyboardClickListener(
                this,
                0
            )
        )
        binding.thirdButton.setOnClickListener(
            KeyboardClickListener(
                this,
                3
            )
        )
        binding.fourthButton.setOnClickListener(
            KeyboardClickListener(
                this,
                4
            )
        )
        binding.fifthButton.setOnClickListener(
            KeyboardClickListener(
                this,
                5
            )
        )
        binding.sixthButton.setOnClickListener(
            KeyboardClickListener(
                this,
                6
            )
        )
        binding.seventhButton.setOnClickListener(
            KeyboardClickListener(
                this,
                7
            )
        )
        binding.eighthButton.setOnClickListener(
            KeyboardClickListener(
                this,
                8
            )
        )
        binding.ninthButton.setOnClickListener(
            KeyboardClickListener(
                this,
                9
            )
        )
        binding.tenthButton.setOnClickListener(
            KeyboardClickListener(
                this,
                10
            )
        )
        binding.eleventhButton.setOnClickListener(
            KeyboardClickListener(
                this,
                11
            )
        )
        binding.firstButton.setOnClickListener(
            KeyboardClickListener(
                this,
                1
            )
        )
        // The listener sits on the whole row, so it stays registered whatever bottomLeftButtonMode
        // is; the mode only changes firstButton and imageView.
        bottomLeftRow.setOnClickListener(
            KeyboardClickListener(
                this,
                2
            )
        )

        // Here this is the KeyboardLayout, not the inflated view, because the run block has ended;
        // applySendEnabled toggles isEnabled on this same rootLayout.
        binding.rootLayout.setClickAction { ActionDispatcher(this, 5).invoke(it) }
    }

    /**
     * Changes only the valid row's enabled state and the check icon background.
     */
    fun applySendEnabled(enabled: Boolean) {
        binding.rootLayout.isEnabled = enabled
        // The background drawable is replaced on every call, even when enabled has not changed.
        binding.iconImage.background = if (enabled) {
            ColorResolver.getDrawable(context, R.drawable.check_keyboard_enabled)
        } else {
            ColorResolver.getDrawable(context, R.drawable.check_keyboard_disabled)
        }
    }

    fun onKeyClicked(button: Button) {
        // A button tagged "7" sends "7"; a null or non-String tag makes the cast throw instead of
        // sending.
        if (sendEnabled && inputReceiver != null) {
            inputReceiver!!.sendKeyboardValue(button.tag as String)
        }
    }

    fun clearValue() {
        // Only text and clickability change; the mode setter sets isEnabled and visibility but
        // never isClickable, so a later mode change does not make the key clickable again.
        binding.firstButton.text = null
        binding.firstButton.isClickable = false
    }

    fun setIPelnenexKeyboard(iPelnenexKeyboard: KeyboardInputReceiver) {
        // Replaces any earlier receiver; the parameter is non-null, so this cannot clear it back
        // to null.
        inputReceiver = iPelnenexKeyboard
    }

    companion object {
        // modes of the bottom-left key
        const val BOTTOM_LEFT_BUTTON_MODE_NORMAL: Int = 1
        const val BOTTOM_LEFT_BUTTON_MODE_COUNTRY_CODE: Int = 2
    }
}
