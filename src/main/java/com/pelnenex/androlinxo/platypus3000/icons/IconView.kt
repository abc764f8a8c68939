/*
 * Subclasses RoundImageView with the standard view constructors and is open for further
 * subclassing.
 */
package com.pelnenex.androlinxo.platypus3000.icons

import android.content.Context
import android.util.AttributeSet
import app.roundimage.RoundImageView

open class IconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RoundImageView(context, attrs)
