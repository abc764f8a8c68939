/*
 * Provides a search field with a clear button, made of an edit text and an image view inflated
 * from search_input_layout. Optional XML attributes supply a leading icon and a hint. The clear
 * image is visible only while the text is non-empty. Tapping it empties the field, and the text
 * watcher then hides the image again.
 */
package com.pelnenex.androlinxo.featurebase.ui.search

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.pelnenex.androlinxo.featurebase.R

import compat.ColorResolver
import app.binding.ImageInputBinding
import androidx.core.widget.doAfterTextChanged

class SearchInputView(
    context: Context,
    attributeSet: AttributeSet? ) : ConstraintLayout(context, attributeSet) {

    private val binding: ImageInputBinding

    init {
        /**inflate layout*/
        val view = LayoutInflater.from(context).inflate(R.layout.search_input_layout, this, false).also {
            addView(it)
        }
        binding = ImageInputBinding.bind(view)

        /**init xml attrs*/
        attributeSet?.let {
            val attrs = context.obtainStyledAttributes(attributeSet, R.styleable.SearchInputView)

            attrs.getResourceId(R.styleable.SearchInputView_input_icon, -1)
                .also { iconId ->
                    if (iconId != -1) {
                        binding.searchInputEditText.setCompoundDrawablesWithIntrinsicBounds(
                            ColorResolver.getDrawable(context, iconId), null, null, null
                        )
                    }
                }

            // The secondarySystem tint applies even without an icon attribute, but only when an
            // attribute set is passed at all.
            binding.searchInputEditText.compoundDrawableTintList = ColorStateList.valueOf(
                ColorResolver.getColor(context, R.color.secondarySystem)
            )

            attrs.getString(R.styleable.SearchInputView_input_hint)?.let {
                binding.searchInputEditText.hint = it
            }
            attrs.recycle()
        }

        // Runs after every change, including setText through input and through the clear button.
        // Before the first change, the image keeps the visibility set in the layout.
        binding.searchInputEditText.doAfterTextChanged { binding.imageView.isVisible = it?.isNotEmpty() ?: false }
        binding.imageView.setOnClickListener { binding.searchInputEditText.setText("") }
    }

    var input: String?
        get() = binding.searchInputEditText.text?.toString()
        set(value) {
            // Setting null empties the field, unlike SearchFilterItemLayout.textItem, which
            // ignores null.
            binding.searchInputEditText.setText(value)
        }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
