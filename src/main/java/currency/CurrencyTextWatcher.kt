/*
 * Reformats a CurrencyEditText after each edit: it strips the text to digits (plus minus and slash
 * when negatives are allowed), stores the parsed number as rawValue, writes back locale-formatted
 * text and puts the cursor after the last digit.
 */
package currency

import android.text.Editable
import android.text.TextWatcher
import app.launch.AppUtils
import com.pelnenex.androlinxo.components.ui.currencyedittext.CurrencyEditText

class CurrencyTextWatcher(val editText: CurrencyEditText) : TextWatcher {
    /**
     * The setText call re-enters afterTextChanged while this is true; that nested call only resets
     * it to false, which keeps the watcher from reacting to its own edits.
     */
    var selfChanging = false
    var lastText: String = ""

    init {
        this.lastText = ""
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        var currency: String?
        var parsed = 0L

        if (!selfChanging) {
            selfChanging = true
            val string = editable.toString()

            if (string.length == 0) {
                lastText = ""
                editText.rawValue = 0L
                editText.setText("")
                return
            } else {
                // With negatives allowed, "-1,234.50" becomes "-123450"; otherwise it becomes
                // "123450".
                currency =
                    if (editText.allowNegativeValues) Regex("[^0-9/-]").replace(
                        string,
                        ""
                    ) else Regex("[^0-9]").replace(
                        string,
                        ""
                    )

                // An empty or lone-minus result keeps the old rawValue; text that fails toLong,
                // such as "1-2", sets it to 0.
                if (currency != "" && currency != "-") {
                    try {
                        parsed = currency.toLong()
                    } catch (e: NumberFormatException) {
                        // Ignore
                    }
                    editText.rawValue = parsed
                }

                var formatted: String?

                try {
                    val currentLocale = editText.currentLocale
                    if (currentLocale != null)
                        formatted = AppUtils.formatCurrency(
                            currency,
                            currentLocale,
                            editText.defaultLocale,
                            editText.decimalDigits
                        )
                    else
                        formatted = lastText
                } catch (e: IllegalArgumentException) {
                    formatted = lastText
                }
                // No locale, a null result or an IllegalArgumentException all fall back to
                // lastText, so the field keeps its previous formatting.
                if (formatted == null) {
                    formatted = lastText
                }
                editText.setText(formatted)
                lastText = formatted
                val text = editText.text.toString()
                // For "$12.50 USD" the last digit is at index 5, so the cursor goes to 6; with no
                // digit it goes to 1, and only when the text is not empty.
                var maxI = 0
                var i = 0
                while (i < text.length) {
                    if (Character.isDigit(text[i])) {
                        maxI = i
                    }
                    i++
                }
                val selection = maxI + 1
                if (text.length >= selection) {
                    editText.setSelection(selection)
                    return
                }
                return
            }
        }
        selfChanging = false
    }
}
