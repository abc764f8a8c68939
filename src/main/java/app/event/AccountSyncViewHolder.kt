/*
 * Holds a two-text row binding, bound once from the item view so the row can be reused.
 */
package app.event

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoTextBinding3

class AccountSyncViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding: TwoTextBinding3

    init {
        binding = TwoTextBinding3.bind(itemView)
    }
}
