/*
 * Hosts a multi-screen order flow inside a navigation host fragment and keeps a shared breadcrumb
 * header in step with whichever screen is showing. Each launch or new intent builds a fresh
 * navigation graph. The graph's start screen depends on the intent: a result screen when the data
 * carries a uuid, beneficiary management when the settings extra is present, and the amount screen
 * otherwise. Fragments then call updateStep, and each call restyles the header. A stealth-mode
 * controller follows the activity lifecycle, and a preference listener is registered only between
 * onResume and onPause.
 */
package com.pelnenex.androlinxo.featurebase.ui.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.receiver.Context2
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.PreferenceChangeDispatcher
import databinding.OrderLayoutBinding
import app.account4.FragmentInjector
import logging.AppLogger
import app.ui.order.ManageBeneficiaries
import app.ui.order.OrderActivityLambda
import app.ui.order.OrderFragmentAction
import app.ui.order.OrderStep
import observers.SharedPreferencesStore
import app.dialog.ResourceProvider
import app.stealth.StealthModeController
import app.account.label.AppTheme
import tracking.Tracker2
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Implements OrderFragmentAction so the flow's fragments can report their screen back through
 * updateStep.
 */
class OrderActivity : Context2(), OrderFragmentAction {

    @Inject lateinit var res: ResourceProvider
    @Inject lateinit var tracker: Tracker2

    lateinit var binding: OrderLayoutBinding
    /**
     * Set in onCreate, added as a lifecycle observer there and removed in onDestroy, so reading it
     * before onCreate throws.
     */
    lateinit var baseDiscretModeBehaviour: StealthModeController

    @Inject lateinit var preferences: SharedPreferencesStore
    /**
     * Built once with the activity. It is registered only while the activity is resumed, so
     * preference changes while paused don't reach it.
     */
    private val listener = PreferenceChangeDispatcher(this, 3)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so res, tracker and preferences are filled before anything below
        // reads them.
        FragmentInjector.inject(this)
        super.onCreate(savedInstanceState)

        binding = OrderLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppTheme.apply(this)

        tracker.track(R.array.ViewPayment)

        // The controller gets only a weak reference, so it does not keep the activity reachable by
        // itself.
        val weakReference = WeakReference<Context2>(this)
        baseDiscretModeBehaviour = StealthModeController(
            weakReference,
            stealthBar = binding.stealthBar.root
        )
        lifecycle.addObserver(baseDiscretModeBehaviour)

        // The header has four slots and starts at DEFAULT_STEP (0), before any fragment has
        // reported a numbered step.
        binding.breadcrumbHeaderLayout.apply {
            maxSteps = 4
            currentStep = DEFAULT_STEP
        }

        // The same routing runs again from onNewIntent, so a launch and a re-delivered intent
        // reach the same start screens.
        handleIntent(intent)
    }

    override fun onDestroy() {
        this.lifecycle.removeObserver(baseDiscretModeBehaviour)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // handleIntent sets a freshly inflated graph again, which restarts the flow at the start
        // screen chosen for this intent.
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        AppLogger.logger.debug("PISP Flow - intent received : $intent with data(${intent?.dataString}")
        // The cast fails if nav_host_fragment is absent or is not a NavHostFragment.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The graph is inflated anew on every call, so a start destination set on an earlier
        // intent never carries over.
        val graph = navController.navInflater.inflate(R.navigation.order_navigation_flow)

        // A data string whose query holds uuid=42 gives "42". A null intent, no data, or no uuid
        // parameter gives null.
        val orderId = intent?.dataString?.toUri()?.getQueryParameter("uuid")
        // Branches are tried in order, so a uuid wins even when EXTRA_FROM_SETTINGS is also
        // present. Only the extra's presence is checked, not its value.
        when {
            orderId != null -> {
                AppLogger.logger.debug("PISP Flow - launch result screen with orderId($orderId)")
                graph.setStartDestination(R.id.transferResultFragment)
                // The result screen reads the order's uuid from this argument key.
                val bundle = Bundle().apply { putString("ARGUMENT_ORDER_UUID", orderId) }
                navController.setGraph(graph, bundle)
            }
            intent?.hasExtra("EXTRA_FROM_SETTINGS") == true -> {
                AppLogger.logger.debug("PISP Flow - launch manage beneficiaries screen")
                graph.setStartDestination(R.id.transferManageBeneficiariesFragment)
                // Always passes true, whatever value the incoming extra held.
                val bundle = Bundle().apply { putBoolean("EXTRA_FROM_SETTINGS", true) }
                navController.setGraph(graph, bundle)
            }
            else -> {
                AppLogger.logger.debug("PISP Flow - launch amount screen")
                graph.setStartDestination(R.id.transferAmountFragment)
                // The amount screen starts with no arguments.
                navController.setGraph(graph, null)
            }
        }
    }

    /**
     * Fragments report their screen here, and every branch sets visibility, background, actions
     * and progress itself. Steps 1 to 4 fill the breadcrumb whose maxSteps is 4. The back icons go
     * through onBackPressedDispatcher so registered back callbacks still run. The close icons call
     * finish(), which ends the whole flow rather than popping one screen; the summary's asks first.
     */
    override fun updateStep(step: OrderStep) {
        when (step) {
            is OrderStep.Idle -> {
                // Unlike Plain, this branch does not call setHeader, so the title and subtitle
                // stay as the previous step left them.
                binding.breadcrumbHeaderLayout.isVisible = true
                binding.breadcrumbHeaderLayout.setBackgroundColor(res.color(R.color.quaternarySystem))
                res.drawable(R.drawable.ic_navbar_back)?.let { image ->
                    binding.breadcrumbHeaderLayout.setLeftAction(image) {
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
                binding.breadcrumbHeaderLayout.hideRightActions()
                binding.breadcrumbHeaderLayout.setProgressVisible(false)
            }
            is OrderStep.Plain -> {
                binding.breadcrumbHeaderLayout.isVisible = true
                binding.breadcrumbHeaderLayout.setBackgroundColor(res.color(R.color.quaternarySystem))
                res.drawable(R.drawable.ic_navbar_back)?.let { image ->
                    binding.breadcrumbHeaderLayout.setLeftAction(image) {
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
                binding.breadcrumbHeaderLayout.hideRightActions()
                binding.breadcrumbHeaderLayout.setProgressVisible(false)
                binding.breadcrumbHeaderLayout.setHeader(withSubtitle = false)
            }
            is OrderStep.Colored -> {
                binding.breadcrumbHeaderLayout.isVisible = true
                // step.color is used as a color value directly, not resolved through res.
                binding.breadcrumbHeaderLayout.setBackgroundColor(step.color)
                // Right actions are cleared before the close icon is added, so only the close icon
                // remains on the right.
                binding.breadcrumbHeaderLayout.hideRightActions()
                res.drawable(R.drawable.ic_navbar_close)?.let { image ->
                    binding.breadcrumbHeaderLayout.setRightAction(image) {
                        finish()
                    }
                }
                binding.breadcrumbHeaderLayout.setProgressVisible(false)
                binding.breadcrumbHeaderLayout.setHeader(withSubtitle = false)
            }
            is OrderStep.Amount -> {
                binding.breadcrumbHeaderLayout.isVisible = true
                binding.breadcrumbHeaderLayout.setBackgroundColor(res.color(R.color.quaternarySystem))
                // This branch sets no left back icon, unlike the other numbered steps.
                binding.breadcrumbHeaderLayout.currentStep = 1
                // The link opens the order history.
                binding.breadcrumbHeaderLayout.binding.textOne.apply {
                    isVisible = true
                    text = getString(R.string.transfer_action_historical)
                    // this@OrderActivity is needed here because inside apply, this is the
                    // TextView.
                    setOnClickListener { OrderActivityLambda(this@OrderActivity, 0).invoke() }
                }
                val drawable = res.drawable(R.drawable.ic_navbar_close)
                drawable?.let { image ->
                    binding.breadcrumbHeaderLayout.setRightAction(image) {
                        finish()
                    }
                }
                binding.breadcrumbHeaderLayout.setProgressVisible(true)
                binding.breadcrumbHeaderLayout.setHeader(withSubtitle = false)
            }
            is OrderStep.Source -> {
                binding.breadcrumbHeaderLayout.isVisible = true
                binding.breadcrumbHeaderLayout.setBackgroundColor(res.color(R.color.quaternarySystem))
                binding.breadcrumbHeaderLayout.currentStep = 2
                res.drawable(R.drawable.ic_navbar_back)?.let { image ->
                    binding.breadcrumbHeaderLayout.setLeftAction(image) {
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
                binding.breadcrumbHeaderLayout.hideRightActions()
                binding.breadcrumbHeaderLayout.setProgressVisible(true)
                binding.breadcrumbHeaderLayout.setHeader(withSubtitle = false)
            }
            is OrderStep.Destination -> {
                binding.breadcrumbHeaderLayout.isVisible = true
                binding.breadcrumbHeaderLayout.setBackgroundColor(res.color(R.color.quaternarySystem))
                binding.breadcrumbHeaderLayout.currentStep = 3
                res.drawable(R.drawable.ic_navbar_back)?.let { image ->
                    binding.breadcrumbHeaderLayout.setLeftAction(image) {
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
                binding.breadcrumbHeaderLayout.hideRightActions()
                binding.breadcrumbHeaderLayout.setProgressVisible(true)
                binding.breadcrumbHeaderLayout.setHeader(withSubtitle = false)
            }
            is OrderStep.Summary -> {
                binding.breadcrumbHeaderLayout.isVisible = true
                binding.breadcrumbHeaderLayout.setBackgroundColor(res.color(R.color.quaternarySystem))
                // The last of the four breadcrumb slots. Progress stays visible as on steps 1 to
                // 3.
                binding.breadcrumbHeaderLayout.currentStep = 4
                res.drawable(R.drawable.ic_navbar_back)?.let { image ->
                    binding.breadcrumbHeaderLayout.setLeftAction(image) {
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
                res.drawable(R.drawable.ic_navbar_close)?.let { image ->
                    binding.breadcrumbHeaderLayout.setRightAction(image) {
                        OrderActivityLambda(this, 6).invoke()
                    }
                }
                binding.breadcrumbHeaderLayout.setProgressVisible(true)
                binding.breadcrumbHeaderLayout.setHeader(withSubtitle = false)
            }
            is ManageBeneficiaries -> {
                binding.breadcrumbHeaderLayout.isVisible = true
                binding.breadcrumbHeaderLayout.setBackgroundColor(res.color(R.color.quaternarySystem))
                res.drawable(R.drawable.ic_navbar_back)?.let { image ->
                    binding.breadcrumbHeaderLayout.setLeftAction(image) {
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
                // The add icon navigates from the current destination to the beneficiary edit
                // screen. It passes ARGUMENT_ADD_BENEFICIARY_KEY set to true, so that screen
                // starts in add mode.
                res.drawable(R.drawable.ic_navbar_add)?.let { image ->
                    binding.breadcrumbHeaderLayout.setRightAction(image) {
                        val bundle = bundleOf(ARGUMENT_ADD_BENEFICIARY_KEY to true)
                        findNavController(R.id.nav_host_fragment)
                            .navigate(R.id.transfer_beneficiaryEditFragment, bundle)
                    }
                }
                binding.breadcrumbHeaderLayout.setProgressVisible(false)
                // The title comes from the step, and a subtitle is shown only when the screen was
                // opened from settings.
                binding.breadcrumbHeaderLayout.setHeader(title = step.title, withSubtitle = step.fromSettings)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 answered with result code 1 leads to the result action, on the order that
        // the result step sent (its arguments hold the order's uuid).
        if (requestCode == 1 && resultCode == 1) {
            // These are the arguments of the fragment currently shown in the nav host. They can be
            // null, in which case resultAction is navigated with no arguments.
            val sentOrder = binding.navHostFragment.getFragment<NavHostFragment>().childFragmentManager.primaryNavigationFragment?.arguments
            // resultAction is resolved from the current destination, so it must be reachable from
            // the screen that started the request.
            binding.navHostFragment.findNavController().navigate(R.id.resultAction, sentOrder)
        }
    }

    override fun onPause() {
        // Unregistered before super.onPause so no preference callback arrives once the activity
        // starts pausing.
        preferences.unregisterListener(listener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Registered after super.onResume, so it pairs with the unregister in onPause on every
        // resume.
        preferences.registerListener(listener)
    }

    companion object {
        /**
         * Zero means no breadcrumb step is current yet. Amount through Summary set 1 to 4.
         */
        const val DEFAULT_STEP = 0
        /**
         * Bundle key the add icon in the ManageBeneficiaries header passes to the beneficiary edit
         * screen.
         */
        const val ARGUMENT_ADD_BENEFICIARY_KEY = "ARGUMENT_ADD_BENEFICIARY"
    }
}
