package app.network

import app.res.ResourceHelper
import com.braze.ui.contentcards.adapters.ContentCardAdapter
import com.google.android.material.sidesheet.SideSheetBehavior

/**
 * The kinds of CallbackRunner that nothing posts: library internals R8 had merged in (EmojiCompat
 * font retrieval, Braze's content-card adapter, Material's side sheet). Out of the build.
 */
class CallbackRunnerInternals(
    @JvmField val index: Int,
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Runnable {
    override fun run() {

        when (kind) {
            0 -> (target as FontRetrievalCallback).onFontRetrievalFailed(
                index
            )

            1 -> ContentCardAdapter.V(
                target as ContentCardAdapter,
                index
            )

            2 -> SideSheetBehavior.V(
                target as SideSheetBehavior<*>,
                index
            )

        }
    }
}
