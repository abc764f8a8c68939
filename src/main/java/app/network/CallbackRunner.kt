package app.network

import app.res.ResourceHelper
import com.braze.ui.contentcards.adapters.ContentCardAdapter
import com.google.android.material.sidesheet.SideSheetBehavior
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment

/**
 * kind fixes both the type target must have and the action taken.
 */
class CallbackRunner(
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

            else -> {
                // Any kind other than 0 to 2 expects an MvpFragment target.
                val fragment = target as MvpFragment
                // An index of -1 shows a message with null title and text. Any other index must
                // exist in both arrays.
                if (index == -1) {
                    fragment.displayMessage(null, null)
                } else {
                    // the index picks the matching entry from both error arrays
                    val title = ResourceHelper.getStringArray(R.array.error_title)[index]
                    val message = ResourceHelper.getStringArray(R.array.error_message)[index]
                    fragment.displayMessage(title, message)
                }
            }
        }
    }
}
