/*
 * Builds a custom view that serves as Snackbar content and implements Material's
 * ContentViewCallback. Construction inflates a layout, looks up six child views by ID and bundles
 * them with the inflated root into a CardButtonBinding. Callers reach those views through the
 * binding. Both animation callbacks are empty.
 */
package com.pelnenex.androlinxo.featurebase.components.snacky

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import app.binding.CardButtonBinding
import com.google.android.material.snackbar.ContentViewCallback
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.R.id as ViewIds
import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView
import androidx.viewbinding.ViewBindings

/**
 * The JvmOverloads constructor also produces a one-argument form taking only a Context. All forms
 * pass 0 as the default style attribute to ConstraintLayout.
 */
class CustomSnackbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs, 0),
    ContentViewCallback {

    /**
     * This is assigned at the end of init, so it is set once construction returns. If any lookup
     * in init throws first, no instance exists to read it from.
     */
    lateinit var binding: CardButtonBinding

    init {
        // Inflating with attachToRoot false and then calling addView makes the inflated root a
        // single child of this view. It also keeps a direct reference to that root for the lookups
        // and the cast below.
        val view =
            LayoutInflater.from(context).inflate(R.layout.snackbar_layout_item, this, false)
        addView(view)

        // Each lookup searches the inflated root, not this view. A missing ID throws
        // NullPointerException naming the resource, so a layout that lacks any of the six views
        // fails at construction. A view of the wrong type fails the cast with ClassCastException.
        val button =
            ViewBindings.findChildViewById<android.view.View>(view, ViewIds.buttonSnackbar) as com.pelnenex.androlinxo.platypus3000.buttons.SmallButton?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            ViewIds.buttonSnackbar
                        )
                    )
                )

        val constraintLayout =
            ViewBindings.findChildViewById<android.view.View>(view, ViewIds.parentConstraintLayout) as androidx.constraintlayout.widget.ConstraintLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            ViewIds.parentConstraintLayout
                        )
                    )
                )

        val progressBar = ViewBindings.findChildViewById<android.view.View>(view, ViewIds.progressBar) as ProgressBar?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        ViewIds.progressBar
                    )
                )
            )

        val snackbarEndIconView =
            ViewBindings.findChildViewById<android.view.View>(view, ViewIds.snackbarEndIconView) as com.pelnenex.androlinxo.platypus3000.icons.IconView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            ViewIds.snackbarEndIconView
                        )
                    )
                )

        val snackbarStartIconView =
            ViewBindings.findChildViewById<android.view.View>(view, ViewIds.snackbarStartIconView) as com.pelnenex.androlinxo.platypus3000.icons.IconView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            ViewIds.snackbarStartIconView
                        )
                    )
                )

        val textView =
            ViewBindings.findChildViewById<android.view.View>(view, ViewIds.snackbarTextView) as android.widget.TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            ViewIds.snackbarTextView
                        )
                    )
                )

        // The cast requires the layout's root element to be a CardContainerView, or construction
        // throws ClassCastException.
        this.binding = CardButtonBinding(
            view as CardContainerView,
            button,
            constraintLayout,
            progressBar,
            snackbarEndIconView,
            snackbarStartIconView,
            textView
        )

        // This clips drawing to this view's outline, so children do not draw past a shaped outline
        // such as rounded corners.
        clipToOutline = true
    }

    // The content is not animated.
    override fun animateContentIn(delay: Int, duration: Int) {
    }


    override fun animateContentOut(delay: Int, duration: Int) {
    }


}
