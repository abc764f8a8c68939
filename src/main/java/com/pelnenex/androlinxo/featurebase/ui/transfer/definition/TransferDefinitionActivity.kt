/*
 * Hosts a TransferDefinitionFragment in the flTransferDefinition container and passes input and
 * activity results on to it. onCreate reads two boolean extras. It then reuses the fragment the
 * FragmentManager restored, or adds a new one, and gives the flags to whichever fragment is used.
 * The touchEnabled flag, set through enableTouchEvent, controls both touch dispatch and back
 * handling, so disabling it freezes the screen. Activity results for requests 5 and 6 either ask
 * the fragment to validate the payment or close the activity.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractBaseActivity

class TransferDefinitionActivity : AbstractBaseActivity(), TransferDefinitionFragmentContract.ActionsActivity {

    private var fromResult: Boolean = false
    private var fromHistorical: Boolean = false
    private var touchEnabled: Boolean = true;
    /**
     * This fresh instance is thrown away in onCreate when a restored fragment exists.
     */
    private var transferDefinitionFragment: TransferDefinitionFragment = TransferDefinitionFragment()

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // While touch is disabled, returning true consumes the event, so no view below the
        // activity receives it.
        return if (touchEnabled) super.dispatchTouchEvent(event) else true
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK (-1) result acts. Request 5 triggers validation in the fragment,
        // request 6 finishes the activity, and any other combination is ignored.
        if (requestCode == 5 && resultCode == -1) {
            transferDefinitionFragment.validatePayment()
        } else if (requestCode == 6 && resultCode == -1) {
            finish()
        }
    }

    override fun onBackPressed() {
        // super is never called, so back never finishes the activity directly; the fragment
        // decides, and back does nothing while touch is disabled.
        if (touchEnabled) {
            transferDefinitionFragment.handleBack()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        onCreate(
            R.layout.transfer_definition_activity, savedInstanceState
        )
        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey("fromTransferHistorical")) {
                fromHistorical = extras.getBoolean("fromTransferHistorical")
            }
            if (extras.containsKey("fromTransferResult")) {
                fromResult = extras.getBoolean("fromTransferResult")
            }
        }
        // After recreation the FragmentManager has already re-added the fragment. Reusing it
        // avoids adding a second copy and keeps the field pointing at the fragment on screen.
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.flTransferDefinition) as? TransferDefinitionFragment
        if (restoredFragment != null) {
            transferDefinitionFragment = restoredFragment
        }
        // Flags missing from the extras stay false. A new fragment gets them before it is added,
        // so it sees them from creation.
        transferDefinitionFragment.setFromHistorical(fromHistorical)
        transferDefinitionFragment.setFromResult(fromResult)
        if (restoredFragment == null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(
                R.id.flTransferDefinition, transferDefinitionFragment
            )
            fragmentTransaction.commit()
        }
    }

    override fun enableTouchEvent(enable: Boolean) {
        touchEnabled = enable
    }

    override fun updateHeaderPremium(): Unit = Unit
}
