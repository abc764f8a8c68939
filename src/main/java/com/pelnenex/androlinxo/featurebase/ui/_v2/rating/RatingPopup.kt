/*
 * Builds and shows a platform AlertDialog that asks the user to rate the app, with a star layout
 * as its custom view. build() must run before show(), because show() does nothing while the
 * builder is still null. show() creates the dialog and stores it so that a tap on the star layout
 * can dismiss it. Buttons, title and message are styled in the on-show listener, once the dialog's
 * views exist.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.rating

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import compat.ColorResolver
import com.pelnenex.androlinxo.featurebase.R
import app.network.FontLoader
import views.setClickAction

class RatingPopup {

    class Builder(val context: Context) {

        private var alertDialogBuilder: AlertDialog.Builder? = null

        /**
         * Set only by show(). The star layout's click reads it to close the dialog before running
         * the rate callback.
         */
        private var alertDialog: AlertDialog? = null

        /**
         * Declining and cancelling both go to onCancelRatingClickListener. Calling build() again
         * replaces the earlier builder.
         */
        fun build(onRateAppClickListener: (() -> Unit), onCancelRatingClickListener: (() -> Unit)) : Builder {
            alertDialogBuilder = AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.rating_popup_title))
                .setMessage(context.getString(R.string.rating_popup_message))
                .setPositiveButton(context.getString(R.string.rating_popup_rate_message)) { _, _ ->
                    onRateAppClickListener()
                }
                .setNegativeButton(context.getString(R.string.rating_popup_decline_message)) { _, _ ->
                    onCancelRatingClickListener()
                }
                .setOnCancelListener {
                    // Closing with back or a tap outside counts the same as declining.
                    onCancelRatingClickListener()
                }
                .setView(
                    LayoutInflater.from(context).inflate(R.layout.rating_stars_layout, null).apply {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        // A tap anywhere on the star layout counts as rating. dismiss() does not
                        // fire the cancel listener, so the decline callback is not also called.
                        setClickAction {
                            alertDialog?.dismiss()
                            onRateAppClickListener()
                        }
                    }
                )
            return  this
        }

        /**
         * Each call creates a new dialog and overwrites alertDialog. If build() was never called,
         * the safe calls skip everything.
         */
        fun show() {
            this.alertDialogBuilder?.create()?.apply {
                alertDialog = this
                window?.setBackgroundDrawable(ColorDrawable(ColorResolver.getColor(context, R.color.quaternarySystem)))
                // getButton only returns the button views after the dialog is shown, so styling is
                // done here rather than before show().
                setOnShowListener {
                    val buttonPos = getButton(DialogInterface.BUTTON_POSITIVE)
                    buttonPos.setTypeface(FontLoader.loadFont(buttonPos.context, R.font.extra_bold))
                    buttonPos.setTextColor(ColorResolver.getColor(buttonPos.context, R.color.primarySystem))

                    val buttonNeg = getButton(DialogInterface.BUTTON_NEGATIVE)
                    buttonNeg.setTypeface(FontLoader.loadFont(buttonNeg.context, R.font.medium))
                    buttonNeg.setTextColor(ColorResolver.getColor(buttonNeg.context,R.color.secondarySystem))

                    // Style the platform dialog's title and message views, looked up by their android ids
                    val titleId: Int = context.resources.getIdentifier("alertTitle", "id", "android")
                    // If the platform layout has no view with this id, the lookup gives null and
                    // the title keeps its default style.
                    findViewById<TextView>(titleId)?.let { view ->
                        view.setTypeface(FontLoader.loadFont(context, R.font.medium))
                        view.setTextColor( ColorResolver.getColor(context, R.color.primarySystem)) }
                    val messageId: Int = context.resources.getIdentifier("message", "id", "android")
                    findViewById<TextView>(messageId)?.let { view ->
                        view.setTypeface(FontLoader.loadFont(context, R.font.medium))
                        view.setTextColor( ColorResolver.getColor(context, R.color.secondarySystem))
                    }
                }
                show()
            }
        }
    }
}
