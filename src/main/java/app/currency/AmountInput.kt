/*
 * Holds the amount the user is typing as raw text and turns it into euro strings in the default
 * locale's currency format. acceptInput checks each new full text before storing it in amountText.
 * keyboardAmount shows that text while typing, with as many decimals as were typed.
 * formatEurosWithCents and parseAmount give the final two-decimal text and the number, and fall
 * back to zero when the text does not parse.
 */
package app.currency

import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class AmountInput {
    /**
     * Raw typed text; every method re-parses it on each call rather than caching a number.
     */
    var amountText: String = ""

    /**
     * Returns the display text while typing: the number of fraction digits follows what was typed
     * after the dot, and a trailing dot is shown as the locale's decimal separator.
     */
    fun keyboardAmount(): String {
        val format = NumberFormat.getCurrencyInstance().clone() as NumberFormat
        format.currency = Currency.getInstance("EUR")
        val amount: Double = try {
            amountText.toDouble()
        } catch (e: NumberFormatException) {
            // Only text that starts with a dot gets a second try: "." becomes "0." and parses to
            // 0.0, while anything else, including empty text, shows zero with no decimals.
            if (amountText.indexOf(".") != 0) {
                format.maximumFractionDigits = 0
                return format.format(0L)
            }
            "0$amountText".toDouble()
        }
        val needCentsFormat: Boolean

        if (amountText.contains(".")) {
            val splitFloat = amountText.split(".")

            when {
                splitFloat.size == 1 -> {
                    format.maximumFractionDigits = 0
                    needCentsFormat = true
                }

                // A trailing dot, as in "12.", shows no decimals here, and the separator is added
                // back below.
                splitFloat[1].isEmpty() -> {
                    format.maximumFractionDigits = 0
                    needCentsFormat = true
                }

                splitFloat[1].length == 1 -> {
                    // Setting the maximum below the currency format's minimum also lowers the
                    // minimum, so "12.5" shows one decimal, not two.
                    format.maximumFractionDigits = 1
                    needCentsFormat = false
                }

                else -> {
                    format.maximumFractionDigits = 2
                    needCentsFormat = false
                }
            }

        } else {
            format.maximumFractionDigits = 0
            needCentsFormat = false
        }

        var formatedAmount = format.format(amount)
        // keep the typed decimal separator visible right after the last digit
        if (needCentsFormat) {
            // The separator is the one of the default format locale, which the currency format
            // also uses.
            val splitIndex = formatedAmount.indexOfLast { it.isDigit() } + 1
            val amountWithoutCentsSpace = formatedAmount.substring(0, splitIndex)
            // Whatever follows the last digit, such as a currency symbol or space, goes after the
            // added separator.
            val cents = formatedAmount.substring(splitIndex, formatedAmount.length)
            formatedAmount = amountWithoutCentsSpace + DecimalFormatSymbols.getInstance().decimalSeparator + cents
        }
        return formatedAmount
    }

    /**
     * Always shows two decimals; text that does not parse, including "" and ".", is shown as zero.
     */
    fun formatEurosWithCents(): String {
        val format = NumberFormat.getCurrencyInstance().clone() as NumberFormat
        format.currency = Currency.getInstance("EUR")
        val amount: Double = try {
            amountText.toDouble()
        } catch (e: NumberFormatException) {
            format.maximumFractionDigits = 2
            return format.format(0L)
        }
        format.maximumFractionDigits = 2

        return format.format(amount)
    }

    /**
     * Numeric value of the text, or 0.0 when it does not parse.
     */
    fun parseAmount(): Double {
        return try {
            amountText.toDouble()
        } catch (e: NumberFormatException) {
            0.0
        }
    }

    /**
     * Checks the whole new text, not a single key, and stores it only when it returns true; on
     * false, amountText is left unchanged.
     */
    @Suppress("MaxLineLength")
    fun acceptInput(value: String): Boolean {
        if (value == "00") {
            // Not valid
            return false
        }
        // Typing after a lone "0" keeps only the second character, so "05" becomes "5".
        if (amountText == "0" && value != "00" && value.length >= 2) {
            amountText = value.substring(1, 2)
            return true
        }
        // Empty or dot-only text is stored without the range check.
        if (value == "." || value.isEmpty()) {
            amountText = value
            return true
        }
        if (value.contains(".")) {
            // A trailing dot is allowed after at most seven digits, the most the range allows:
            // "123." passes.
            if (value.endsWith(".") && value.length > 8) {
                // Too long, not valid
                return false
            }
            val decimalPart = value.substring(value.indexOf("."))
            // decimalPart includes the dot, so at most three characters allows two decimals:
            // "1.25" passes, while "1.255" fails.
            if (decimalPart.length > 3) {
                // More than 3 chars from the dot, not valid
                return false
            }
        }
        try {
            val amount = value.toDouble() // test if can parse a Double
            if (!(amount <= 9999999.0) || !(0.0 <= amount)) {
                // # too high or negative
                return false
            }
        } catch (e: NumberFormatException) {
            // Not a number
            return false
        }
        amountText = value
        return true
    }
}
