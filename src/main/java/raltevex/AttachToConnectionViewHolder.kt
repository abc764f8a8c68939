/*
 * Holds a connection row's view binding, created once per item view, together with the Marker
 * passed in by the adapter.
 */
package raltevex

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardHeaderBinding
import app.build.Marker

class AttachToConnectionViewHolder(itemView: View,
buildConfigInterface: Marker) : RecyclerView.ViewHolder(itemView) {
    val binding: CardHeaderBinding
    val buildConfig: Marker

    init {
        this.buildConfig = buildConfigInterface
        binding = CardHeaderBinding.bind(itemView)
    }
}
