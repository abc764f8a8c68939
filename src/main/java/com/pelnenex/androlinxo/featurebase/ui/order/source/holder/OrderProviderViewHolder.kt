/*
 * Binds one payment provider row, showing its name, an instant payment marker and a logo loaded
 * from a URL. Both visibility branches are set on each bind, so a recycled row never keeps an
 * earlier logo state.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.source.holder

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.order.model.OrderProviderModel
import databinding.ProviderBinding
import app.image.ImageLoader

class OrderProviderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = ProviderBinding.bind(itemView)

    fun bind(model: OrderProviderModel) {
        with(binding) {
            nameTextView.text = model.name
            instantPaymentTextView.isVisible = model.isInstantPaymentAuthorized
            instantPaymentImageView.isVisible = model.isInstantPaymentAuthorized

            // An empty URL skips loading entirely and removes the logo from the layout.
            if (model.logoUrl.isNotEmpty()) {
                logoImageView.visibility = View.VISIBLE
                ImageLoader.getInstance()
                    .load(model.logoUrl)
                    .apply {
                        // The placeholder is set before into() starts the load.
                        placeholder(R.drawable.ic_default_bank)
                        into(logoImageView, null)
                    }

            } else {
                logoImageView.visibility = View.GONE
            }
        }
    }
}
