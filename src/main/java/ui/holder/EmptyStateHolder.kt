/*
 * Holds a premium promo row and creates its binding with PremiumPromoBinding.bind when
 * constructed; its viewType is 0.
 */
package ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.PremiumPromoBinding

class EmptyStateHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val viewType = 0
    }

    val binding = PremiumPromoBinding.bind(itemView)
}
