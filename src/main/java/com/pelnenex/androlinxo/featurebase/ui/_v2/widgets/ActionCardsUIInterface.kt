/*
 * Declares a single callback for removing the card at a given index.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets

interface ActionCardsUIInterface {
    fun removeItemAtIndex(indexOfRemovedCard: Int)
}
