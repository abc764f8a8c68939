/*
 * Inflates the header layout into this LinearLayout, requires its root to be a ConstraintLayout
 * and looks up the subtitle and title views by ID before building the binding. A missing view
 * stops construction with a NullPointerException naming that ID. The setters write straight into
 * the binding's two text views.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.common.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.TwoLabelBinding
import com.pelnenex.androlinxo.featurebase.R
import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Header view showing a title and a subtitle in the login process
 */
class LoginProcessTitleLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    val binding: TwoLabelBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.loginprocess_title_layout, this, false)
        addView(view)
        // id is reassigned before each lookup so the exception names the view that was not found:
        // subtitle if the first lookup fails, title if only the second does.
        binding = run {
            (view as ConstraintLayout).let { clMain ->

                var id = R.id.subtitle
                (ViewBindings.findChildViewById<View>(view, id) as TextView?)?.let { subtitle ->
                    id = R.id.title
                    (ViewBindings.findChildViewById<View>(view, id) as TextView?)?.let { title ->
                        return@run TwoLabelBinding(clMain, subtitle, title)
                    }
                }
                // Reached only when one of the lookups returns null, since a successful pair
                // leaves the block through return@run.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            }
        }
    }

    /**
     * @param subtitleText: set the subtitle of login process layout
     */
    fun setSubtitleText(subtitleText: String) {
        binding.textView1.text = subtitleText
    }

    /**
     * @param titleText: set the title of login process layout
     */
    fun setTitleText(titleText: String) {
        binding.textView2.text = titleText
    }
}
