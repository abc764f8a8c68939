package com.pelnenex.androlinxo.components.ui.menu

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The badge area of a bottom navigation item, in the item's layout.
 */
class PelnenexBottomNavigationBadgeLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
