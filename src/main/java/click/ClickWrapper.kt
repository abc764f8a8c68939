package click

import android.view.View

/**
 * The click listener MiscUtils sets on a view: kind 6 relays to a View.OnClickListener, any other
 * kind (5) calls a Kotlin function with the clicked view.
 */
class ClickWrapper(
    private val listener: View.OnClickListener?,
    private val function: ((View) -> Unit)?,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (kind == 6) {
            listener?.onClick(v)
        } else {
            function?.invoke(v)
        }
    }
}
