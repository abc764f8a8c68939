/*
 * Binds one AccountPromotionalItem to a row holding two card views: a Braze promotional card and a
 * Yelloan card. bind first hides both, then shows and fills each card whose check on the item
 * passes, so the two checks decide independently. The Braze path sets container visibility, click
 * handlers tied to the item's position, the image, the texts and an unread badge. The Yelloan path
 * passes the item to the Yelloan card and attaches its two callbacks.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.promotional

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountPromotionalItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.BrazeItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.YelloanItem
import app.binding.PromotionalCardsBinding
import app.text.CommonUtils
import views.setClickAction

internal class PromotionalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = PromotionalCardsBinding.bind(itemView)

    fun bind(accountPromotionalItem: AccountPromotionalItem,
             clickOnTopContentCards: View.OnClickListener?,
             launchContentCardsList: View.OnClickListener?,
             clickOnPromoCard: View.OnClickListener?,
             clickOnComputeYelloanCard: (() -> Unit)?) {

        // Hiding both first matters because holders are reused; without it, a card shown for an
        // earlier item would stay visible.
        binding.yelloanCard.visibility = View.GONE
        binding.promotionalCard.visibility = View.GONE

        if (accountPromotionalItem.isBrazeItem()) {
            binding.promotionalCard.visibility = View.VISIBLE
            bindBrazeItem(accountPromotionalItem, clickOnTopContentCards, launchContentCardsList)
        }

        if (accountPromotionalItem.isYelloanItem()) {
            binding.yelloanCard.visibility = View.VISIBLE
            bindYelloanItem(accountPromotionalItem, clickOnPromoCard, clickOnComputeYelloanCard)
        }
    }

    private fun bindBrazeItem(accountPromotionalItem: AccountPromotionalItem,
                              clickOnTopContentCards: View.OnClickListener?,
                              launchContentCardsList: View.OnClickListener?) {
        binding.promotionalCard.topContainerVisibility(accountPromotionalItem.showTop ?: false)
        binding.promotionalCard.bottomContainerVisibilty(accountPromotionalItem.showBottom ?: false)
        // Resets the button and badge to the zero-count state before this item's count is applied,
        // so a badge from a reused row does not linger.
        binding.promotionalCard.binding.smallButton.visibility = View.VISIBLE
        binding.promotionalCard.binding.badge.visibility = View.GONE

        (accountPromotionalItem.promotionalItem as BrazeItem?)?.let { brazeItem ->
            clickOnTopContentCards?.let { binding.promotionalCard.clickListenerOnTopContainer(it, brazeItem.position) }
            launchContentCardsList?.let { binding.promotionalCard.clickListenerOnBottomContainer(it, brazeItem.position) }
            // An empty URL hides the top picture, while a null URL leaves the picture untouched.
            brazeItem.pictureUrl?.let {
                if (it.isNotEmpty()) {
                    binding.promotionalCard.setImage(it)
                } else {
                    binding.promotionalCard.topContainerPictureVisibility(false)
                }
            }
            binding.promotionalCard.setTitleAndSubtitle(brazeItem.title, brazeItem.subtitle)
            // Sets the header to a fixed string resource after the item's own title and subtitle
            // have been applied.
            binding.promotionalCard.binding.titleText.text = CommonUtils.getStringRes(R.string.all_my_news)
            binding.promotionalCard.setButtonText(CommonUtils.getStringRes(R.string.content_cards_discover))
            brazeItem.numberUnviewedContentCards?.let {
                // For example, a count of 3 hides the small button and shows a badge reading 3 on
                // the primaryNegative colour. A count of 0 keeps the small button. A null count
                // leaves the reset state.
                when (it) {
                    0 -> {
                        binding.promotionalCard.binding.smallButton.visibility = View.VISIBLE
                        binding.promotionalCard.binding.badge.visibility = View.GONE
                    }
                    else -> {
                        binding.promotionalCard.binding.smallButton.visibility = View.GONE
                        binding.promotionalCard.binding.badge.visibility = View.VISIBLE
                        binding.promotionalCard.binding.badge.text = it.toString()
                        binding.promotionalCard.binding.badge.setBackgroundColorResId(R.color.primaryNegative)
                    }
                }
            }
        }
    }

    private fun bindYelloanItem(accountPromotionalItem: AccountPromotionalItem,
                                clickOnPromoCard: View.OnClickListener?,
                                clickOnComputeYelloanCard: (() -> Unit)?) {
        // The safe cast passes null to the Yelloan card when the item holds anything other than a
        // YelloanItem.
        binding.yelloanCard.bind(accountPromotionalItem.promotionalItem as? YelloanItem)

        clickOnComputeYelloanCard?.let {
            binding.yelloanCard.setOnActionOnComputeButton(it)
        }

        clickOnPromoCard?.let {
            binding.yelloanCard.setOnClickListener(it)
        }
    }
}
