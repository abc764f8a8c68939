/*
 * Android two-line cell view that inherits all of its behaviour from TwoLinesCellView.
 */
package com.pelnenex.androlinxo.platypus3000.twolinescell

import android.content.Context
import android.util.AttributeSet
import ui.cell.TwoLinesCellView

class TwoLinesCell @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TwoLinesCellView(context, attrs)
