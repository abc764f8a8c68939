package com.braze.ui.inappmessage.views

import android.content.Intent
import android.net.Uri
import android.view.View
import com.pelnenex.androlinxo.featurebase.ui.BlockingScreenActivity

/**
 * The blocking screen's link button (kind 7): opens the link. The other kinds that R8 had merged
 * into this listener are the compiled click blocks of screens that hold those blocks inline; they
 * stand in ActionClickListenerInternals.kt, out of the build.
 */
class ActionClickListener(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val payload: Any?,
) : View.OnClickListener {

    /**
     * The value of kind fixes which types owner and payload must have; a listener built with a
     * mismatched pair throws ClassCastException only when the view is clicked, not when the
     * listener is created.
     */
    override fun onClick(view: View) {
        val o = payload
        val owner = owner

        // Kind 7 is the one kind built (BlockingScreenActivity); any other kind does nothing.
        when (kind) {
            7 -> {
                val owner = owner as BlockingScreenActivity
                val url = o as String
                // startActivity throws ActivityNotFoundException if no installed app handles the
                // parsed URI.
                owner.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return
            }
        }
    }
}
