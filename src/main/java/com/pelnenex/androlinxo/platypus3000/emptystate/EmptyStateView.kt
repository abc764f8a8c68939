/*
 * Stacks an image, a title, a note and a button vertically, all centred, in a LinearLayout. The
 * image, note and button start hidden. Each is shown only when its property setter receives a
 * non-empty value, and is hidden again when it receives an empty one. Java callers use setter
 * names chosen with JvmName, which keeps the property setters apart from the explicit setTitle,
 * setImage and setButtonTitle functions.
 */
package com.pelnenex.androlinxo.platypus3000.emptystate

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import buttons.ButtonStyle
import com.pelnenex.androlinxo.platypus3000.buttons.pelnenex.LargeButton

/**
 * Renders the view shown whenever an empty state is required, such as if a list is empty: an
 * image, a title, a note and an optional button.
 */
class EmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val imageView = ImageView(context)
    private val titleView = TextView(context)
    private val noteView = TextView(context)
    private val button = LargeButton(context, null)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        titleView.gravity = Gravity.CENTER
        noteView.gravity = Gravity.CENTER
        addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(noteView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(button)
        // The title stays visible even when empty, unlike the other three views.
        imageView.visibility = View.GONE
        noteView.visibility = View.GONE
        button.visibility = View.GONE
        // onButtonTap is read at tap time, so it can be assigned after construction.
        button.setOnClickListener { onButtonTap?.invoke() }
    }

    var title: String?
        get() = titleView.text?.toString()
        /**
         * Renamed on the JVM because the generated setTitle(String?) would clash with the function
         * below.
         */
        @JvmName("setTitleText") set(value) {
            titleView.text = value
        }

    fun setTitle(value: String?) {
        title = value
    }

    var note: String?
        get() = noteView.text?.toString()
        set(value) {
            noteView.text = value
            // An empty string hides the note just as null does.
            noteView.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    /** No image hides the image view. */
    var image: Drawable?
        get() = imageView.drawable
        @JvmName("setImageDrawableValue") set(value) {
            imageView.setImageDrawable(value)
            imageView.visibility = if (value == null) View.GONE else View.VISIBLE
        }

    fun setImage(value: Drawable?) {
        image = value
    }

    /** No title hides the button. */
    var buttonTitle: String?
        get() = button.text?.toString()
        @JvmName("setButtonTitleText") set(value) {
            button.text = value
            button.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    fun setButtonTitle(value: String?) {
        buttonTitle = value
    }

    var buttonStyle: ButtonStyle
        get() = button.style
        set(value) {
            button.style = value
        }

    /** Run when the button is tapped. */
    var onButtonTap: (() -> Unit)? = null

    /**
     * GONE also frees the layout space, not just the drawing.
     */
    fun hide(hidden: Boolean) {
        visibility = if (hidden) View.GONE else View.VISIBLE
    }
}
