/*
 * Compound row view that inflates its own layout. It exposes the stripe, state and amount child
 * views so callers can fill them directly.
 */
package com.pelnenex.androlinxo.featurebase.ui.upcoming.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.R.id as ViewIds

class ForecastDataPointView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : RelativeLayout(context, attributeSet) {

    val stripeView: View
    val stateTextView: TextView
    val amountTextView: TextView

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this view means the lookups below search the inflated children. That is
        // what lets the three fields be non-null vals.
        layoutInflater.inflate(R.layout.forecast_datapoint_view, this, true)

        stripeView = findViewById(ViewIds.forecast_datapoint_stripe)
        stateTextView = findViewById(ViewIds.forecast_datapoint_state)
        amountTextView = findViewById(ViewIds.forecast_datapoint_amount)
    }

}
