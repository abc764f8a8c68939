/*
 * Wraps an inflated dates-range view on a white background, with previous, next and shortcut
 * controls plus period and amount texts. Call init to send clicks to a DatesRangeEvents listener
 * and clear to detach them. refresh and refreshAmountText push new state, and a null value leaves
 * the matching view as it was.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.DatesRangeBinding
import views.setClickAction

class DatesRangeSelectorLayout : LinearLayout {

    private val binding = DatesRangeBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context) {
        setBackgroundColor(Color.WHITE)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setBackgroundColor(Color.WHITE)
    }

    /**
     * Passes null to all three click actions, so the buttons stop reaching the listener that init
     * set.
     */
    fun clear() {
        binding.datesRangePrevious.setClickAction(null)
        binding.datesRangeNext.setClickAction(null)
        binding.datesRangeStackInfo.setClickAction(null)
    }

    fun hideAmountText(hideAmount: Boolean) {
        // INVISIBLE rather than GONE keeps the text's space, so nearby views don't move.
        binding.amountText.visibility = if (hideAmount) View.INVISIBLE else View.VISIBLE
    }

    fun init(screen: DatesRangeEvents) {
        binding.datesRangePrevious.setClickAction { _: View ->
            screen.onPreviousMonthSelected()
        }
        binding.datesRangeNext.setClickAction { _: View ->
            screen.onNextMonthSelected()
        }
        binding.datesRangeStackInfo.setClickAction { _: View ->
            screen.onDatesRangeShortcutsClicked()
        }
    }

    /**
     * Each null field means "leave as is". For example, isPrevDisable = null keeps the button's
     * current state, true disables it at 0.4 alpha, and false enables it at full alpha.
     */
    fun refresh(model: DatesRangeInfo) {
        model.datesRangeText?.let {
            binding.periodText.text = it
        }

        model.isPrevDisable?.let {
            if (it) {
                binding.datesRangePrevious.apply {
                    isEnabled = false
                    alpha = 0.4f
                }
            } else {
                binding.datesRangePrevious.apply {
                    isEnabled = true
                    alpha = 1f
                }
            }
        }

        model.isNextDisable?.let {
            if (it) {
                binding.datesRangeNext.apply {
                    isEnabled = false
                    alpha = 0.4f
                }
            } else {
                binding.datesRangeNext.apply {
                    isEnabled = true
                    alpha = 1f
                }
            }
        }
    }

    /**
     * Returns null and keeps the old text when amount is null.
     */
    fun refreshAmountText(amount: SpannableStringBuilder?) =
        amount?.let { binding.amountText.text = it }
}
