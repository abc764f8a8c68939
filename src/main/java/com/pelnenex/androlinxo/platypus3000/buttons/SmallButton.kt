/*
 * Adds no behaviour and inflates from XML through BaseActionButton's (Context, AttributeSet)
 * constructor.
 */
package com.pelnenex.androlinxo.platypus3000.buttons

import android.content.Context
import android.util.AttributeSet
import app.ui.button.BaseActionButton

class SmallButton(context: Context, attrs: AttributeSet?) : BaseActionButton(context, attrs)
