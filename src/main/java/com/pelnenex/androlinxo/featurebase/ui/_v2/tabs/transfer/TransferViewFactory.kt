/*
 * Registers the transfer layout under the key "TRANSFER", the same key TransferWorkflow emits, and
 * builds a TransferComponent from the screen; the cast throws if any other screen type arrives.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.transfer

import com.pelnenex.androlinxo.featurebase.ResourceIds.LayoutIds
import com.pelnenex.androlinxo.featurebase.ui._v2.core.ViewFactory
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.TransferScreen

class TransferViewFactory : ViewFactory(listOf(
    bindLayout("TRANSFER", LayoutIds.`activity_transfer_design_v2`,
              { screen ->
                  TransferComponent(screen as TransferScreen)
              }
    )
)) {

}
