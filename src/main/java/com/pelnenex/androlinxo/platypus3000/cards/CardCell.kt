/*
 * Adds no behaviour of its own; everything it does comes from CardCell2.
 */
package com.pelnenex.androlinxo.platypus3000.cards

import android.content.Context
import android.util.AttributeSet
import app.ui.card.CardCell2

class CardCell(context: Context, attrs: AttributeSet?) : CardCell2(context, attrs)
