/*
 * Sealed type with exactly two singleton cases: Internal and External.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.model

sealed class DestinationType {
    object Internal : DestinationType()
    object External : DestinationType()
}
