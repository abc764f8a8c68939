/*
 * Wraps a row whose root view must be a TextView, and passes that view twice to ExportHolder.
 */
package app.ui.holder

import android.view.View
import android.widget.TextView
import app.binding.ExportHolder

class TextHolder(itemView: View) : ClickableViewHolder(itemView) {
    val binding: ExportHolder = ExportHolder(itemView as TextView, itemView)
}
