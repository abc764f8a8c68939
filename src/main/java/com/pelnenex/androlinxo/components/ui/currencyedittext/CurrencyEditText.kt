/*
 * Holds a currency amount as a Long of minor units, which is the decimal value times
 * 10^decimalDigits, and shows it as text formatted through AppUtils.formatCurrency. A
 * CurrencyTextWatcher is attached at construction, and the hint defaults to a currency symbol.
 * setRawValueForText and setRawValueForHint scale a Double to that Long, round it and write the
 * formatted string back. The getDouble methods divide by the same power of ten and treat the -1
 * marker as zero.
 */
package com.pelnenex.androlinxo.components.ui.currencyedittext

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import currency.CurrencyTextWatcher
import logging.AppLogger
import app.launch.AppUtils
import com.pelnenex.androlinxo.components.R
import java.util.Currency
import java.util.Locale
import kotlin.math.pow

class CurrencyEditText(context: Context, attrs: AttributeSet): AppCompatEditText(context, attrs) {
    /**
     * Switching this on sets decimalDigits to 0 and switching it off sets it to 2, which changes
     * the scale used by every later conversion.
     */
    var roundingMode = false
        set(value) {
            field = value
            decimalDigits = if (value) 0 else 2
        }

    var defaultLocale: Locale = DEFAULT_LOCALE

    private var rawHintValue: Long = -1
    // -1 means that no value has been set yet
    var rawValue: Long = -1

    var decimalDigits = 2

    var currentLocale: Locale? = defaultLocale

    private var textWatcher: CurrencyTextWatcher? = null
    var allowNegativeValues = false

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED

        textWatcher?.let {
            removeTextChangedListener(it)
        }
        textWatcher = CurrencyTextWatcher(this)
        addTextChangedListener(textWatcher)

        val attributesArray = context.obtainStyledAttributes(attrs, R.styleable.CurrencyEditText)
        // A hint given in XML is kept, and only a view with no hint gets the currency symbol; at
        // this point currentLocale still equals DEFAULT_LOCALE.
        if (getHintString() == null) {
            hint = getDefaultHintValue()
        }
        allowNegativeValues = attributesArray.getBoolean(R.styleable.CurrencyEditText_allow_negative_values, false)
        attributesArray.recycle()
    }

    /**
     * Falls back from currentLocale to defaultLocale and then to DEFAULT_LOCALE, because
     * Currency.getInstance throws for a null locale or one with no supported country; only the
     * last lookup is left uncaught.
     */
    private fun getDefaultHintValue(): String? {
        return try {
            Currency.getInstance(currentLocale).symbol
        } catch (ex: Exception) {
            AppLogger.tree.w("An error occurred while getting currency symbol for hint using locale '%s', falling back to defaultLocale $currentLocale".format(currentLocale))
            try {
                Currency.getInstance(defaultLocale).symbol
            } catch (ex: Exception) {
                AppLogger.tree.w("An error occurred while getting currency symbol for hint using default locale '%s', falling back to USD $defaultLocale".format(defaultLocale))
                Currency.getInstance(DEFAULT_LOCALE).symbol
            }
        }
    }

    private fun getHintString(): String? {
        return hint?.toString()
    }


    fun formatValue(rawValue: Long): String {
        return AppUtils.formatCurrency(rawValue.toString(), currentLocale ?: defaultLocale, defaultLocale, decimalDigits)
    }

    fun getDoubleRawHintValue(): Double {
        return (if (rawHintValue == -1L) 0.0 else rawHintValue.toDouble()) / 10.0.pow(decimalDigits)
    }

    fun getDoubleRawValue(): Double {
        return (if (rawValue == -1L) 0.0 else rawValue.toDouble()) / 10.0.pow(decimalDigits)
    }

    fun setRawValueForHint(hintValue: Double) {
        // With two digits, 12.34 becomes round(1234.0) = 1234, and getDoubleRawHintValue turns it
        // back into 12.34.
        rawHintValue = if (hintValue == 0.0) 0 else
            Math.round(10.0.pow(decimalDigits) * hintValue)
        hint = formatValue(rawHintValue)
    }

    fun setRawValueForText(textValue: Double) {
        val newValue = if (textValue == 0.0) 0L else
            Math.round(10.0.pow(decimalDigits) * textValue)
        // Returning on an unchanged value avoids a redundant setText, which would fire the
        // attached text watcher again.
        if (newValue == rawValue) { return } else { rawValue = newValue}

        val formattedValue = formatValue(newValue)
        if (text.toString() != formattedValue) {
            setText(formattedValue)
        }
    }

    fun setValue(rawValue: Long) {
        val formattedValue = formatValue(rawValue)
        setText(formattedValue)
    }

    companion object {
        val DEFAULT_LOCALE = Locale.FRANCE
    }

}
