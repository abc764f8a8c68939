package com.pelnenex.androlinxo.platypus3000.buttons

import android.content.Context
import android.util.AttributeSet

/**
 * Makes the pelnenex LargeButton available from this package under the same name. It keeps the
 * (Context, AttributeSet) constructor that XML inflation calls.
 */
class LargeButton(context: Context, attrs: AttributeSet?) :
    com.pelnenex.androlinxo.platypus3000.buttons.pelnenex.LargeButton(context, attrs)
