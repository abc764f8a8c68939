/*
 * Fills one payment row of DetailsPanelBinding from a PaymentModel. The status picks one of three
 * looks. CREATED hides both detail panels and uses a neutral drawable. INITIATED shows the bank
 * message, if there is one, with a positive drawable. Every other status is shown as a failure,
 * with a negative drawable and error text. Amount, label, source, destination and reference are
 * then written the same way for all statuses.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.historical.holder

import android.content.Context
import android.text.Html
import android.view.View
import compat.ColorResolver
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.transfer.helper.PaymentErrorMessage
import com.pelnenex.androlinxo.featurebase.ui.transfer.helper.StatusDrawable
import com.pelnenex.androlinxo.featurebase.ui.transfer.helper.StripeAnimation
import com.pelnenex.androlinxo.featurebase.ui.transfer.historical.TransferHistoricalFragmentContract
import com.pelnenex.androlinxo.featurebase.ui.transfer.historical.model.PaymentModel
import com.pelnenex.domain.payment.PaymentAccountInfo
import app.currency.AmountInput
import app.binding.DetailsPanelBinding
import app.dialog.AmountContext
import app.dialog.FinancialValue
import views.setClickAction

class PaymentViewHolder(itemView: View) : BaseViewHolder(itemView), StripeAnimation.IStripeAnimation {
    /**
     * Set once in init and reused by every bind as the holder is recycled.
     */
    private val binding: DetailsPanelBinding
    /**
     * Each branch sets both panel visibilities explicitly, so a recycled holder keeps none from
     * its previous payment's status.
     */
    internal fun bind(model: PaymentModel, context: Context, view: TransferHistoricalFragmentContract.View) {
        val drawable: StatusDrawable
        if (model.payment.status == "CREATED") {
            binding.contentLayout.visibility = View.GONE
            binding.containerLayout.visibility = View.GONE
            // Neutral look: secondarySystem, with tertiarySystem as the third argument, which the
            // other branches leave null.
            drawable = StatusDrawable(
                    ColorResolver.getColor(
                            context, R.color.secondarySystem), true, ColorResolver.getColor(context, R.color.tertiarySystem), null, true, 0, 0)
        } else {
            if (model.payment.status == "INITIATED") {
                binding.contentLayout.visibility = View.VISIBLE
                binding.contentLayout.setClickAction { view.showResendPaymentPopup() }
                val message = model.payment.bankMessage
                // isNullOrEmpty keeps the message panel hidden for both a null and an empty bank
                // message.
                if (!message.isNullOrEmpty()) {
                    binding.containerLayout.visibility = View.VISIBLE
                    val messageStatus = model.payment.bankMessage
                    binding.amountText.text = messageStatus
                    binding.amountText.setTextColor(ColorResolver.getColor(context, R.color.secondarySystem))
                } else {
                    binding.containerLayout.visibility = View.GONE
                }
                drawable = StatusDrawable(ColorResolver.getColor(context, R.color.primaryPositive), true, null, null, true, 0, 0)
            } else {
                // Any status other than CREATED or INITIATED lands here and is treated as a
                // failure.
                binding.contentLayout.visibility = View.VISIBLE
                binding.contentLayout.setClickAction { view.showResendPaymentPopup() }
                val reasons = model.payment.errorReasons
                // The error panel shows only when errorReasons is non-null; PaymentErrorMessage
                // builds its text from both status and reasons.
                if (reasons != null) {
                    binding.containerLayout.visibility = View.VISIBLE
                    val errorStatus = PaymentErrorMessage.paymentStatusToString(model.payment.status, model.payment.errorReasons)
                    binding.amountText.text = errorStatus
                    binding.amountText.setTextColor(ColorResolver.getColor(context, R.color.primaryNegative))
                } else {
                    binding.containerLayout.visibility = View.GONE
                }
                drawable = StatusDrawable(ColorResolver.getColor(context, R.color.primaryNegative), true, null, null, true, 0, 0)
            }
        }
        // A fresh drawable is built on every bind, then set as the footer background and started.
        binding.footerLayout.background = drawable
        drawable.start()
        val mAmount = AmountInput()
        // The amount passes through its string form into AmountInput, and the parsed value is
        // displayed through FinancialValue.toString with the Payment context.
        mAmount.acceptInput(model.payment.amount.toString())
        val amountValue = FinancialValue(mAmount.parseAmount(), AmountContext.Payment)
        binding.titleText.text = amountValue.toString()
        binding.balanceText.text = model.payment.label
        val sourceString = (if (model.payment.sourceAccountInfo != null && model.payment.sourceAccountInfo!!.iban != null) "\n" +
                String.format(context.resources.getString(R.string.transfer_historical_iban), model.payment.sourceAccountInfo?.iban) else "")
        binding.statusText.text = String.format(context.resources.getString(R.string.transfer_historical_from),
                "${model.payment.sourceAccountInfo?.name ?: ""}$sourceString")
        val beneficiaryString =
                (if (model.payment.beneficiaryInfo != null && model.payment.beneficiaryInfo!!.iban != null) "\n" +
                        String.format(
                                context.resources.getString(R.string.transfer_historical_iban),
                                model.payment.beneficiaryInfo?.iban) else "")
        var name = "${model.payment.beneficiaryInfo?.name ?: ""}$beneficiaryString"
        val destinationAccountInfo = model.payment.destinationAccountInfo
        // When present, a destination account replaces the beneficiary text entirely, even if its
        // own name is null, leaving only the IBAN line or an empty name.
        if (destinationAccountInfo != null) {
            var accountInfoString = ""
            val paymentAccountInfo: PaymentAccountInfo? = model.payment.destinationAccountInfo
            if (paymentAccountInfo != null && paymentAccountInfo.iban != null) {
                accountInfoString = "\n" +
                        String.format(
                                context.resources.getString(R.string.transfer_historical_iban),
                                model.payment.destinationAccountInfo?.iban)
            }
            name = "${destinationAccountInfo.name ?: ""}$accountInfoString"

        }
        binding.subtitleText.text = String.format(context.resources.getString(R.string.transfer_historical_to), name)
        // Parsed as legacy HTML so that markup in the transfer_historical_number resource renders
        // as styled text around the reference id.
        binding.dateText.text = Html.fromHtml(
                String.format(context.resources.getString(R.string.transfer_historical_number),
                        model.payment.referenceId), Html.FROM_HTML_MODE_LEGACY)
    }

    override fun animationStarted() {}

    init {
        binding = DetailsPanelBinding.bind(itemView)
    }
}
