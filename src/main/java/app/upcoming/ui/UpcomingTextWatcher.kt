/*
 * Copies one edited field into UpcomingTransactionActivity as the user types, chosen by mode: the
 * amount is parsed in onTextChanged, the label or check number is trimmed in afterTextChanged, and
 * each is followed by its matching refresh.
 */
package app.upcoming.ui

import android.text.Editable
import android.text.TextWatcher
import com.pelnenex.androlinxo.featurebase.ui.upcoming.detail.UpcomingTransactionActivity

class UpcomingTextWatcher(
        private val activity: UpcomingTransactionActivity,
        private val mode: Int
) : TextWatcher {

  override fun afterTextChanged(editable: Editable?) {
    when (mode) {
      MODE_AMOUNT -> {
        // the amount is taken in onTextChanged
      }
      MODE_LABEL -> activity.label = editable?.toString()?.trim { it <= ' ' }
      else -> activity.checkNumber = editable?.toString()?.trim { it <= ' ' }
    }
    when (mode) {
      MODE_AMOUNT -> {
      }
      MODE_LABEL -> activity.updateToolbarState()
      else -> activity.updateRecurrenceLabels()
    }
  }

  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

  }

  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    when (mode) {
      MODE_AMOUNT -> {
        val amount = try {
          // A comma becomes a decimal point, so "12,5" parses to 12.5; unparsable text, including
          // empty, yields 0.0.
          s.toString().replace(",", ".").toDouble()
        } catch (e: Exception) {
          0.0
        }
        // Page 0 negates the value, so 12.5 is stored as -12.5; every other page keeps it
        // positive.
        activity.amount = when (activity.amountViewPager.currentItem) {
          0 -> -amount
          else -> amount
        }
        activity.updateToolbarState()
      }
    }
  }

  companion object {
    const val MODE_AMOUNT = 0
    const val MODE_LABEL = 1
  }
}
