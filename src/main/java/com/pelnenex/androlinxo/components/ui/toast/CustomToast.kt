/*
 * Hands toast creation to the platform Toast.makeText; callers still call show() themselves.
 */
package com.pelnenex.androlinxo.components.ui.toast

import android.content.Context
import android.widget.Toast

/**
 * The app's toasts.
 */
object CustomToast {

    @JvmStatic
    fun makeText(context: Context, text: CharSequence, duration: Int): Toast = Toast.makeText(context, text, duration)
}
