/*
 * Fills the not-allowed row's empty-state view with a title, note, placeholder image and
 * premium-styled button, all from resources, and sends the button tap to a nullable
 * ForecastRowAction.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.notallowed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmptyStateBinding
import com.pelnenex.androlinxo.featurebase.R
import buttons.ButtonStyle
import compat.ColorResolver
import actions.ForecastRowAction

class ForecastNotAllowedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = EmptyStateBinding.bind(itemView)

    fun bind(forecastRowAction: ForecastRowAction?) {

        // Inside run, emptyState is the receiver, so context and each assignment refer to that
        // view. All six properties are set on every bind, so a recycled holder keeps no earlier
        // values.
        binding.emptyState.run {
            title = context.getString(R.string.forecast_notallowed_item_title)
            note = context.getString(R.string.forecast_no_allowed)
            image = ColorResolver.getDrawable(context, R.drawable.ic_forecast_detail_placeholder)
            buttonTitle = context.getString(R.string.forecast_discover_button)
            buttonStyle = ButtonStyle.PREMIUM
            // With a null action, tapping the button does nothing.
            onButtonTap = {
                forecastRowAction?.forecastDiscoverButtonClick()
            }
        }
    }
}
