/*
 * Exposes TextLinkButton under this package, passing Context and AttributeSet straight through.
 */
package com.pelnenex.androlinxo.platypus3000.buttons

import android.content.Context
import android.util.AttributeSet
import app.ui.button.TextLinkButton

class TextButton(context: Context, attrs: AttributeSet?) : TextLinkButton(context, attrs)
