/*
 * Adds nothing to StyledActionButton and only passes the XML inflation constructor arguments
 * through to it.
 */
package com.pelnenex.androlinxo.platypus3000.buttons

import android.content.Context
import android.util.AttributeSet
import app.ui.button.StyledActionButton

class SmallNextButton(context: Context, attrs: AttributeSet?) : StyledActionButton(context, attrs)
