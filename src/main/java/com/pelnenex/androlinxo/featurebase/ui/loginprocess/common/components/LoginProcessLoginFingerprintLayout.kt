/*
 * Inflates the fingerprint prompt layout into this LinearLayout and binds its children, failing at
 * construction with an exception that names the first missing view ID. The image view is only
 * checked for presence; the binding keeps the message text and the container. showNoMoreAttempts
 * is an extension on this view that swaps in the no-more-attempts text and fades it out over one
 * second before hiding it.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.common.components

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.tracking.data.BaseEncoder.Companion.setAnimationEndListener
import app.binding.TextRelativeLayoutHolder
import com.pelnenex.androlinxo.featurebase.R
import androidx.viewbinding.ViewBindings

class LoginProcessLoginFingerprintLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    val binding: TextRelativeLayoutHolder

    init {
        // Passing this as parent with attachToRoot false gives the root layout params from this
        // LinearLayout, while addView adds it exactly once.
        val view = LayoutInflater.from(context).inflate(R.layout.loginprocess_login_fingerprint_layout, this, false)
        addView(view)
        binding = run {
            val idFingerprintMessage = R.id.fingerprintMessage
            (ViewBindings.findChildViewById<View>(view, idFingerprintMessage) as TextView?)?.let { fingerprintMessage ->

                val idIvFingerprint = R.id.ivFingerprint
                (ViewBindings.findChildViewById<View>(view, idIvFingerprint) as ImageView?)?.let {

                    // The root of the inflated layout must be a RelativeLayout; the cast below
                    // throws otherwise.
                    val idRlContainer = R.id.rlContainer
                    (ViewBindings.findChildViewById<View>(view, idRlContainer) as RelativeLayout?)?.let { rlContainer ->
                        view as RelativeLayout
                        return@run TextRelativeLayoutHolder(fingerprintMessage, rlContainer)
                    } ?: run {
                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(idRlContainer)))
                    }
                } ?: run {
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(idIvFingerprint)))
                }
            } ?: run {
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(idFingerprintMessage)))
            }
        }
    }


    companion object {
        private val DEFAULT_VALUE: Int = 0

        @JvmStatic
        fun LoginProcessLoginFingerprintLayout.showNoMoreAttempts() {
            val message = this.context.getString(R.string.loginprocess_fingerprint_nomore_attempt_message)
            // The text change is posted to the main thread and so lands on a later loop pass,
            // while the fade starts at once on the calling thread.
            Handler(Looper.getMainLooper()).post { binding.fingerprintMessage.text = message }
            // Alpha goes from 1 to 0 over 1000 ms; an AlphaAnimation without fillAfter restores
            // full opacity when it ends, so the end listener hides the view to keep it gone.
            AlphaAnimation(1f, 0f).apply { duration = 1000 }
                .also {
                    binding.fingerprintMessage.startAnimation(it)
                    it.setAnimationEndListener {
                        binding.fingerprintMessage.visibility = View.GONE
                    }
                }
        }

    }


}
