/*
 * Builds a row that inflates its layout, checks that every expected child exists with the expected
 * type, and keeps those children in an IconProgressBinding. show() then maps an
 * AdditionalDetailsModel onto the binding in a fixed order: separator colour, left icon, right
 * icon, loader, main text, right text, then click handling. Each call sets every visibility again,
 * so one instance can be shown with a new model many times. Some image and colour properties are
 * written only when the model supplies them.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.additionnaldetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.additionnaldetails.model.AdditionalDetailsModel
import com.pelnenex.androlinxo.platypus3000.icons.IconView
import androidx.viewbinding.ViewBindings
import app.text.CommonUtils
import compat.ColorResolver
import views.setClickAction
import app.binding.IconProgressBinding

public class AdditionalDetailsView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet?,
) : ConstraintLayout(context, attributeSet) {

    /**
     * Assigned once in init from the inflated children, and show() reaches every view through it.
     */
    var binding: IconProgressBinding

    init {
        // Passing this as parent with attachToRoot false gives the layout's root layout params
        // from this view, and the addView below then makes it a child.
        val rootView = LayoutInflater.from(context).inflate(
                R.layout.additional_details_view, this, false,
        )

        addView(rootView)

        // Every required child must exist, otherwise the missing view's resource name is reported
        fun requireChildView(id: Int): View =
                ViewBindings.findChildViewById<View>(rootView, id)
                        ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")

        // The result is dropped, but the lookup still fails early: a missing id throws
        // NullPointerException and a child of another type throws ClassCastException.
        requireChildView(R.id.additionalDetailView) as ConstraintLayout
        requireChildView(R.id.leftBarrier) as Barrier
        val leftIconImageView = requireChildView(R.id.leftIconImageView) as ImageView
        val leftMarginView = requireChildView(R.id.leftMarginView)
        val loadingProgessBar = requireChildView(R.id.loadingProgessBar) as ProgressBar
        val mainTextView = requireChildView(R.id.mainTextView) as TextView
        requireChildView(R.id.rightBarrier) as Barrier
        val rightIconView = requireChildView(R.id.rightIconView) as IconView
        val rightMarginView = requireChildView(R.id.rightMarginView)
        val rightTextView = requireChildView(R.id.rightTextView) as TextView
        // The layout's top-level view must itself be a ConstraintLayout, or this cast throws.
        val root = rootView as ConstraintLayout
        val separatorView = requireChildView(R.id.separatorView)
        binding = IconProgressBinding(
                root,
                leftIconImageView,
                leftMarginView,
                loadingProgessBar,
                mainTextView,
                rightIconView,
                rightMarginView,
                rightTextView,
                separatorView,
        )
    }

    /**
     * Example: a model with a left icon and showLoader true hides the left image, shows the
     * progress bar and makes leftMarginView visible. A null onClickListener leaves the row neither
     * clickable nor focusable.
     */
    public fun show(additionalDetailsModel: AdditionalDetailsModel, onClickListener: (() -> Unit)? = null) {
        // Separator
        binding.separatorView.setBackgroundColor(CommonUtils.getColorCompat(additionalDetailsModel.separatorColorResId))
        // Left Icon
        binding.leftIconImageView.visibility = if (additionalDetailsModel.leftIcon != null && !additionalDetailsModel.showLoader) View.VISIBLE else View.GONE
        binding.leftMarginView.visibility = if (additionalDetailsModel.leftIcon != null && !additionalDetailsModel.showLoader) View.VISIBLE else View.GONE
        // Left icon attributes are applied only when the icon is shown, so while the loader is on,
        // the image view keeps whatever it last held.
        additionalDetailsModel.leftIcon?.takeIf { !additionalDetailsModel.showLoader }?.let { leftIcon ->
            if (leftIcon.iconResId != null) {
                binding.leftIconImageView.setImageResource(leftIcon.iconResId!!)
            } else {
                // Clearing the drawable, background and colour filter in these else branches stops
                // a reused view from showing the previous model's left icon.
                binding.leftIconImageView.apply {
                    setImageDrawable(null)
                }
            }
            if (leftIcon.iconBackgroundColorResId != null) {
                binding.leftIconImageView.setBackgroundResource(leftIcon.iconBackgroundColorResId!!)
            } else {
                binding.leftIconImageView.apply {
                    background = null
                }
            }
            if (leftIcon.iconColorResId != null) {
                binding.leftIconImageView.setColorFilter(CommonUtils.getColorCompat(leftIcon.iconColorResId!!))
            } else {
                binding.leftIconImageView.apply {
                   clearColorFilter()
                }
            }
        }
        // Right Icon
        binding.rightIconView.visibility = if (additionalDetailsModel.rightIcon != null) View.VISIBLE else View.GONE
        binding.rightMarginView.visibility = if (additionalDetailsModel.rightIcon != null) View.VISIBLE else View.GONE
        // Each right icon property is written only when it is present, so a null keeps the tint,
        // image or canvas colour from an earlier show() call.
        additionalDetailsModel.rightIcon?.let { rightIcon ->
            if (rightIcon.iconColorResId != null) {
                binding.rightIconView.imageTintColor = CommonUtils.getColorCompat(rightIcon.iconColorResId!!)
            }
            if (rightIcon.iconResId != null) {
                binding.rightIconView.image = ColorResolver.getDrawable(context, rightIcon.iconResId!!)
            }
            if (rightIcon.iconBackgroundColorResId != null) {
                binding.rightIconView.canvasColor = CommonUtils.getColorCompat(rightIcon.iconBackgroundColorResId!!)
            }
        }
        // Loading Progress
        binding.loadingProgessBar.visibility = if (additionalDetailsModel.showLoader) {
            // This step runs after the left icon step, so the visibility it gives leftMarginView
            // is the one that stays.
            binding.leftMarginView.visibility = View.VISIBLE
            View.VISIBLE
        } else {
            binding.leftMarginView.visibility = View.GONE
            View.GONE
        }

        // Main Message
        binding.mainTextView.visibility = if (additionalDetailsModel.mainMessage != null) View.VISIBLE else View.GONE
        // Text is assigned only when present, and a null message hides the view with its old text
        // still in place.
        additionalDetailsModel.mainMessage?.let {
            binding.mainTextView.text = it
        }

        // Right Message
        binding.rightTextView.visibility = if (additionalDetailsModel.rightMessage != null) View.VISIBLE else View.GONE
        additionalDetailsModel.rightMessage?.let {
            binding.rightTextView.text = it
        }

        // OnClick
        if (onClickListener != null) {
            // Clickable and focusable are set together so the row accepts focus as well as touch.
            binding.root.isClickable = true
            binding.root.isFocusable = true
            binding.root.setClickAction {
                onClickListener()
            }
        } else {
            // Reset explicitly so a reused view that earlier had a listener no longer reports
            // itself clickable.
            binding.root.isClickable = false
            binding.root.isFocusable = false
        }
    }
}
