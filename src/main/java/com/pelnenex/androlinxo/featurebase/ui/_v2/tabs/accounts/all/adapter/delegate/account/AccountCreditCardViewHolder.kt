/*
 * Binds one credit card summary row. The root gets a grey or normal block background depending on
 * the error state, carries the card id and outer position as view tags, and receives the optional
 * click action. The row shows the card name and the coloured balance. The third line is shown only
 * when a next payment date exists; it is then built as a spanned string of label, formatted date
 * and, when present, the next payment amount.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.account

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.SummaryBinding
import compat.ColorResolver
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountCreditCardInfo
import app.dialog.AmountStyle
import app.dialog.DateFormatter
import app.dialog.FinancialValue
import app.text.CommonUtils
import views.setClickAction

/**
 * Day without padding followed by the full month name, for example 5 March in an English locale,
 * passed to DateFormatter.formatRelative as the pattern.
 */
private const val NEXT_PAYMENT_DATE_FORMAT: String = "d MMMM"

class AccountCreditCardViewHolder(itemView: View, private val index: Int, private val onClickListener: View.OnClickListener?): RecyclerView.ViewHolder(itemView) {

    private val binding: SummaryBinding  = SummaryBinding.bind(itemView)

    fun bind(accountCreditCardInfo: AccountCreditCardInfo, isInError: Boolean) {
        binding.root.run {
            if (isInError) {
                background = ColorResolver.getDrawable(context, R.drawable.block_background_grey)
            } else {
                background = ColorResolver.getDrawable(context, R.drawable.block_background)
            }
            // Hide the third text for now as next payment will be only shown if next payment date is not null
            binding.thirdText.visibility = View.GONE
            // These tags let the single shared click listener tell which card and which outer list
            // position were tapped.
            setTag(R.id.cb_id_tag, accountCreditCardInfo.id)
            setTag(R.id.position_tag, index)
            onClickListener?.let { binding.root.setClickAction(it) }
        }
        binding.secondText.text = accountCreditCardInfo.cardName
        // A null balance sets a null text, which leaves firstText empty rather than showing zero.
        binding.firstText.text = accountCreditCardInfo.balance?.formatWithColorFormatting(AmountStyle.ColoredExpense)
        accountCreditCardInfo.nextPaymentDate?.let { nextPaymentDate ->
            binding.thirdText.apply {
                this.visibility = View.VISIBLE
                val nextPaymentDateText = DateFormatter.formatRelative(binding.root.context, nextPaymentDate, NEXT_PAYMENT_DATE_FORMAT, binding.root.context.getString(R.string.date_on).lowercase())
                text = SpannableStringBuilder().append(CommonUtils.getStringRes(R.string.next_outstanding_amount)).let {
                    it.append(" ").append(nextPaymentDateText)
                    accountCreditCardInfo.nextPaymentAmount?.let { nextPaymentAmount ->
                        it.append(" : " + FinancialValue.primaryColored(nextPaymentAmount))
                    }
                    // Both spans use flags 0 and cover the whole text: first the small body style,
                    // then the secondary colour.
                    it.setSpan(TextAppearanceSpan(binding.root.context, R.style.TextStyle_SmallBody), 0, it.length, 0)
                    it.setSpan(ForegroundColorSpan(ColorResolver.getColor(binding.root.context, R.color.secondarySystem)), 0, it.length, 0)
                    // The emphasised style covers the first occurrence of the date text. For
                    // example, with a 12 character label, the space sits at index 12 and the date
                    // starts at index 13.
                    nextPaymentDateText?.let { longdate ->
                        it.setSpan(TextAppearanceSpan(binding.root.context, R.style.TextStyle_SmallBody_Em), it.indexOf(longdate, 0), it.indexOf(longdate, 0) + longdate.length, 0)
                        it.setSpan(ForegroundColorSpan(ColorResolver.getColor(binding.root.context, R.color.secondarySystem)), 0, it.length, 0)
                    }
                    // The builder itself becomes thirdText's text.
                    it
                }
            }
        }
    }
}
