/*
 * Formats a monetary amount as a currency string and as colored Android spans. Construction pulls
 * resources, dynamic data and preferences from the app component. It then configures a
 * per-instance NumberFormat whose fraction digits depend on the amount context, the RoundedAmounts
 * preference and decimals. toString applies that format, turns parenthesized negatives into minus
 * signs and may mask digits under StealthMode. Every coloring method starts from toString.
 */
package app.dialog

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import app.account4.FragmentInjector
import compat.ColorResolver
import app.injection.AppComponent
import com.pelnenex.androlinxo.components.R
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import observers.Observer
import observers.SharedPreferencesStore

class FinancialValue(
  val value: Double = 0.0,
  context: AmountContext = AmountContext.Default,
  private val decimals: Int = -1,
  val currencyCode: String = "EUR"
) {

  /**
   * The secondary constructors keep decimals at -1, which leaves the currency's default fraction
   * digits unless rounding forces zero.
   */
  constructor(value: Double) : this(value, AmountContext.Default, -1)

  constructor(value: Double, shortFormat: AmountContext) : this(value, shortFormat, -1)

  constructor(value: Double, currencyCode: String) : this(value, AmountContext.Default, -1, currencyCode)

  /**
   * When false, toString shows the real digits even if StealthMode is on.
   */
  var stealthAware: Boolean = true

  /**
   * Yields the same configured formatter that toString uses, read on first access.
   */
  val lazyRoundedValue: Lazy<NumberFormat> = lazy { numberFormat }

  /**
   * formatColored and primaryColored need this for a Context; reading it before it is set throws
   * UninitializedPropertyAccessException.
   */
  lateinit var res: ResourceProvider
  private lateinit var dynamicDataInterface: DynamicDataInterface
  private lateinit var preferences: Observer
  private val numberFormat: NumberFormat

  /**
   * The injected fields are set only when FragmentInjector.appComponent is non-null, and the
   * preference reads below and in toString depend on them.
   */
  init {
    val component: AppComponent? = FragmentInjector.appComponent
    if (component != null) {
      res = component.resourceProvider.get()
      dynamicDataInterface = component.dynamicDataProvider.get() as DynamicDataInterface
      preferences = component.preferencesProvider.get() as Observer
    }

    // Currency.getInstance throws IllegalArgumentException for an unknown currencyCode. HALF_UP
    // rounds a tie such as 2.5 up to 3 rather than to the nearest even digit.
    numberFormat = NumberFormat.getCurrencyInstance().clone() as NumberFormat
    numberFormat.currency = Currency.getInstance(currencyCode)
    numberFormat.roundingMode = RoundingMode.HALF_UP
    numberFormat.isGroupingUsed = true

    // Because && binds tighter than ||, zero fraction digits apply when the context ordinal is 6,
    // or when it is 0 and RoundedAmounts is set, so preferences are read only for ordinal 0; e.g.
    // 12.5 then shows as 13. Otherwise a decimals value above -1 sets an explicit digit count.
    if (context.ordinal == 0 && (preferences as SharedPreferencesStore)
            .getBoolean("RoundedAmounts", false) || context.ordinal == 6)
      numberFormat.maximumFractionDigits = 0
    else if (decimals > -1)
      numberFormat.maximumFractionDigits = decimals
  }

  override fun toString(): String {
    var value = numberFormat.format(this.value)
    // A parenthesized negative such as (5.00) becomes -5.00.
    value = value.replace("(", "-").replace(")", "")
    // Under StealthMode each digit is swapped for the character from getTodayCharacter while
    // separators and the symbol stay, so 1,234 becomes four of that character around the comma.
    if (stealthAware && (preferences as SharedPreferencesStore).getBoolean("StealthMode", false)) {
      val `val` = value
      value = `val`.replace("\\d".toRegex(), dynamicDataInterface.getTodayCharacter())
    }
    return value
  }

  fun colorize(color: Int): SpannableString {
    val s: String = toString()
    val coloredAmount = SpannableString(s)
    coloredAmount.setSpan(ForegroundColorSpan(color), 0, s.length, 0)
    return coloredAmount
  }

  /**
   * Picks a low and a high color by style, then colors the whole string with the low color when
   * value is below threshold, or equal to it when inclusive, and with the high color otherwise;
   * e.g. value 0 with threshold 0 gets the high color unless inclusive is set.
   */
  fun formatColored(colorFormatting: AmountStyle, threshold: Double, inclusive: Boolean, strikethrough: Boolean): SpannableString {
    val s: String = toString()
    val coloredAmount = SpannableString(s)
    var lowValue: Int
    var highValue: Int
    val context = res.context

    when (colorFormatting) {
      AmountStyle.PremiumSavings -> {
        lowValue = ColorResolver.getColor(context, R.color.primarySystem)
        highValue = ColorResolver.getColor(context, R.color.primaryPositive)
      }
      AmountStyle.SpendingBudgetDistance -> {
        lowValue = ColorResolver.getColor(context, R.color.primaryNegative)
        highValue = ColorResolver.getColor(context, R.color.primarySystem)
      }
      AmountStyle.Neutral -> {
        lowValue = ColorResolver.getColor(context, R.color.secondarySystem)
        highValue = ColorResolver.getColor(context, R.color.secondarySystem)
      }
      else -> {
        lowValue = ColorResolver.getColor(context, R.color.primaryNegative)
        highValue = ColorResolver.getColor(context, R.color.primaryPositive)
      }
    }

    val color: Int = if (value < threshold || inclusive && value == threshold) lowValue else highValue
    coloredAmount.setSpan(ForegroundColorSpan(color), 0, s.length, 0)
    if (strikethrough)
      coloredAmount.setSpan(StrikethroughSpan(), 0, s.length, 0)
    return coloredAmount
  }

  /**
   * With threshold 0 and exclusive comparison, negative amounts get the low color and zero and
   * positive amounts get the high color.
   */
  fun formatWithColorFormatting(colorFormatting: AmountStyle): SpannableString {
    return formatColored(colorFormatting, 0.0, false, false)
  }

  companion object {
    fun primaryColored(financialValue: FinancialValue): SpannableString {
      // Relies on res, so the value must have been built while the app component was available.
      return financialValue.colorize(ColorResolver.getColor(financialValue.res.context, R.color.primarySystem))
    }
  }
}
