/*
 * Custom layout for an empty-state block that inflates its binding into itself. Its title,
 * description and icon properties push each new value straight into the matching child view.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import app.binding.AnalysisEmptySpaceBinding
import compat.ColorResolver

import com.pelnenex.androlinxo.featurebase.R

class AnalysisEmptySpaceView(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {
    var binding: AnalysisEmptySpaceBinding

    init {
        binding = AnalysisEmptySpaceBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The initial value is stored without running this setter, so the text view keeps its layout
     * visibility until the first assignment. After that, an empty string hides the view.
     */
    var description: String = ""
        set(description) {
            field = description
            binding.descriptionTextView.visibility = if (description.isEmpty()) View.GONE else View.VISIBLE
            binding.descriptionTextView.text = description
        }

    /**
     * As with the text properties, the default is not applied to the image view; only an explicit
     * assignment calls setImageResource.
     */
    var iconResId: Int = 0
        set(iconResId) {
            field = iconResId
            binding.iconImageView.setImageResource(iconResId)
        }

    /**
     * Restyles the action icon with the next arrow, using theme system colors for both the tint
     * and the background.
     */
    fun setPositiveButtonStyle() {
        binding.actionIconView.apply {
            imageTintColor = ColorResolver.getColor(context, R.color.secondarySystem)
            image = ColorResolver.getDrawable(context, R.drawable.ic_next)
            canvasColor = ColorResolver.getColor(context, R.color.tertiarySystem)
        }
    }

    var title: String = ""
        set(title) {
            field = title
            binding.titleTextView.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
            binding.titleTextView.text = title
        }
}
