/*
 * Holds a premium banner row and creates its binding with PremiumBannerBinding.bind when
 * constructed; its viewType is 0.
 */
package ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.PremiumBannerBinding

class EmptyHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val viewType = 0
    }

    val binding = PremiumBannerBinding.bind(itemView)
}
