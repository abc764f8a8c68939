/*
 * Adds nothing to CardLayout; inflation and layout behaviour come entirely from the parent class.
 */
package com.pelnenex.androlinxo.platypus3000.cards

import android.content.Context
import android.util.AttributeSet
import app.ui.card.CardLayout

class CardContainerView(context: Context, attrs: AttributeSet?): CardLayout(context, attrs)
