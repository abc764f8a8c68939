/*
 * Binds one account row. At construction it looks up the required child views and packs them into
 * a CardPairHolder, which bind then fills from an AccountModel. bind writes the name, the optional
 * IBAN, the signed balance and the optional balance date. It also sets the card's position within
 * its connection group and routes clicks to the presenter. Because holders are recycled, each bind
 * shows or hides every optional field, so no text from a previous row lingers.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.holder

import app.dialog.AmountContext
import app.dialog.FinancialValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardPairHolder
import cards.CardPosition
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.TransferAccountsFragmentContract
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.AccountModel
import com.pelnenex.androlinxo.platypus3000.cards.CardCell
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import utils.findChildViewById
import views.setClickAction
import androidx.viewbinding.ViewBindings

class AccountModelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    // every child view is required; a missing one fails with its resource name
    private val binding: CardPairHolder = run {
        // viewId is overwritten before each lookup, so the thrown message names the first ID that
        // was not found. The sub-row layout is only checked for presence and not kept.
        var viewId = R.id.amountTextView
        val amountTextView = ViewBindings.findChildViewById<View>(itemView, viewId) as TextView?
        if (amountTextView != null) {
            // The root must itself be a CardCell; it is passed twice to CardPairHolder.
            val cardCell = itemView as CardCell
            viewId = R.id.dateTextView
            val dateTextView = ViewBindings.findChildViewById<View>(itemView, viewId) as TextView?
            if (dateTextView != null) {
                viewId = R.id.ibanTextView
                val ibanTextView = ViewBindings.findChildViewById<View>(itemView, viewId) as TextView?
                if (ibanTextView != null) {
                    viewId = R.id.nameTextView
                    val nameTextView = ViewBindings.findChildViewById<View>(itemView, viewId) as TextView?
                    if (nameTextView != null) {
                        viewId = R.id.subRowRelativeLayout
                        if ((ViewBindings.findChildViewById<View>(itemView, viewId) as RelativeLayout?) != null) {
                            return@run CardPairHolder(cardCell,
                                    amountTextView,
                                    cardCell,
                                    dateTextView,
                                    ibanTextView,
                                    nameTextView
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(viewId))
    }

    private fun setBackground(model: AccountModel) {
        // The checks run in order: first and last together give UNIQUE, then FIRST, then LAST. A
        // row that is neither, such as the middle one of three accounts, is CENTER.
        binding.secondCard.setPosition(
                if (model.isFirstInConnection && model.isLastInConnection) CardPosition.UNIQUE
                else if (model.isFirstInConnection) CardPosition.FIRST
                else if (model.isLastInConnection) CardPosition.LAST
                else CardPosition.CENTER)
    }

    fun bind(model: AccountModel, presenter: TransferAccountsFragmentContract.Actions) {
        binding.run {
            fourthText.text = model.account.name
            // Visibility is set in both branches, so a recycled view hides an IBAN left by a
            // previous account.
            if (model.hasIban()) {
                thirdText.visibility = View.VISIBLE
                thirdText.text = model.account.iban
            } else {
                thirdText.visibility = View.GONE
            }

            firstTitle.visibility = View.VISIBLE
            val balance = model.account.balance?.amount
            // A missing balance or amount shows as 0.0.
            val amountValue = balance?.amount ?: 0.0
            // Loans are negated for display: a loan amount of 1500.0 becomes -1500.0, while other
            // account types keep their sign.
            val value = if (model.account.type == AccountTypeV3.LOAN) -amountValue else amountValue
            firstTitle.text = FinancialValue(
                    value,
                    AmountContext.Payment
            ).toString()
            if (model.hasBalanceDate()) {
                secondTitle.visibility = View.VISIBLE
                secondTitle.text = model.getFormattedBalanceDate()
            } else {
                secondTitle.visibility = View.GONE
            }

            setBackground(model)

            // Set on every bind, so the click passes the model currently shown, not one from an
            // earlier binding.
            root.setClickAction { presenter.onClickAccountModel(model) }
        }
    }
}
