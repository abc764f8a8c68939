package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro

/**
 * The host of a spending-goal dialog: told when the dialog closes, when a goal was saved or deleted
 * (refreshed), and when the goal shown in a header is tapped.
 */
interface DraviRoDialogInterface {
    fun onDraviRoClosed()

    fun onDraviRoRefreshed()

    fun onDraviRoClicked()
}
