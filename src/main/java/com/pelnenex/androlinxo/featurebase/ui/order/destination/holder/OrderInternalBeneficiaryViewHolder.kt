/*
 * Binds an OrderInternalBeneficiaryModel into a two-card row showing the account name, masked
 * IBAN, signed balance and balance date, and sets the card position from the model's group flags.
 * Taps pass the model to the optional callback.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.destination.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AmountContext
import app.dialog.FinancialValue
import app.binding.TwoCardBinding
import cards.CardPosition
import com.pelnenex.androlinxo.featurebase.ui.order.model.OrderInternalBeneficiaryModel
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import app.tracking.data.BaseEncoder.Companion.maskCardNumber
import views.setClickAction

class OrderInternalBeneficiaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = TwoCardBinding.bind(itemView)

    fun bind(model: OrderInternalBeneficiaryModel, onClick: ((OrderInternalBeneficiaryModel) -> Unit)? = null) {
        binding.apply {
            secondAmount.text = model.bankAccount.name
            firstAmount.text = maskCardNumber(model.bankAccount.iban)
            firstTitle.visibility = View.VISIBLE
            // A missing balance at any level of the chain shows as 0.0 rather than leaving the
            // field empty.
            val rawAmount =
                model.bankAccount.balance?.amount?.amount ?: 0.0
            // Loan balances are shown with the opposite sign
            val cleanAmount =
                if (model.bankAccount.type == AccountTypeV3.LOAN) {
                    -rawAmount
                } else {
                    rawAmount
                }
            // Example: a LOAN account with raw amount -250.0 becomes 250.0 before FinancialValue
            // formats it in the Payment context.
            firstTitle.text = (FinancialValue(cleanAmount, AmountContext.Payment).toString())
            secondTitle.text = model.getFormattedBalanceDate()
            setBackground(model)
            // Set again on every bind so a recycled holder reports its current model, not an
            // earlier one.
            root.setClickAction {
                onClick?.invoke(model)
            }
        }
    }

    private fun setBackground(model: OrderInternalBeneficiaryModel) {
        // Same first/last mapping as the alias row, applied to firstCard.
        binding.firstCard.position = (
            when {
                model.isFirstInConnection && model.isLastInConnection -> CardPosition.UNIQUE
                model.isFirstInConnection -> CardPosition.FIRST
                model.isLastInConnection -> CardPosition.LAST
                else -> CardPosition.CENTER
            }
        )
    }
}
