/*
 * Binds one payer bank account row in a RecyclerView, showing its name, masked IBAN, signed
 * balance and balance date. The card shape follows the model's place in its connection group, and
 * a tap hands the model to an optional callback. Every bind resets each field, the amount
 * visibility and the listener, so recycled rows keep nothing from earlier items.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.source.holder

import app.dialog.AmountContext
import app.dialog.FinancialValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cards.CardPosition
import com.pelnenex.androlinxo.featurebase.ui.order.model.OrderPayerModel
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import app.binding.TwoCardRowBinding
import app.tracking.data.BaseEncoder.Companion.maskCardNumber
import views.setClickAction

class OrderPayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = TwoCardRowBinding.bind(itemView)

    fun bind(model: OrderPayerModel, onClick: (OrderPayerModel.() -> Unit)? = null) {
        with(binding) {
            nameTextView.text = model.bankAccount.name

            // The IBAN goes through maskCardNumber before display.
            val formattedIban = maskCardNumber(model.bankAccount.iban)
            ibanTextView.text = formattedIban

            amountTextView.visibility = View.VISIBLE

            // A null at any level of the balance chain shows as 0.0.
            val amount = model.bankAccount.balance?.amount?.amount ?: 0.0
            // Loan balances are shown with the opposite sign
            val balance = when (model.bankAccount.type) {
                AccountTypeV3.LOAN -> -amount
                else -> amount
            }
            amountTextView.text = FinancialValue(value = balance, context = AmountContext.Payment).toString()

            dateTextView.text = model.getFormattedBalanceDate()

            setBackground(model)

            // The callback runs with the model as receiver; with no callback, a tap does nothing.
            itemView.setClickAction { onClick?.invoke(model) }
        }
    }

    private fun setBackground(model: OrderPayerModel) {
        binding.cardCell.position = (
            when {
                // The combined case is checked first, otherwise a one-item group would match FIRST
                // and get the wrong shape.
                model.isFirstInConnection && model.isLastInConnection -> CardPosition.UNIQUE
                model.isFirstInConnection -> CardPosition.FIRST
                model.isLastInConnection -> CardPosition.LAST
                else -> CardPosition.CENTER
            }
        )
    }
}
