/*
 * A sealed choice with exactly two singleton cases, Internal and External.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.destination

sealed class DestinationAccountTypeSelected {
    object Internal : DestinationAccountTypeSelected()
    object External : DestinationAccountTypeSelected()
}
