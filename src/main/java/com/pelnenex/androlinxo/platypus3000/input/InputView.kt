/*
 * Android view that adds no behaviour of its own to InputFieldView, keeping its constructor
 * overloads.
 */
package com.pelnenex.androlinxo.platypus3000.input

import android.content.Context
import android.util.AttributeSet
import app.ui.input.InputFieldView

class InputView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : InputFieldView(context, attrs)
