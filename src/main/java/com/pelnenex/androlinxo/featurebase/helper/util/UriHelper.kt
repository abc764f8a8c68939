package com.pelnenex.androlinxo.featurebase.helper.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a link in the app that handles it; throws ActivityNotFoundException when none does.
 */
object UriHelper {

    @JvmStatic
    fun openUri(context: Context, uri: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
