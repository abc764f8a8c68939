/*
 * A single card view that inflates its header layout into itself and restyles it for a given card
 * item. Styling goes through two private helpers that show, hide and recolor the same shared
 * views: one picks a normal or error look, the other an additional-information look. showCard
 * reads the item's tag to pick the helper, fill the text and image, and wire the click callbacks.
 * Because the views are reused, anything a branch does not set keeps whatever an earlier call left
 * there.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.pelnenex.androlinxo.featurebase.R
import additionalinfo.model.AdditionalInfoStyle
import additionalinfo.model.ActionCardDetails.NoIconSource
import additionalinfo.messages.CompleteMessage
import additionalinfo.messages.MultipleAction
import addaccount.ActionCardItem
import addaccount.ProviderInfo2
import app.binding.CardHeaderHolder
import compat.ColorResolver
import app.image.ImageLoader
import views.setClickAction

class ActionCardLayout(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    companion object {

        /**
         * Values of the card_type XML attribute; any value other than CARD_TYPE_ERROR gives the
         * normal look.
         */
        const val CARD_TYPE_NORMAL = 0
        const val CARD_TYPE_ERROR = 1
    }

    /**
     * Inflated and attached to this layout at construction, before init runs, so init and every
     * later call can reach its views.
     */
    private var binding: CardHeaderHolder =
        CardHeaderHolder.inflate(LayoutInflater.from(context), this, true)

    init {
        // XML attributes are read only when the view is inflated with an attribute set; a view
        // built in code keeps the layout defaults.
        attributeSet?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.ActionCardLayout)
            val message = a.getString(R.styleable.ActionCardLayout_message)
            binding.titleText.text = message
            binding.secondImage.isVisible =
                a.getBoolean(R.styleable.ActionCardLayout_warning_visible, true)
            binding.actionIcon.isVisible =
                a.getBoolean(R.styleable.ActionCardLayout_next_visible, true)
            // Runs after the visibility flags, so the error type hides secondImage even when
            // warning_visible is true.
            setCardStyle(a.getInt(R.styleable.ActionCardLayout_card_type, CARD_TYPE_NORMAL))
            // Returns the TypedArray to the system pool; it must not be used after this.
            a.recycle()
        }
    }

    /**
     * Restyles the card for an additional-information item. STYLE_1 and STYLE_2 leave the card
     * root enabled, with the action icon as the cue, and differ only in shadow, colors and icon.
     * STYLE_3 disables the card root and reveals the action button and subtitle instead.
     */
    private fun setAdditionalInformationFlow(flow: AdditionalInfoStyle) = with(binding) {
        when (flow) {
            AdditionalInfoStyle.STYLE_1 -> {
                cardContainer.shadowEnabled = false
                cardContainer.canvasColor = (
                    ColorResolver.getColor(
                        cardContainer.context,
                        R.color.secondaryNegative
                    )
                )
                rootLayout.isEnabled = true
                secondImage.isGone = true
                actionIcon.apply {
                    image = (
                        ColorResolver.getDrawable(
                            context,
                            R.drawable.additionalInformationActionSRCStyle1
                        )
                    )
                    imageTintColor = (
                        ColorResolver.getColor(
                            context,
                            R.color.additionalInformationActionTintStyle1
                        )
                    )
                    canvasColor = (
                        ColorResolver.getColor(
                            context,
                            R.color.secondaryNegative
                        )
                    )
                }
                actionButton.isGone = true
                subtitleText.isGone = true
            }
            AdditionalInfoStyle.STYLE_2 -> {
                cardContainer.shadowEnabled = true
                cardContainer.canvasColor = Color.WHITE
                rootLayout.isEnabled = true
                secondImage.isGone = true
                actionIcon.apply {
                    imageTintColor = (
                        ColorResolver.getColor(
                            context,
                            R.color.additionalInformationActionTintStyle2
                        )
                    )
                    image = (
                        ColorResolver.getDrawable(
                            context,
                            R.drawable.additionalInformationActionSRCStyle2
                        )
                    )
                    canvasColor = (
                        ColorResolver.getColor(
                            context,
                            R.color.secondaryPositive
                        )
                    )
                }
                actionButton.isGone = true
                subtitleText.isGone = true
            }
            AdditionalInfoStyle.STYLE_3 -> {
                cardContainer.shadowEnabled = false
                cardContainer.canvasColor = (
                    ColorResolver.getColor(
                        cardContainer.context,
                        R.color.secondaryNegative
                    )
                )
                // The root stays disabled for later binds too, since setCardStyle never sets
                // isEnabled back.
                rootLayout.isEnabled = false
                secondImage.isGone = true
                actionIcon.isGone = true
                actionButton.isGone = false
                subtitleText.isGone = false
            }
        }
    }

    /**
     * Switches between the error look (flat, negative tint) and the normal look (shadow, white,
     * positive tint); both hide the action button and subtitle and use ic_next as the action icon.
     */
    private fun setCardStyle(cardStyle: Int) = with(binding) {
        if (cardStyle == CARD_TYPE_ERROR) {
            cardContainer.shadowEnabled = false
            cardContainer.canvasColor = (
                ColorResolver.getColor(
                    cardContainer.context,
                    R.color.secondaryNegative
                )
            )
            secondImage.isGone = true
            actionIcon.apply {
                imageTintColor = (
                    ColorResolver.getColor(
                        context,
                        R.color.primaryNegative
                    )
                )
                image = (
                    ColorResolver.getDrawable(
                        context,
                        R.drawable.ic_next
                    )
                )
                canvasColor = (
                    ColorResolver.getColor(
                        context,
                        R.color.secondaryNegative
                    )
                )
            }
            actionButton.isGone = true
            subtitleText.isGone = true
        } else {
            // The normal branch leaves secondImage's visibility alone, so it keeps what the XML or
            // an earlier bind set.
            cardContainer.shadowEnabled = true
            cardContainer.canvasColor = Color.WHITE

            actionIcon.apply {
                imageTintColor = (
                    ColorResolver.getColor(
                        context,
                        R.color.primaryPositive
                    )
                )
                image = (
                    ColorResolver.getDrawable(
                        context,
                        R.drawable.ic_next
                    )
                )
                canvasColor = (
                    ColorResolver.getColor(
                        context,
                        R.color.secondaryPositive
                    )
                )
            }
            actionButton.isGone = true
            subtitleText.isGone = true
        }
    }

    /**
     * Binds an item by its tag: 2 error, 0 add-connection, 1 provider account, 3 single-action
     * information, 4 two-action information. Any other tag, or an item that fails the cast for tag
     * 1, 3 or 4, leaves the card unchanged. A null callback makes the matching tap do nothing.
     */
    fun showCard(
        card: ActionCardItem,
        onPrimaryActionClickListener: (() -> Unit)? = null,
        onSecondaryActionClickListener: (() -> Unit)? = null,
        onCloseActionClickListener: (() -> Unit)? = null
    ) {
        with(card) {
            // The error card sets no title here, so it shows whatever text the XML message
            // attribute or a previous bind put there.
            if (tag == 2) {
                setCardStyle(CARD_TYPE_ERROR)
                with(binding.rootLayout) {
                    setClickAction {
                        onPrimaryActionClickListener?.invoke()
                    }
                }
            } else if (tag == 0) {
                setCardStyle(CARD_TYPE_NORMAL)
                binding.run {
                    titleText.text = context.getString(R.string.action_cards_message_add_connection)
                    secondImage.setImageDrawable(
                        ColorResolver.getDrawable(
                            context,
                            R.drawable.ic_default_bank
                        )
                    )
                    rootLayout.setClickAction {
                        onPrimaryActionClickListener?.invoke()
                    }
                }
            } else if (tag == 1) {
                (card as? ProviderInfo2)?.run {
                    setCardStyle(CARD_TYPE_NORMAL)
                    // providerName is formatted into the message and then searched for in the
                    // result to find where the bold span starts.
                    val addMoreAccountString =
                        context.getString(R.string.action_cards_add_more_accounts, providerName)
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    // Bold from the provider name up to the end of the message
                    val spannableText = SpannableString(addMoreAccountString).apply {
                        setSpan(
                            boldSpan,
                            addMoreAccountString.indexOf(providerName),
                            addMoreAccountString.length,
                            0
                        )
                    }
                    binding.titleText.text = spannableText

                    // The provider logo goes into secondImage, cropped to a circle, with the
                    // default bank icon as the placeholder.
                    ImageLoader.requestBuilder()
                        .load(providerLogoUrl)
                        .placeholder(R.drawable.ic_default_bank)
                        .circular()
                        .into(binding.secondImage)

                    // When enabled is false the close icon is neither shown nor hidden here, so it
                    // keeps its previous visibility and click action.
                    if (enabled) {
                        binding.imageView.isVisible = true
                        binding.imageView.setClickAction {
                            onCloseActionClickListener?.invoke()
                        }
                    }
                    binding.rootLayout.setClickAction {
                        onPrimaryActionClickListener?.invoke()
                    }
                }
            }else if(tag == 3){
                (this as? CompleteMessage)?.let{
                    // The style is set first because the following lines override parts of it,
                    // such as the action icon.
                    setAdditionalInformationFlow(it.style)
                    binding.titleText.text = it.message
                    // This runs after the style and decides the icon's visibility: with STYLE_3
                    // and an action that is not NoIconSource, the icon is shown again.
                    binding.actionIcon.isGone = (it.action is NoIconSource)
                    binding.rootLayout.setClickAction {
                        onPrimaryActionClickListener?.invoke()
                    }
                }
            }else if(tag == 4){
                (this as? MultipleAction)?.let{
                    // The button and subtitle text and clicks set below are visible only under
                    // STYLE_3; the other styles hide both views.
                    setAdditionalInformationFlow(it.style)
                    binding.titleText.text = it.message
                    binding.actionButton.text = it.primaryActionMessage
                    binding.subtitleText.text = it.secondaryActionMessage

                    // Here the primary callback goes to the button, not the card root, and the
                    // root keeps any click action from an earlier bind.
                    binding.actionButton.setClickAction {
                        onPrimaryActionClickListener?.invoke()
                    }

                    binding.subtitleText.setClickAction {
                        onSecondaryActionClickListener?.invoke()
                    }
                }
            }
        }
    }
}
