package com.pelnenex.androlinxo.platypus3000.zaldelin

import android.content.Context
import android.util.AttributeSet
import zaldelin.ZaldeLin2

/**
 * Renders the screen component used to switch between sections.
 */
class ZaldeLin @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ZaldeLin2(context, attrs)
