/*
 * Android cell view that takes OneLineCell2's behaviour unchanged under this package's name.
 */
package com.pelnenex.androlinxo.platypus3000.onelinecell

import android.content.Context
import android.util.AttributeSet
import ui.cell2.OneLineCell2

class OneLineCell @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : OneLineCell2(context, attrs)
