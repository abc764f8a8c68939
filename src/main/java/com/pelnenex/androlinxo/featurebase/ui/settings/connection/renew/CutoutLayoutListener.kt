package com.pelnenex.androlinxo.featurebase.ui.settings.connection.renew

import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * Keeps a full-screen window's content above what covers its bottom (the soft keyboard or the
 * navigation bar): on each layout the content's bottom padding becomes the height hidden below the
 * visible display frame, less the part hidden when the screen opened (bottomInset).
 */
class CutoutLayoutListener(private val bottomInset: Int, private val content: ViewGroup?) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val content = content ?: return
        val rect = Rect()
        content.getWindowVisibleDisplayFrame(rect)
        val hidden = content.rootView.height - rect.bottom - bottomInset
        val padding = if (hidden > 0) hidden else 0
        if (content.paddingBottom != padding) {
            content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, padding)
        }
    }
}
