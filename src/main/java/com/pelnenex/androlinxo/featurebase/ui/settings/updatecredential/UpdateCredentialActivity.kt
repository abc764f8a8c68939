/*
 * Runs a login-process flow for updating a credential inside one activity, where a backstack
 * delegate decides which fragment fills the flFragment container. onCreate stores credential data
 * from the intent in the shared LoginProcessViewModel, restores or creates the backstack starting
 * at LoginProcessTeltaTixKey, and then wires the header, lifecycle observers and a navigator.
 * Backstack changes come back through handleStateChange and are applied by
 * FragmentTransitionApplier. The progress counter drives the header's step display. It goes up in
 * onIncreaseProgressBar and down in onBackPressed, which then offers the back press to the
 * navigator's pending key, then the backstack, then the platform.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.updatecredential

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.error.ApiErrorHandler
import app.ui.InjectingActivity
import app.session2.Sentinel
import compat.ColorResolver
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.teltatix.LoginProcessTeltaTixKey
import app.base2.CredentialDataBundled
import fragment.transition.FragmentTransitionApplier
import app.injection.InjectingViewModelFactory
import logging.AppLogger
import app.bank.nav.ActivityHost
import bankid.TeltaTixFragment
import app.bank.nav.FragmentStepActions
import app.bank.nav.LoginProcessViewModel
import app.braze.Navigator
import app.backpress.LoginProcessNavigator
import app.model.ParcelableValue
import app.provider.ProviderModel
import app.backstack.BackstackDelegate
import app.backstack.StateChange
import app.backstack.StateChangeCallback
import app.backstack.KeyList
import app.backstack.NonConfigurationHolder
import app.backstack.StateChangeListener
import app.stealth.StealthModeController
import app.binding.LoginProcessBinding
import java.lang.ref.WeakReference

class UpdateCredentialActivity  : InjectingActivity(), FragmentStepActions, ActivityHost, StateChangeListener {
    companion object {
        /**
         * Lower bound for progress in onBackPressed: a decrement that does not stay above it
         * resets the counter to 1 and hides the header.
         */
        private const val DEFAULT_VALUE = 0
    }
    private lateinit var viewModel: LoginProcessViewModel
    private lateinit var backstack: BackstackDelegate
    private lateinit var fragmentStateChanger: FragmentTransitionApplier
    private lateinit var binding: LoginProcessBinding
    /**
     * One-based step shown in the header; it starts at 1 and is never left below 1 after a back
     * press.
     */
    private var progress = 1
    private lateinit var baseAPIErrorPopupBehaviour: ApiErrorHandler
    private lateinit var baseDiscretModeBehaviour: StealthModeController
    /**
     * Read when the router is built in onCreate, so it must be assigned by then; reading it unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var loginProcessChallengeInterface: Sentinel

    override fun getActivityViewModel(): LoginProcessViewModel = viewModel

    override fun getBackstackDelegate(): BackstackDelegate = backstack

    override fun getType() = "intent_update_credential_loginprocess_type"

    private lateinit var router: LoginProcessNavigator

    override fun getNavigator(): Navigator = router

    override fun launchBankLogin(providerModel: ProviderModel, channelDefinitionId: String) {
    }

    override fun trackBankSelected(providerModel: ProviderModel, channelDefinitionId: String, bankSearchValue: ParcelableValue?) {
    }

    override fun selectProviderModel(providerModel: ProviderModel, channelDefinitionId: String) {
    }

    /**
     * The header itself uses GONE, but the back icon and progress bar use INVISIBLE, so when shown
     * alone they keep their layout space.
     */
    override fun setHeaderVisibility(isVisible: Boolean) {
        binding.header.visibility = if (isVisible) View.VISIBLE else View.GONE
        setHeaderBackButtonVisibility(isVisible)
        setHeaderProgressBarVisibility(isVisible)
    }

    override fun setHeaderProgressBarVisibility(isVisible: Boolean) {
        binding.header.binding.progressBar.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun setHeaderBackButtonVisibility(isVisible: Boolean) {
        binding.header.binding.icon.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The flag is set before updateVisibility so the controller recomputes with the new value.
     */
    override fun setSecureHeaderVisibility(isVisible: Boolean) {
        baseDiscretModeBehaviour.keepVisible = isVisible
        baseDiscretModeBehaviour.updateVisibility()
    }

    override fun updateMaxValue(maxProgress: Int) {
        binding.header.setProgressBarMaxValue(maxProgress)
    }

    /**
     * Mirrors the two addObserver calls in onCreate, removing both observers before the lifecycle
     * finishes.
     */
    override fun onDestroy() {
        lifecycle.removeObserver(baseAPIErrorPopupBehaviour)
        lifecycle.removeObserver(baseDiscretModeBehaviour)
        super.onDestroy()
    }

    override fun getActivity(): Activity = this

    override fun hideActionBar() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Obtained first because nodeModel and the provider flag are set on it before
        // super.onCreate.
        viewModel = ViewModelProvider(this, InjectingViewModelFactory())[LoginProcessViewModel::class.java]
        window.statusBarColor = ColorResolver.getColor(this, android.R.color.transparent)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        backstack = BackstackDelegate()

        // Missing extras leave the credential data (with its connection id) null; the view model
        // is still initialized with it.
        val credentialData = intent?.extras?.getSerializable("intent_updatecredential_data_type") as CredentialDataBundled?
        viewModel.nodeModel = credentialData
        viewModel.setProviderFlag(false)

        // The backstack is set up before super.onCreate().
        backstack.onCreate(
            savedInstanceState, lastCustomNonConfigurationInstance,
            KeyList.of(LoginProcessTeltaTixKey())
        )
        // After a configuration change, lastCustomNonConfigurationInstance is the
        // NonConfigurationHolder from onRetainCustomNonConfigurationInstance, which is how the
        // retained backstack reaches onCreate above.
        backstack.attachTo(this)

        super.onCreate(savedInstanceState)

        binding = LoginProcessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The header icon goes through onBackPressed, so it adjusts progress exactly as the system
        // back key does.
        binding.header.binding.icon.setOnClickListener{
            onBackPressed()
        }

        // Initialize our various FragmentManagerBehaviours.

        baseAPIErrorPopupBehaviour = ApiErrorHandler(WeakReference(this))
        // Built after inflate because it takes the stealth bar and secure-connection views from
        // the binding.
        baseDiscretModeBehaviour = StealthModeController(
            WeakReference(this),
            stealthBar = binding.stealthBar.root,
            secureConnection = binding.secureConnection.root
        )
        // The router gets a backstack reference only when the delegate already holds a backstack;
        // otherwise it receives null.
        router = LoginProcessNavigator(
            WeakReference(this),
            backstack.backstack?.let { WeakReference(it) },
            WeakReference(loginProcessChallengeInterface)
        )
        lifecycle.addObserver(baseAPIErrorPopupBehaviour)
        lifecycle.addObserver(baseDiscretModeBehaviour)
        // Fragments go into R.id.flFragment, the same container that onBackPressed inspects for
        // TeltaTixFragment.
        fragmentStateChanger =
            FragmentTransitionApplier(supportFragmentManager, R.id.flFragment)
        backstack.listener = this

        // Registered once the listener is set.
        backstack.backstack?.setStateChangeListener(this)
    }


    override fun retrieveStoreFinancialInstitution() {
    }


    /**
     * Both branches call completeStateChange, so each change is finished whether or not fragments
     * are swapped.
     */
    override fun handleStateChange(
        stateChange: StateChange,
        completionCallback: StateChangeCallback
    ) {
        // The key that will be on top is compared with the previous top key.
        if (stateChange.getKeyAt(stateChange.previousKeys, 1) == stateChange.to()) {
            // Same key on top: the fragment is not reloaded
            completionCallback.completeStateChange()
        } else {
            fragmentStateChanger.applyStateChange(stateChange)
            completionCallback.completeStateChange()
        }
    }

    /**
     * Carries the live backstack through a configuration change so that onCreate can pass it back
     * to backstack.onCreate.
     */
    override fun onRetainCustomNonConfigurationInstance(): Any? {
        val holder = NonConfigurationHolder()
        // The managed backstack is handed over to the NonConfigurationHolder.
        holder.backstack = this.backstack.backstack
        return holder
    }

    /**
     * Example: at step 2, a call makes progress 3 and the header shows step 3.
     */
    override fun onIncreaseProgressBar() {
        this.progress += 1
        binding.header.setStepProgress(this.progress)
    }

    override fun onBackPressed() {
        if(supportFragmentManager.findFragmentById(R.id.flFragment) is TeltaTixFragment) {
            // Example: from progress 2 the counter drops to 1 and the header animates back to step
            // 1. From progress 1 it drops to 0, which is not above DEFAULT_VALUE, so it is reset
            // to 1 and the header is hidden. Back handling continues either way.
            if(--this.progress > DEFAULT_VALUE) binding.header.animateStepBackward(this.progress) else {
                this.progress = 1
                AppLogger.d("HIDDEN decreaseProgressBarFromBackPressed")
                binding.header.visibility = View.GONE
            }

        }
        //handle back press to child in right order first then handle screen back
        if (router.pendingKey != null){
            // A pending key takes the back press, and the backstack is left untouched.
            router.pendingKey?.onBackPressed()
        }else
        if(backstack.backstack?.goBack() != true) {
                super.onBackPressed()
        }

    }
}
