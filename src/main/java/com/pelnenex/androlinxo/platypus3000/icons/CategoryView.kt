package com.pelnenex.androlinxo.platypus3000.icons

import android.content.Context
import android.util.AttributeSet
import app.roundimage.RoundImageLayout

/**
 * A component for displaying categories.
 */
class CategoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RoundImageLayout(context, attrs)
