/*
 * Routes a list click to onChannelSelected, sending the view's tag for index 0 and null otherwise.
 */
package app.dashboard

import android.view.View

class ChipSelectListener(
    val fragment: AttachToConnectionFragment,
    val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> fragment.onChannelSelected(view.tag as String)
            else -> fragment.onChannelSelected(null)
        }
    }
}
