/*
 * A plain holder with no binding; the viewType argument is not kept, and the one-argument
 * constructor passes 0.
 */
package ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GenericHolder(viewType: Int, itemView: View) : RecyclerView.ViewHolder(itemView) {
    constructor(itemView: View) : this(0, itemView)
}
