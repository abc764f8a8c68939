/*
 * Custom ConstraintLayout that inflates an alert activation row with a title and a button.
 * setTitleAndAction sets the button text and the title, optionally emphasizing part of the title,
 * and setAction attaches the click handler.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.notifications

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.databinding.SettingsAlertActivationLayoutBinding

class AlertSettingActivationLayout
    @JvmOverloads
    constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {
    val binding: SettingsAlertActivationLayoutBinding

    init {
        // Passing attachToRoot as true makes the inflated views direct children of this layout.
        binding = SettingsAlertActivationLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setTitleAndAction(title: String, boldString: String, action: String) {
        var newTitle: CharSequence = title
        binding.layoutButton.text = action
        // Only the first match gets the span: for title "Turn on alerts" and boldString "alerts",
        // index 8 and indexEnd 14 cover the last word. With no match, the title stays plain.
        if (title.contains(boldString)) {
            val index = title.indexOf(boldString)
            val indexEnd = index + boldString.length
            val builder = SpannableStringBuilder(title)
            builder.setSpan(TextAppearanceSpan(context, R.style.TextStyle_MediumBody_Em), index, indexEnd, 0)
            newTitle = builder
        }
        binding.mainTitle.text = newTitle
    }

    fun setAction(action: View.OnClickListener) {
        binding.layoutButton.setOnClickListener(action)
    }
}
