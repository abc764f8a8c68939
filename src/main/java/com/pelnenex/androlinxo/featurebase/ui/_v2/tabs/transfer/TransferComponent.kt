/*
 * Component for the transfer layout; it only keeps the screen it is given.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.transfer

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.TransferScreen
import components.ComponentBase

class TransferComponent(
    private val transferScreen :TransferScreen
) :ComponentBase(){

}
