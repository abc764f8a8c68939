package com.pelnenex.androlinxo.platypus3000.emptystate

import android.content.Context
import android.util.AttributeSet
import emptyview.DatesRangeClickListener

/**
 * Renders the view shown whenever an empty state is required, such as if a list is empty.
 */
class EmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DatesRangeClickListener(context, attrs)
