/*
 * Binds one beneficiary row. The constructor checks for the required child views and builds a
 * CardsBinding, which bind fills from a BeneficiaryModel. It shows the formatted IBAN when
 * present, the name, the card's place in its connection group and a check mark. A checked row both
 * plays the check-mark animation and reports its adapter position through
 * TransferAccountsListAdapterAction.onItemChecked. That report is how the adapter learns which
 * item to uncheck in updateItem.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.binding.CardsBinding
import cards.CardPosition
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.TransferAccountsFragmentContract
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.TransferAccountsListAdapterAction
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.BeneficiaryModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.helper.IbanHelper
import com.pelnenex.androlinxo.platypus3000.cards.CardCell
import utils.findChildViewById
import views.setClickAction
import androidx.viewbinding.ViewBindings

class BeneficiaryModelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    // every child view is required; a missing one fails with its resource name
    private val binding: CardsBinding = run {
        // The root is cast to CardCell before any lookup and passed twice to CardsBinding. viewId
        // tracks the last ID tried, so the error names the first missing one. rlSubrowContainer is
        // checked but not kept.
        val cardCell = itemView as CardCell
        var viewId = R.id.ivCheck
        val checkImageView = ViewBindings.findChildViewById<View>(itemView, viewId) as ImageView?
        if (checkImageView != null) {
            viewId = R.id.rlSubrowContainer
            if ((ViewBindings.findChildViewById<View>(itemView, viewId) as RelativeLayout?) != null) {
                viewId = R.id.tvIban
                val ibanTextView = ViewBindings.findChildViewById<View>(itemView, viewId) as TextView?
                if (ibanTextView != null) {
                    viewId = R.id.tvName
                    val nameTextView = ViewBindings.findChildViewById<View>(itemView, viewId) as TextView?
                    if (nameTextView != null) {
                        return@run CardsBinding(cardCell,
                                cardCell,
                                checkImageView,
                                ibanTextView,
                                nameTextView
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(viewId))
    }

    private fun animImageView(
            iv: ImageView,
            context: Context
    ) {
        // A new drawable is created on each call, so every bind of a checked row replays the
        // check-mark animation from the start.
        val animatedImageDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.transfer_av_checked_mark)
        iv.setImageDrawable(animatedImageDrawable)
        animatedImageDrawable!!.start()
    }

    private fun setBackground(model: BeneficiaryModel) {
        binding.apply {
            // First and last together give UNIQUE, then FIRST, then LAST, otherwise CENTER.
            secondCard.setPosition(
                    if (model.isFirstInConnection && model.isLastInConnection) CardPosition.UNIQUE
                    else if (model.isFirstInConnection) CardPosition.FIRST
                    else if (model.isLastInConnection) CardPosition.LAST
                    else CardPosition.CENTER)
        }
    }

    fun bind(model: BeneficiaryModel, position:Int, context: Context?, presenter: TransferAccountsFragmentContract.Actions, adapter: TransferAccountsListAdapterAction) {
        binding.run {
            if (model.hasIban()) {
                title.visibility = View.VISIBLE
                // IbanHelper.format produces the display form. Visibility is set in both branches,
                // so recycled views never keep an old IBAN.
                title.text = IbanHelper.format(model.beneficiary.iban ?: "")
            } else {
                title.visibility = View.GONE
            }

            subtitle.text = model.beneficiary.name

            setBackground(model)

            // Without a context, a checked row neither animates nor reports its position, and its
            // icon is cleared as for an unchecked one.
            if (model.isChecked && context != null) {
                adapter.onItemChecked(position)
                animImageView(icon, context)
            } else {
                // Clearing the drawable stops a recycled view from showing a check mark left by an
                // earlier row.
                icon.setImageDrawable(null)
            }

            root.setClickAction { presenter.onClickBeneficiaryModel(model) }
        }
    }
}
