/*
 * Shows a row of four tappable text tags from tag_layout and marks chosen tags by setting
 * isSelected and switching their text appearance between bold and medium. Each tag gets a
 * TagClickHandler with its position; onTagClicked forwards the clicked view's String tag to the
 * receiver, then resets all four tags and marks the clicked one. selectTag marks a tag from a
 * number by running each tag string through parseValue, and resetTags is the only path in this
 * class that unmarks tags.
 */
package com.pelnenex.androlinxo.featurebase.ui.component.tag

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.FourTextRowBinding
import com.pelnenex.androlinxo.featurebase.R
import app.tags.TagClickHandler
import app.tags.TagValueReceiver
import androidx.viewbinding.ViewBindings

/**
 * Row of four selectable tags. The tag string of each tag is sent to the receiver set through
 * setIPelnenexTagList.
 */
class TagLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {

    internal val binding: FourTextRowBinding
    /**
     * Null until setIPelnenexTagList is called; while null, taps change neither the receiver nor
     * the selection.
     */
    private var tagValueReceiver: TagValueReceiver? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.tag_layout, this, false)
        addView(view)

        // fails when the inflated layout lacks a required view
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Inside run, this is the inflated view; the TagClickHandler calls below come after the
        // block, where this is the TagLayout.
        binding = view.run {
            // the container, the main text and the root type are only checked
            requireChild<LinearLayout>(R.id.containerLinearLayout)
            requireChild<TextView>(R.id.mainTextView)
            this as LinearLayout
            FourTextRowBinding(
                requireChild(R.id.tag1TextView),
                requireChild(R.id.tag2TextView),
                requireChild(R.id.tag3TextView),
                requireChild(R.id.tag4TextView)
            )
        }
        // Each tag passes its position, 0 to 3 in field order, together with this layout.
        binding.firstText.setOnClickListener(TagClickHandler(this, 0))
        binding.secondText.setOnClickListener(TagClickHandler(this, 1))
        binding.thirdText.setOnClickListener(TagClickHandler(this, 2))
        binding.fourthText.setOnClickListener(TagClickHandler(this, 3))
    }

    /**
     * Selects only the first tag whose parsed value equals value exactly, and other tags keep their
     * current state. If none match, nothing changes. An unparsable tag parses to 0.0, so
     * selectTag(0.0) picks the first such tag.
     */
    fun selectTag(value: Double) {
        val firstText = binding.firstText
        // Exact Double equality: a tag "0.50" matches selectTag(0.5), but a tag "0.3" does not
        // match 0.1 + 0.2, and a tag "NaN" never matches anything.
        if (value == parseValue(firstText.tag as String)) {
            firstText.isSelected = true
            firstText.setTextAppearance(R.style.Tag_Borderless_Bold)
            return
        }

        val secondText = binding.secondText
        if (value == parseValue(secondText.tag as String)) {
            secondText.isSelected = true
            secondText.setTextAppearance(R.style.Tag_Borderless_Bold)
            return
        }

        val thirdText = binding.thirdText
        if (value == parseValue(thirdText.tag as String)) {
            thirdText.isSelected = true
            thirdText.setTextAppearance(R.style.Tag_Borderless_Bold)
            return
        }

        val fourthText = binding.fourthText
        if (value == parseValue(fourthText.tag as String)) {
            fourthText.isSelected = true
            fourthText.setTextAppearance(R.style.Tag_Borderless_Bold)
        }
    }

    fun onTagClicked(v: TextView) {
        // Order matters: resetTags also clears the clicked view, so selecting it must come after
        // the reset; the value is sent before any restyling.
        if (tagValueReceiver != null) {
            tagValueReceiver!!.sendTagValue(v.tag as String)
            resetTags()
            v.isSelected = true
            v.setTextAppearance(R.style.Tag_Borderless_Bold)
        }
    }

    /**
     * Also called from onTagClicked before the clicked tag is reselected; styles every tag Medium
     * and unselected.
     */
    fun resetTags() {
        binding.firstText.isSelected = false
        binding.firstText.setTextAppearance(R.style.Tag_Borderless_Medium)
        binding.secondText.isSelected = false
        binding.secondText.setTextAppearance(R.style.Tag_Borderless_Medium)
        binding.thirdText.isSelected = false
        binding.thirdText.setTextAppearance(R.style.Tag_Borderless_Medium)
        binding.fourthText.isSelected = false
        binding.fourthText.setTextAppearance(R.style.Tag_Borderless_Medium)
    }

    fun setIPelnenexTagList(iPelnenexTagList: TagValueReceiver) {
        tagValueReceiver = iPelnenexTagList
    }

    companion object {
        fun parseValue(sValue: String): Double {
            var parsedValue = 0.0
            try {
                parsedValue = sValue.toDouble()
            } catch (ignored: Exception) {
            }
            return parsedValue
        }
    }
}
