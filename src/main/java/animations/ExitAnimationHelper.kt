package animations

import android.view.View

/**
 * Swaps two views: after [delay] ms the [target] fades out and the [source] fades in, each over
 * [duration] ms; [onEnd] runs once the source is shown.
 */
class ExitAnimationHelper {
    var duration: Long = 0
    var delay: Long = 0
    var source: View? = null
    var target: View? = null
    var onEnd: Runnable? = null

    fun launch() {
        target?.animate()?.alpha(0f)?.setStartDelay(delay)?.setDuration(duration)?.start()
        val shown = source
        if (shown == null) {
            onEnd?.run()
            return
        }
        shown.alpha = 0f
        shown.visibility = View.VISIBLE
        shown.animate().alpha(1f).setStartDelay(delay).setDuration(duration)
            .withEndAction { onEnd?.run() }
            .start()
    }
}
