/*
 * Hosts the transfer history screen. Before the base setup it asks a fresh presenter to deactivate
 * the transfer notification. It then reads an optional "fromTransferAmount" flag from the intent
 * and places a TransferHistoricalFragment in the frame. After recreation, the fragment the
 * FragmentManager restored is reused instead of a second one being added.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.historical

import android.os.Bundle
import app.account.label.AppTheme
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity

class TransferHistoricalActivity : BaseSlidingPanelActivity() {

    private var fromAmount = false
    /**
     * This eager instance is discarded when a restored fragment is found.
     */
    private var transferHistoricalFragment: TransferHistoricalFragment = TransferHistoricalFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        TransferHistoricalActivityPresenter().deactivateTransferNotification()
        super.onCreate(R.layout.transfer_historical_activity, savedInstanceState)
        AppTheme.apply(this)

        intent.extras?.let {
            if (it.containsKey("fromTransferAmount")) {
                fromAmount = it.getBoolean("fromTransferAmount")
            }
        }

        val restoredFragment = supportFragmentManager.findFragmentById(R.id.flTransferHistorical) as? TransferHistoricalFragment
        transferHistoricalFragment = restoredFragment ?: transferHistoricalFragment
        // The fragment's flag is a plain field that resets to false on recreation, so it is
        // reassigned here every time.
        transferHistoricalFragment.fromAmount = fromAmount
        if (restoredFragment == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.flTransferHistorical, transferHistoricalFragment)
                commit()
            }
        }
    }

}
