/*
 * Turns TransactionSearchParams into display text. amountDescription picks a localized amount
 * phrase, and normalizeKeywords joins the labels into one search string.
 */
package app.account.label

import com.pelnenex.androlinxo.featurebase.R
import app.text.CommonUtils.getStringRes
import app.transactions3.TransactionSearchParams
import kotlin.math.abs

/**
 * An exact amount wins over min/max. Only isIncome == true selects the income strings; null or
 * false select expense. Values are shown as absolute, so -25 formats as 25. The result is an empty
 * string when no amount is set.
 */
fun TransactionSearchParams.amountDescription(): String {
   val amount = this.amount
   val minAmount = this.minAmount
   val maxAmount = this.maxAmount
   val incomeOnly = this.isIncome

   return when {
      amount != null    ->
         if (incomeOnly == true)
            getStringRes(R.string.search_amount_specific_income).format(abs(amount))
         else
            getStringRes(R.string.search_amount_specific_expense).format(abs(amount))

      minAmount != null && maxAmount != null -> {
         if (incomeOnly == true)
            getStringRes(R.string.search_amount_range_income).format(abs(minAmount), abs(maxAmount))
         else
            getStringRes(R.string.search_amount_range_expense).format(abs(minAmount), abs(maxAmount))
      }
      minAmount != null -> {
         if (incomeOnly == true)
            getStringRes(R.string.search_amount_range_min_only_income).format(abs(minAmount))
         else
            getStringRes(R.string.search_amount_range_min_only_expense).format(abs(minAmount))
      }
      maxAmount != null -> {
         if (incomeOnly == true)
            getStringRes(R.string.search_amount_range_max_only_income).format(abs(maxAmount))
         else
            getStringRes(R.string.search_amount_range_max_only_expense).format(abs(maxAmount))
      }
      else              -> ""
   }
}

/**
 * Each label is followed by a space, then characters <= ' ' are trimmed from both ends and runs of
 * spaces are collapsed. For example, ["  coffee", "shop"] gives "coffee shop".
 */
fun TransactionSearchParams.normalizeKeywords(): String? {
   val sb = StringBuilder()
   labels?.forEach { keyword ->
      sb.append(keyword)
      sb.append(" ")
   }
   var start = 0
   var end: Int = sb.length - 1
   var startTrimming = false
   // Start advances past leading whitespace; after the first other character, end moves back
   // instead. All-whitespace input leaves an empty slice.
   while (start <= end) {
      val p = if (!startTrimming) start else end
      val match = sb[p] <= ' '
      if (!startTrimming) {
         if (!match) startTrimming = true else start++
      } else {
         if (match) end-- else break
      }
   }
   val normalizedSearch = sb.subSequence(start, end + 1)
   val normalizeKeywords = normalizedSearch.replace(Regex(" +"), " ")
   // Null labels, empty labels or labels with only whitespace give null.
   return normalizeKeywords.ifEmpty { null }
}
