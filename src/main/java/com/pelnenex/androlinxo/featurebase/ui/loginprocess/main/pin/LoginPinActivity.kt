/*
 * Works as a pass-through: onCreate starts the login process only on a first creation, and
 * onActivityResult copies that outcome into this activity's own result before finishing.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.pin

import android.content.Intent
import android.os.Bundle
import app.dialog.ResourceProvider
import app.dorsavik.RepositoryHolder
import app.session2.Sentinel
import app.tracking2.TrackingRepositoryHolder
import app.ui.InjectingActivity
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.LoginProcessActivity
import observers.Observer
import tracking.Tracker2

/**
 * Asks for the user's PIN: runs the login process in its PIN check and hands its result back to
 * the caller.
 */
class LoginPinActivity : InjectingActivity() {

    lateinit var tracker: Tracker2
    lateinit var sessionSentinel: Sentinel
    lateinit var syncStatusRepository: TrackingRepositoryHolder
    lateinit var repositoryHolder: RepositoryHolder
    lateinit var resourceProvider: ResourceProvider
    lateinit var preferences: Observer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity skips the launch, so the PIN check is not started twice while the
        // first one is still open.
        if (savedInstanceState == null) {
            val intent = Intent(this, LoginProcessActivity::class.java)
                .putExtra("intent_loginprocess_type", "intent_check_pin_loginprocess_type")
            startActivityForResult(intent, 0)
        }
    }

    /**
     * Every request code and result code, a cancel included, is relayed unchanged, so the caller
     * sees the login process's own outcome and data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setResult(resultCode, data)
        finish()
    }
}
