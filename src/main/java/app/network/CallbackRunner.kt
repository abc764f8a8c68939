package app.network

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment

/**
 * kind fixes both the type target must have and the action taken. The kinds nothing posts (font
 * retrieval, content-card and side-sheet internals) stand in CallbackRunnerInternals.kt, out of the
 * build.
 */
class CallbackRunner(
    @JvmField val index: Int,
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Runnable {
    override fun run() {

        when (kind) {
            else -> {
                // MvpFragment.onError posts kind 3 with its error code: an MvpFragment target.
                val fragment = target as MvpFragment<*>
                // An index of -1 shows a message with null title and text. Any other index must
                // exist in both arrays.
                if (index == -1) {
                    fragment.displayMessage(null, null)
                } else {
                    // the index picks the matching entry from both error arrays
                    val title = fragment.resources.getStringArray(R.array.error_title)[index]
                    val message = fragment.resources.getStringArray(R.array.error_message)[index]
                    fragment.displayMessage(title, message)
                }
            }
        }
    }
}
