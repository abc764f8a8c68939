/*
 * Hosts the unlock screen, placing either a PIN fragment or a fingerprint fragment in the same
 * container and answering presenter and device callbacks with dialogs, screen launches or activity
 * results. onCreate reads the launch extras, sets the presenter's session, registers the presenter
 * on EventBus and adds the stealth lifecycle observer. onDestroy undoes those two registrations.
 * switchFragment flips between the two fragments, and the showingFingerprint flag records which
 * one the next switch will show. A terms screen (request 500) and a delete-user screen (request
 * 111) hand control back through onActivityResult, where their result codes pick the next step.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.unlock

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import base.BaseActivity
import com.pelnenex.androlinxo.featurebase.Session
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.identity.deleteuser.DeleteUserActivity
import com.pelnenex.data.shared.client.auth.AuthStatus
import com.pelnenex.gwt.rpc.client.dto.device.AppInfo
import app.demo.ui.FingerprintFragment
import flags2.FlagProvider
import app.util.Strings
import app.text.CommonUtils
import app.helpers.LoginComponent
import app.helpers.LoginDeviceHolder
import app.injection.FeatureComponent
import app.account4.FragmentInjector
import app.launch.AppUtils
import app.listener.DeviceCallback
import logging.AppLogger
import observers.Observer
import observers.SharedPreferencesStore
import org.greenrobot.eventbus.EventBus
import compat.ColorResolver
import app.pin.ui.PinAccessFragment
import app.stealth.StealthModeController
import tracking.Tracker2
import app.images.UpgradeDialogButtons
import app.ui.DialogHelper
import app.ui.DialogButton
import unlock.UnlockActionList
import unlock.UnlockPresenter
import unlock.UnlockView
import java.lang.ref.WeakReference

class UnlockActivity : BaseActivity(), DeviceCallback, UnlockView, FlagProvider {
    lateinit var presenter: UnlockPresenter
    lateinit var observer: Observer
    private lateinit var lifecycleObserver: StealthModeController
    private var pinFragment: PinAccessFragment? = null
    private var fingerprintHelper: FingerprintFragment? = null
    private var fromNotification: Boolean = false
    /**
     * True means the next switchFragment call shows the fingerprint fragment, so it is true while
     * the PIN is on screen and false while the fingerprint is; with no fingerprint fragment it
     * ends true after every switch.
     */
    private var showingFingerprint = true
    @JvmField
    var openedFromMainApp: Boolean = false
    lateinit var legalLinks: LoginComponent
    override fun isEnabled() = false

    /**
     * Invalid credentials log the session out and close the screen; any other status is shown as a
     * dialog whose text is the string resource named "auth_" followed by the status's toString(),
     * so each such status needs a matching resource.
     */
    override fun onAuthStatus(status: AuthStatus) {
        if (status == AuthStatus.InvalidCredentials) {
            presenter.session.logout(AppUtils.getUiCallbacks())
            finish()
        } else {
            val resId = resources.getIdentifier("auth_" + status.toString(), "string", packageName)
            DialogHelper.showDialog(this, getString(resId), UnlockActionList(this) as List<DialogButton>)
        }
    }

    override fun onAppInfo(
        info: AppInfo?,
        loginDevice: LoginDeviceHolder?
    ) {
        // With no app info the dialog shows an empty message, but the null info is still passed on
        // to the upgrade buttons.
        val message = if (info != null) info.upgradeMessage else ""
        DialogHelper.showDialog(this, null, message, UpgradeDialogButtons(info, this, loginDevice))
    }

    override fun onLoad(isLoading: Boolean) {
    }

    override fun onSuccess() {
    }

    override fun onError(code: Int) {
    }

    /**
     * Sends the user to the delete-user screen without the PIN step and marked as a terms failure;
     * its result comes back under request 111, where result 112 reopens the terms screen.
     */
    public override fun onDismissed() {
        val intent = Intent(this, DeleteUserActivity::class.java)
        intent.putExtra("extraShowPinAccess", false)
        intent.putExtra("extraFailureAtTC", true)
        startActivityForResult(intent, 111)
    }

    override fun onItemsLoaded(items: ArrayList<*>) {

    }

    override fun onAccountsLoaded(accounts: ArrayList<*>) {
        val appHost = getString(R.string.app_host)
        val appDomain = getString(R.string.app_scheme)
        if (intent.dataString != null && !intent.dataString!!.isEmpty()) {
            val url = intent.dataString
        } else if (fromNotification) {
            fromNotification = false
        }

        // 6040 is the same result code set when the back button leaves a locked PIN screen, so the
        // caller receives it on both paths.
        setResult(6040)
        finish()
    }

    /**
     * Opens the terms screen under request code 500, the code onActivityResult checks, so its
     * outcome is routed through the 500 branch there.
     */
    override fun onRetry() {
        startActivityForResult(
            AppUtils.createLoginProcessTermsIntent(
                this,
                "https://legal.moneyapp.example/app/cgu.html",
                true,
                500
            ), 500
        )
    }

    /**
     * Resets the notification flag first so an intent without the extra does not inherit a value
     * from an earlier one; openedFromMainApp, by contrast, keeps its previous value when the extra
     * is missing.
     */
    fun readIntentExtras(intent: Intent) {
        fromNotification = false

        if (intent.hasExtra("NOTIFICATION")) {
            fromNotification = intent.getBooleanExtra("NOTIFICATION", false)
        }
        var url: String? = null
        if (intent.hasExtra("NOTIFICATION_URL") && !intent.getStringExtra("NOTIFICATION_URL").isNullOrBlank()
        ) {
            url = intent.getStringExtra("NOTIFICATION_URL")

        } else {
            url = getString(R.string.app_scheme)

        }

        // Read from the activity's own intent, not the one passed in
        if (this.intent.hasExtra("extraOpenFromMainPelnenex")) {
            openedFromMainApp = this.intent.getBooleanExtra(
                "extraOpenFromMainPelnenex",
                false
            )
        }
    }

    /**
     * onCreate must have run first, since pinFragment is dereferenced with !! in the PIN branch.
     * Example: with a fingerprint fragment and the flag true, a call shows the fingerprint and
     * sets the flag false; the next call puts the PIN back and sets it true.
     */
    fun switchFragment() {
        // A finishing activity gets no new fragment, and the flag is left unchanged.
        if (isFinishing) {
            return
        }
        if (showingFingerprint && fingerprintHelper != null) {
            val fragmentManager = supportFragmentManager
            val transaction = Strings.wrapFragment(fragmentManager, fragmentManager)
            transaction.replace(R.id.fragment_access, fingerprintHelper!!, null)
            transaction.commit()
            showingFingerprint = false
        } else {
            val fragmentManager = supportFragmentManager
            val transaction = Strings.wrapFragment(fragmentManager, fragmentManager)
            transaction.replace(R.id.fragment_access, pinFragment!!, null)
            transaction.commit()
            showingFingerprint = true
        }
    }

    /**
     * Request 500 is the terms screen: 200 finishes registration, 400 goes to the delete-user
     * screen, 600 is only logged, and any other code restarts this activity with its current
     * intent and closes this instance. Request 111 reacts only to result 112 by reopening the
     * terms screen, so the terms and delete-user screens can alternate until another code ends the
     * loop.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 500) {
            // Result codes returned by the terms screen
            when (resultCode) {
                200 -> presenter.session.finishRegistration(this, null)
                400 -> onDismissed()
                600 -> {
                    AppLogger.tree.info("onActivityResult : TC Failure")
                }
                else -> {
                    startActivity(intent)
                    finish()
                }
            }
        } else if (requestCode == 111 && resultCode == 112) {

            startActivityForResult(
                AppUtils.createLoginProcessTermsIntent(
                    this,
                    "https://legal.moneyapp.example/app/cgu.html",
                    true,
                    500
                ), 500
            )

        }


    }

    /**
     * The PIN fragment is asked to consume back only while it is on screen; when the fingerprint
     * is shown, or the PIN fragment declines, a locked PIN finishes with result 6040 and an
     * unlocked one sends the user to the home screen without finishing this activity.
     */
    override fun onBackPressed() {
        if (!showingFingerprint || !pinFragment!!.onBackPressed()) {
            if (pinFragment!!.isLockedState) {
                setResult(6040)
                finish()
            } else {
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate; observer is never assigned in this class, so it
        // has to be set before it is cast and written below, or the lateinit read throws.
        FragmentInjector.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.unlock_activity)
        presenter = UnlockPresenter(this)
        val component = AppUtils.getAppComponent() as FeatureComponent
        // The session must be set here, before the fingerprint check reads its attempt count and
        // before onResume uses it.
        presenter.session = component.sessionProvider.get() as Session
        var pinBundle: Bundle? = null
        var pinRequestedKeys: ArrayList<*>? = null
        var mode = 0
        var tracker: Tracker2
        tracker = component.trackerProvider.get()
        val repository = component.userRepositoryProvider.get()
        val sentinel = component.sentinelProvider.get()
        // Registered once per creation and unregistered in onDestroy; EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(presenter)
        lifecycleObserver = StealthModeController(WeakReference(this), null, null)
        (observer as SharedPreferencesStore).putBoolean("guidedVisitFirstTime", true)
        val hasState = intent.hasExtra("extraPinFromSession")
        val pinMode = if (hasState) {
            intent.getBooleanExtra("extraPinFromSession", false)
        } else {
            false
        }
        if (intent.hasExtra("extraPinBundle")) {
            pinBundle = intent.getBundleExtra("extraPinBundle")

        }
        if (intent.hasExtra("extraPinRequestedKeys")) {
            pinRequestedKeys =
                intent.getSerializableExtra("extraPinRequestedKeys") as ArrayList<*>?
        }
        readIntentExtras(intent)
        mode = if (intent.hasExtra("extraPinMode")) {
            intent.getIntExtra("extraPinMode", 0)
        } else {
            0
        }
        // The PIN fragment always exists after onCreate. Its state comes from extraPinMode (0 when
        // absent), its extra bundle from extraPinBundle, and its visibility flag from
        // extraPinFromSession (false when absent).
        pinFragment = PinAccessFragment()
        pinFragment!!.state = mode
        pinFragment!!.extra = pinBundle
        pinFragment!!.isPinVisible = pinMode


        val shouldShowFP: Boolean
        shouldShowFP = if (intent.hasExtra("extraShowFingerprintIfAvailable")) {
            intent.getBooleanExtra("extraShowFingerprintIfAvailable", false)
        } else {
            false
        }
        // Fingerprint is offered only while it is enabled (fewer than three failed fingerprint
        // attempts, the rule the fingerprint callback applies), asked for by the caller,
        // USE_FINGERPRINT is granted and the service exists. Otherwise fingerprintHelper stays
        // null and only the PIN is used.
        if (presenter.session.fingerprintAttempts < 3 && shouldShowFP
            && ColorResolver.checkSelfPermission(
                AppUtils.getAppInstance(),
                Manifest.permission.USE_FINGERPRINT
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val fm =
                AppUtils.getAppInstance().getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager?
            if (fm != null) {
                fingerprintHelper = FingerprintFragment()
                fingerprintHelper!!.unlockActivity = this
            }
        }

        // The PIN fragment is committed first; when a fingerprint fragment exists it is replaced
        // straight away, leaving showingFingerprint false, so the onResume that follows creation
        // does not switch again.
        val fragmentManager = supportFragmentManager
        val transaction = Strings.wrapFragment(fragmentManager, fragmentManager)
        transaction.replace(R.id.fragment_access, pinFragment!!, null)
        transaction.commit()
        if (fingerprintHelper != null) {
            switchFragment()
        }
        lifecycle.addObserver(lifecycleObserver)

    }

    override fun onDestroy() {
        // Undoes the two registrations made in onCreate before the base class tears down.
        lifecycle.removeObserver(lifecycleObserver)
        EventBus.getDefault().unregister(presenter)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readIntentExtras(intent)
    }

    override fun onResume() {
        super.onResume()
        // Returning to the screen with the PIN shown brings the fingerprint back only while
        // fingerprintAttempts is below 3; at 3 the PIN stays.
        if (showingFingerprint && fingerprintHelper != null && presenter.session.fingerprintAttempts < 3) {
            switchFragment()
        }
    }

    companion object {

        private val NO_VALUE = 0
    }


}
