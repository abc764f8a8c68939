/*
 * Hosts a fragment-based login step flow that starts from credential data carried in the launch
 * Intent. The Context extension builds that Intent. onCreate copies the extra into the shared
 * LoginProcessViewModel and starts a backstack whose initial key is LoginProcessTeltaTixKey. It
 * then routes back presses and header changes for the hosted fragments. The backstack survives
 * configuration changes through a retained NonConfigurationHolder, and the provider-selection,
 * bank-login, progress, action-bar and tracking callbacks have empty bodies.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.credentials

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ui.InjectingActivity
import app.bank.nav.ActivityHost
import app.bank.nav.FragmentStepActions
import app.bank.nav.LoginProcessViewModel
import app.braze.Navigator
import app.backstack.BackstackDelegate
import app.backstack.KeyList
import app.backstack.NonConfigurationHolder
import app.backstack.StateChange
import app.backstack.StateChangeCallback
import app.backstack.StateChangeListener
import app.backpress.LoginProcessNavigator
import app.binding.LoginProcessBinding
import app.error.ApiErrorHandler
import app.injection.InjectingViewModelFactory
import app.base2.CredentialDataBundled
import app.model.ParcelableValue
import app.provider.ProviderModel
import app.session2.Sentinel
import app.stealth.StealthModeController
import tracking.Tracker2
import app.account.label.AppTheme
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.teltatix.LoginProcessTeltaTixKey
import fragment.transition.FragmentTransitionApplier
import java.lang.ref.WeakReference

/**
 * Extra key for the CredentialDataBundled in the launch Intent; handleExtras reads the same key.
 */
const val INTENT_UPDATECREDENTIAL_DATA = "intent_updatecredential_data_type"

/**
 * Builds the Intent that starts this activity, attaching the credential data and a true
 * "extraShowPinAccess" flag; this class never reads that flag.
 */
fun Context.TransferCredentialActivity(dataBundled: CredentialDataBundled): Intent {
    val intent = Intent(this, TransferCredentialActivity::class.java)
    intent.putExtra(INTENT_UPDATECREDENTIAL_DATA, dataBundled)
    intent.putExtra("extraShowPinAccess", true)
    return intent
}

class TransferCredentialActivity : InjectingActivity(),
    FragmentStepActions,
    ActivityHost,
    StateChangeListener {

    private lateinit var binding: LoginProcessBinding
    private lateinit var baseDiscretModeBehaviour: StealthModeController
    private lateinit var baseAPIErrorPopupBehaviour: ApiErrorHandler
    /**
     * Shared with hosted fragments through getActivityViewModel; it is assigned first in onCreate
     * because handleExtras writes into it.
     */
    lateinit var viewModel: LoginProcessViewModel
    /**
     * Nothing in this class assigns it, yet onCreate reads it to build the router, and reading an
     * unset lateinit property throws.
     */
    lateinit var loginProcessChallengeInterface: Sentinel
    override fun getType(): String = "intent_transfer_loginprocess_type"

    lateinit var tracker: Tracker2

    private lateinit var backstack: BackstackDelegate
    private lateinit var fragmentStateChanger: FragmentTransitionApplier
    private lateinit var router: Navigator


    override fun getBackstackDelegate(): BackstackDelegate? {
        return backstack
    }

    override fun getActivityViewModel(): LoginProcessViewModel = viewModel

    override fun getNavigator(): Navigator {
        return router
    }

    override fun getActivity(): Activity? {
        return this
    }

    /**
     * With no extras, or no value under the key, the view model is left unchanged; otherwise it
     * gets the node model, the login key taken from it, and the provider flag turned on.
     */
    private fun handleExtras() {
        if (intent != null) {
            intent.extras?.let { bundle ->
                (bundle.getSerializable(INTENT_UPDATECREDENTIAL_DATA)
                        as CredentialDataBundled?)?.let {
                    viewModel.nodeModel = it
                    viewModel.loginKey = it.key
                    viewModel.setProviderFlag(true)
                }
            }

        }
    }

    /**
     * handleExtras runs before backstack.onCreate, so the view model already holds the credential
     * data when the backstack starts.
     */
    private fun initBackStack(savedInstanceState: Bundle?) {
        backstack = BackstackDelegate()
        handleExtras()
        // After recreation this receives the holder returned by
        // onRetainCustomNonConfigurationInstance.
        backstack.onCreate(savedInstanceState, lastCustomNonConfigurationInstance, KeyList.of(
            LoginProcessTeltaTixKey()
        ))
        backstack.attachTo(this)
    }

    /**
     * Called last in onCreate, after the layout holding R.id.flFragment is set; this activity
     * listens on both the delegate and its backstack.
     */
    private fun setStateChanger() {
        fragmentStateChanger = FragmentTransitionApplier(supportFragmentManager, R.id.flFragment)
        backstack.listener = this
        backstack.backstack?.setStateChangeListener(this)
    }


    /**
     * A move to the key that was just below the top is completed without a fragment
     * transaction. Any other move swaps fragments first.
     */
    override fun handleStateChange(stateChange: StateChange, completionCallback: StateChangeCallback) {
        // Both branches complete the change; only the fragment swap is skipped when the target
        // equals the key at index 1 of the previous keys.
        if (stateChange.getKeyAt(stateChange.previousKeys, 1) == stateChange.to()) {
            completionCallback.completeStateChange()
        } else {
            fragmentStateChanger.applyStateChange(stateChange)
            completionCallback.completeStateChange()
        }
    }

    override fun selectProviderModel(providerModel: ProviderModel, channelDefinitionId: String) {
    }

    override fun launchBankLogin(providerModel: ProviderModel, channelDefinitionId: String) {
    }

    override fun onIncreaseProgressBar() {
    }

    override fun hideActionBar() {
    }

    override fun retrieveStoreFinancialInstitution() {
    }

    /**
     * Hiding is asymmetric: setHeaderVisibility(false) gives header GONE, back icon INVISIBLE and
     * progress bar INVISIBLE, while true shows header and icon but still hides the progress bar.
     */
    override fun setHeaderVisibility(visible: Boolean) {
        binding.header.visibility = if (visible) View.VISIBLE else View.GONE
        setHeaderBackButtonVisibility(visible)
        setHeaderProgressBarVisibility(false)
    }

    override fun setHeaderBackButtonVisibility(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the icon's space in the header layout.
        binding.header.binding.icon.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun setHeaderProgressBarVisibility(visible: Boolean) {
        binding.header.binding.progressBar.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Stores the flag on the stealth controller and applies it at once.
     */
    override fun setSecureHeaderVisibility(visible: Boolean) {
        baseDiscretModeBehaviour.keepVisible = visible
        baseDiscretModeBehaviour.updateVisibility()
    }

    override fun updateMaxValue(value: Int) {
        binding.header.setProgressBarMaxValue(value)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 7 finishes this activity with RESULT_OK; any other code is ignored.
        when (requestCode) {
            7 -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * A pending key on the navigator takes the back press first. Otherwise the default handling
     * runs only while the backstack is non-empty, so on an empty or null backstack the press is
     * dropped. The cast holds because onCreate always assigns a LoginProcessNavigator.
     */
    override fun onBackPressed() {
        if ((router as LoginProcessNavigator).pendingKey != null) {
            (router as LoginProcessNavigator).pendingKey?.onBackPressed()
        } else {
            val backstackDelegate = getBackstackDelegate()
            if (backstackDelegate != null && backstackDelegate.backstack?.isEmpty() == false) {
                super.onBackPressed()
            }
        }
    }

    override fun trackBankSelected(providerModel: ProviderModel, channelDefinitionId: String, bankSelectedOrigin: ParcelableValue?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model and backstack are set up before super.onCreate, because initBackStack
        // needs the view model.
        viewModel = ViewModelProvider(this, InjectingViewModelFactory()).get(LoginProcessViewModel::class.java)
        initBackStack(savedInstanceState)
        super.onCreate(savedInstanceState)
        binding = LoginProcessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppTheme.apply(this)
        // The header icon reuses onBackPressed, so it follows the same pending-key and empty-stack
        // rules.
        binding.header.binding.icon.setOnClickListener { onBackPressed() }
        baseDiscretModeBehaviour = StealthModeController(
            WeakReference(this),
            stealthBar = binding.stealthBar.root,
            secureConnection = binding.secureConnection.root
        )
        baseAPIErrorPopupBehaviour = ApiErrorHandler(WeakReference(this))

        // The navigator gets only weak references; the backstack reference is null when the
        // delegate holds no backstack.
        router = LoginProcessNavigator(
            WeakReference(this),
            backstack.backstack?.let { WeakReference(it) },
            WeakReference(loginProcessChallengeInterface)
        )
        // Both observers are removed again in onDestroy.
        lifecycle.addObserver(baseAPIErrorPopupBehaviour)
        lifecycle.addObserver(baseDiscretModeBehaviour)
        setStateChanger()
    }

    override fun onDestroy() {
        lifecycle.removeObserver(baseAPIErrorPopupBehaviour)
        lifecycle.removeObserver(baseDiscretModeBehaviour)
        super.onDestroy()
    }

    /**
     * Carries the live backstack to the next activity instance, so navigation state outlives a
     * configuration change.
     */
    override fun onRetainCustomNonConfigurationInstance(): Any {
        val holder: NonConfigurationHolder = NonConfigurationHolder()
        holder.backstack = backstack.backstack
        return holder
    }
}
