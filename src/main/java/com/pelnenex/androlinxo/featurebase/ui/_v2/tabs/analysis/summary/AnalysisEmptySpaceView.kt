package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import app.binding.AnalysisEmptySpaceBinding
import resources.ResourceUtils

import com.pelnenex.androlinxo.featurebase.R

class AnalysisEmptySpaceView(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {
    var binding: AnalysisEmptySpaceBinding

    init {
        binding = AnalysisEmptySpaceBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setDescription(description: String) {
        // An empty description removes the text view from the layout (GONE) instead of leaving a
        // blank gap.
        binding.descriptionTextView.visibility = if (description.isEmpty()) View.GONE else View.VISIBLE
        binding.descriptionTextView.text = description
    }

    fun setIconResId(iconResId: Int) {
        binding.iconImageView.setImageResource(iconResId)
    }

    /**
     * This sets tint, icon and canvas colour together so the action icon always gets a matching
     * set.
     */
    fun setPositiveButtonStyle() {
        binding.actionIconView.apply {
            setImageTintColor(ResourceUtils.getColorCompat(R.color.secondarySystem))
            setImage(ResourceUtils.getDrawableCompat(R.drawable.ic_next))
            setCanvasColor(ResourceUtils.getColorCompat(R.color.tertiarySystem))
        }
    }

    fun setTitle(title: String) {
        // An empty title is hidden the same way as an empty description.
        binding.titleTextView.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        binding.titleTextView.text = title
    }
}
