/*
 * Base view holder whose whole item view, kept as containerView, takes one click listener that
 * callers can set or replace.
 */
package app.ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ClickableViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    fun setClickListener(clickListener: View.OnClickListener?) {
        // The listener may be null.
        containerView.setOnClickListener(clickListener)
    }

}
