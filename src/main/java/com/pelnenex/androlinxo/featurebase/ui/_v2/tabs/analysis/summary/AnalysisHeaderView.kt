/*
 * Two-line header view that can be configured from XML or in code. Construction inflates the
 * split-text layout first, then reads the title and description attributes. Those values go
 * through the same setters used at runtime, so a missing attribute hides its line.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import app.binding.SplitTextBinding

import com.pelnenex.androlinxo.featurebase.R

class AnalysisHeaderView(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {
    var binding: SplitTextBinding

    init {
        binding = SplitTextBinding.inflate(LayoutInflater.from(context), this, true)

        // Without an attribute set, both lines keep whatever visibility the inflated layout gives
        // them.
        if (attributeSet !== null) {
            val attributes = context.theme.obtainStyledAttributes(
                attributeSet,
                R.styleable.AnalysisHeaderView,
                0,
                0
            )
            setTitle(attributes.getString(R.styleable.AnalysisHeaderView_title))
            setDescription(attributes.getString(R.styleable.AnalysisHeaderView_description))
            // Releases the typed array once both strings are read; it must not be touched after
            // this.
            attributes.recycle()
        }
    }

    /**
     * The description goes to the first text slot and the title to the second. Null hides and
     * clears the slot, while an empty string leaves it visible.
     */
    fun setDescription(description: String?) {
        if (description != null) {
            binding.firstText.apply {
                visibility = View.VISIBLE
                text = description
            }
        } else {
            binding.firstText.apply {
                visibility = View.GONE
                text = null
            }
        }
    }

    fun setTitle(title: String?) {
        if (title != null) {
            binding.secondText.apply {
                visibility = View.VISIBLE
                text = title
            }
        } else {
            binding.secondText.apply {
                visibility = View.GONE
                text = null
            }
        }
    }
}
