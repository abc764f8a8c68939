/*
 * Builds a promotional card by inflating promotional_card_layout, resolving its child views by id
 * and packing them into a BadgeProgressHolder that every public method then works through. Callers
 * fill the card after construction: text through setTitleAndSubtitle and setButtonText, a picture
 * through setImage (remote URL) or setImageRessource (resource id), and clicks and visibility for
 * the two containers. Only the image and title calls hide the loading indicators. The two
 * container visibility methods share one separator view, so whichever is called last decides
 * whether it shows.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.promotionalcards

import androidx.viewbinding.ViewBindings
import views.setClickAction

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.isVisible

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.BadgeView
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton
import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView

import app.binding.BadgeProgressHolder
import compat.ColorResolver

import com.squareup.picasso.Callback
import app.image.ImageLoader

class PromotionalCardLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Set once in init from the inflated views. It is public and var, so outside code can read or
     * replace the holder that every method acts on.
     */
    var binding: BadgeProgressHolder

    init {
        // Inflating with this as root but attachToRoot false lets the inflater build LinearLayout
        // layout params for v. addView then attaches it.
        val v = LayoutInflater.from(context).inflate(com.pelnenex.androlinxo.featurebase.R.layout.promotional_card_layout, this, false)
        this.addView(v)

        // badge
        var currentId = R.id.badge
        // Each lookup searches v's children in child order and returns the first view with the id,
        // or null. The elvis turns a missing view into an NPE naming the resource, and a view of
        // the wrong type fails the cast, so a mismatched layout fails construction at once.
        val badge = ViewBindings.findChildViewById<View>(v, currentId) as BadgeView?
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(currentId))

        // bottomContainer
        currentId = R.id.bottomContainer
        val bottomContainer = ViewBindings.findChildViewById<View>(v, currentId) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(currentId))

        // bottomTitle
        currentId = R.id.bottomTitle
        val bottomTitle = ViewBindings.findChildViewById<View>(v, currentId) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(currentId))

        // button
        currentId = R.id.button
        val button = ViewBindings.findChildViewById<View>(v, currentId) as SmallButton?
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(currentId))

        // cardView
        val cardView = v as CardContainerView

        // loadingPicture
        currentId = R.id.loadingPicture
        val loadingPicture = ViewBindings.findChildViewById<View>(v, currentId) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(currentId))

        // picture
        currentId = R.id.picture
        val picture = ViewBindings.findChildViewById<View>(v, currentId) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(currentId))

        // pictureContainer
        currentId = R.id.pictureContainer
        val pictureContainer = ViewBindings.findChildViewById<View>(v, currentId) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(currentId))

        // subtitle
        currentId = R.id.subtitle
        val subtitle = ViewBindings.findChildViewById<View>(v, currentId) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(currentId))

        // title
        currentId = R.id.title
        val title = ViewBindings.findChildViewById<View>(v, currentId) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(currentId))

        // topContainer
        currentId = R.id.topContainer
        val topContainer = ViewBindings.findChildViewById<View>(v, currentId) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(currentId))

        currentId = R.id.topLoading
        val topLoading = ViewBindings.findChildViewById<View>(v, currentId) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(currentId))

        currentId = R.id.vSeparator
        // Kept as a plain View with no cast, so any view type with this id is accepted.
        val vSeparator = ViewBindings.findChildViewById<View>(v, currentId)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(currentId))

        // Argument order must match BadgeProgressHolder's constructor. The holder's property names
        // differ from the ids, so check that class before assuming which view a property refers
        // to.
        binding = BadgeProgressHolder(
                badge,
                bottomContainer,
                bottomTitle,
                button,
                loadingPicture,
                picture,
                pictureContainer,
                subtitle,
                title,
                topContainer,
                topLoading,
                vSeparator
        )
    }

    /**
     * Makes rootLayout clickable through setClickAction and replaces its background with
     * block_background. A null tag leaves any earlier tag in place instead of clearing it.
     */
    fun clickListenerOnBottomContainer(onClickListener: View.OnClickListener, tag: Any? = null) {
        binding.rootLayout.setClickAction(onClickListener)
        binding.rootLayout.background = ColorResolver.getDrawable(context, com.pelnenex.androlinxo.featurebase.R.drawable.block_background)
        tag?.let {
            binding.rootLayout.tag = tag
        }

    }

    /**
     * Same as the method above, but applied to footerLayout.
     */
    fun clickListenerOnTopContainer(onClickListener: View.OnClickListener, tag: Any? = null) {
        binding.footerLayout.setClickAction(onClickListener)
        binding.footerLayout.background = ColorResolver.getDrawable(context, com.pelnenex.androlinxo.featurebase.R.drawable.block_background)
        tag?.let {
            binding.footerLayout.tag = tag
        }

    }


    /**
     * Shares separatorView with topContainerVisibility. For example,
     * bottomContainerVisibilty(true) followed by topContainerVisibility(false) leaves the
     * separator hidden.
     */
    fun bottomContainerVisibilty(visible: Boolean) {
        binding.rootLayout.isVisible = visible
        binding.separatorView.isVisible = visible
    }

    /**
     * The button becomes visible only once text is set, and nothing in this class hides it again.
     */
    fun setButtonText(oneButtonText: String) {
        binding.smallButton.text = oneButtonText
        binding.smallButton.isVisible = true
    }

    /**
     * Loads asynchronously through ImageLoader into iconImage. The callback hides progressBar on
     * both outcomes but shows iconImage only on success, so a failed load leaves the picture as it
     * was.
     */
    fun setImage(pictureUrl: String) {
        val picture = binding.iconImage

        ImageLoader.get().load(pictureUrl).into(picture, object : Callback {
            override fun onError(e: Exception?) {
                binding.progressBar.isVisible = false
            }

            override fun onSuccess() {
                binding.progressBar.isVisible = false
                binding.iconImage.isVisible = true
            }
        })
    }

    /**
     * A null id skips the image but still hides progressBar, so the card stops showing loading
     * without displaying a picture.
     */
    fun setImageRessource(pictureResId: Int?) {
        pictureResId?.let {
            binding.iconImage.setImageResource(pictureResId)
            binding.iconImage.isVisible = true
        }
        binding.progressBar.isVisible = false
    }

    /**
     * A null title or subtitle clears that text. secondProgressBar is hidden as soon as the text
     * is set.
     */
    fun setTitleAndSubtitle(oneTitle: String?, oneSubtitle: String?) {
        binding.valueText.text = oneTitle
        binding.labelText.text = oneSubtitle
        binding.secondProgressBar.isVisible = false
    }

    /**
     * Toggles only rowLayout and leaves the separator unchanged.
     */
    fun topContainerPictureVisibility(visible: Boolean) {
        binding.rowLayout.isVisible = visible
    }

    fun topContainerVisibility(visible: Boolean) {
        binding.footerLayout.isVisible = visible
        binding.separatorView.isVisible = visible
    }
}
