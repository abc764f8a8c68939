/*
 * Hosts a navigation-based transfer flow: it picks the start destination from the launching intent
 * and redraws a breadcrumb header for each TransferStep that fragments report through showStep.
 * onCreate injects the fields, inflates the binding, tracks the screen as shown and attaches the
 * discreet-mode behaviour as a lifecycle observer. It then sets the header to 4 steps at step 0
 * and builds the navigation graph through handleIntent. Between onResume and onPause, a preference
 * listener shows a snackbar whenever the "StealthMode" value changes.
 */
package com.pelnenex.androlinxo.featurebase.ui.order

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.pelnenex.androlinxo.data.preferences.Preferences
import com.pelnenex.androlinxo.components.resources.CytaVoActions
import com.pelnenex.androlinxo.components.ui.behaviour.BaseDiscretModeBehaviour
import com.pelnenex.androlinxo.domain.tracking.NotificationEventSink
import com.pelnenex.androlinxo.featurebase.databinding.ActivityTransferBinding
import com.pelnenex.androlinxo.featurebase.ResourceIds
import com.pelnenex.androlinxo.featurebase.components.snacky.SnackbarHelper
import com.pelnenex.androlinxo.featurebase.analytics.EventParams
import com.pelnenex.androlinxo.featurebase.analytics.keys.EventKey
import com.pelnenex.androlinxo.featurebase.helper.ui.ActivityHelper
import com.pelnenex.androlinxo.featurebase.ui.ActionItem
import com.pelnenex.androlinxo.featurebase.ui.ListDialogs
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Implementing TransferView lets the hosted fragments drive the header through showStep, and
 * HasSupportFragmentInjector lets Dagger inject those fragments through
 * fragmentDispatchingAndroidInjector.
 */
class TransferActivity : AppCompatActivity(), TransferView, HasSupportFragmentInjector {
    /**
     * Supplies the colors and drawables that showStep applies to the header.
     */
    @Inject
    lateinit var res: CytaVoActions
    @Inject
    lateinit var tracker: NotificationEventSink
    @Inject
    lateinit var preferences: Preferences
    /**
     * Handed out by supportFragmentInjector so that fragments attached to this activity can be
     * injected.
     */
    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Assigned in onCreate; because it is lateinit, any access before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityTransferBinding

    /**
     * Kept as a field so that onDestroy removes the same observer instance that onCreate added.
     */
    private lateinit var baseDiscretModeBehaviour: BaseDiscretModeBehaviour

    /**
     * Only the "StealthMode" key has a branch, so changes to any other key do nothing. The new
     * value is read back through preferences rather than from the listener's SharedPreferences
     * argument.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            "StealthMode" -> {
                val message = if (preferences.getBoolean("StealthMode", false)) {
                    getString(ResourceIds.StringIds.stealthModeActivated)
                } else {
                    getString(ResourceIds.StringIds.stealthModeDeActivated)
                }
                // make may return null, and the safe call then skips show without error.
                SnackbarHelper.make(this, message, SnackbarHelper.Type.DEFAULT, -1)?.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields, including the fragment
        // injector, are ready when super.onCreate restores fragments.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        binding = ActivityTransferBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ActivityHelper.setUp(this)

        tracker.trackEvent(ResourceIds.EventIds.transferScreenShown)
        // The behaviour receives the activity only through a WeakReference, so it holds no strong
        // reference to it.
        baseDiscretModeBehaviour = BaseDiscretModeBehaviour(WeakReference(this), toolbarView = binding.toolbarView.root)
        lifecycle.addObserver(baseDiscretModeBehaviour)
        // A maximum of 4 matches the highest step number that showStep sets, which is 4 for
        // Options.
        binding.breadcrumbHeaderLayout.setMaxSteps(4)
        binding.breadcrumbHeaderLayout.setCurrentStep(0)

        // This handles the first launch; onNewIntent covers later intents delivered to the same
        // instance.
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister call in onPause, so the snackbar can appear only while the
        // activity is in the foreground.
        preferences.registerOnChangeListener(preferenceListener)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Navigation happens only when both codes equal 1; any other request or result is ignored.
        if (requestCode == 1 && resultCode == 1) {
            binding.navHostFragment.findNavController().navigate(ResourceIds.ViewIds.resultTarget)
        }
    }

    private fun handleIntent(intent: Intent?) {
        // The as cast expects the container to hold a NavHostFragment and throws if it is missing
        // or of another type.
        val navFragment = supportFragmentManager.findFragmentById(ResourceIds.ViewIds.navHostFragment) as NavHostFragment
        val navController = navFragment.navController
        // The graph is inflated again on every call, so a new intent replaces the current graph
        // and restarts the flow at the chosen start destination.
        val graph = navController.navInflater.inflate(ResourceIds.NavGraphIds.order_navigation_flow)

        // For a data URI ending in ?uuid=ab12, uuid becomes "ab12". A null intent, no data, or no
        // uuid parameter each give null.
        val uuid = intent?.dataString?.let { Uri.parse(it) }?.getQueryParameter("uuid")
        // The uuid check comes first, so when an intent carries both a uuid and the settings
        // extra, the order-details branch wins.
        if (uuid != null) {
            // launch transfer with uuid
            graph.setStartDestination(ResourceIds.ViewIds.orderDetails)
            val args = Bundle().apply { putString("ARGUMENT_ORDER_UUID", uuid) }
            navController.setGraph(graph, args)
        } else if (intent?.hasExtra("EXTRA_FROM_SETTINGS") == true) {
            graph.setStartDestination(ResourceIds.ViewIds.fromSettingsTarget)
            // The flag is always forwarded as true, whatever value the incoming extra held.
            val args = Bundle().apply { putBoolean("EXTRA_FROM_SETTINGS", true) }
            navController.setGraph(graph, args)
        } else {
            graph.setStartDestination(ResourceIds.ViewIds.defaultTarget)
            // Assigning the graph property starts the default destination with no arguments.
            navController.graph = graph
        }
    }

    override fun onPause() {
        // Unregistering before super.onPause mirrors the order used in onResume.
        preferences.unregisterOnChangeListener(preferenceListener)
        super.onPause()
    }

    override fun onDestroy() {
        lifecycle.removeObserver(baseDiscretModeBehaviour)
        super.onDestroy()
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return fragmentDispatchingAndroidInjector
    }

    /**
     * Historical, Confirmation, Details and Options set the current step to 1, 2, 3 and 4; the
     * other visible cases leave it unchanged. Hidden changes only visibility, so the buttons and
     * colors from the previous step remain until another step sets them.
     */
    override fun showStep(step: TransferStep) {
        when (step) {
            is TransferStep.Hidden -> {
                binding.breadcrumbHeaderLayout.visibility = View.INVISIBLE
            }
            is TransferStep.Historical -> {
                binding.breadcrumbHeaderLayout.visibility = View.VISIBLE
                binding.breadcrumbHeaderLayout.setBackgroundColor(res.getColor(ResourceIds.ColorIds.background))
                binding.breadcrumbHeaderLayout.setCurrentStep(1)
                // Tapping the added link navigates the hosted controller to historicalTarget.
                binding.breadcrumbHeaderLayout.addLink(getString(ResourceIds.StringIds.transfer_action_historical)) {
                    binding.navHostFragment.findNavController().navigate(ResourceIds.ViewIds.historicalTarget)
                }
                // If the drawable is null, no trailing button is set in this step.
                res.getDrawable(ResourceIds.DrawableIds.closeIcon)?.let { actionIcon ->
                    binding.breadcrumbHeaderLayout.setTrailingButton(actionIcon) { finish() }
                }
                binding.breadcrumbHeaderLayout.setStepsVisible(true)
                binding.breadcrumbHeaderLayout.animateIn()
            }
            is TransferStep.Confirmation -> {
                binding.breadcrumbHeaderLayout.visibility = View.VISIBLE
                binding.breadcrumbHeaderLayout.setBackgroundColor(res.getColor(ResourceIds.ColorIds.background))
                binding.breadcrumbHeaderLayout.setCurrentStep(2)
                res.getDrawable(ResourceIds.DrawableIds.backIcon)?.let { actionIcon ->
                    binding.breadcrumbHeaderLayout.setLeadingButton(actionIcon) { onBackPressed() }
                }
                // clearSteps is called after setCurrentStep(2), and setStepsVisible(true) follows
                // it.
                binding.breadcrumbHeaderLayout.clearSteps()
                binding.breadcrumbHeaderLayout.setStepsVisible(true)
                binding.breadcrumbHeaderLayout.animateIn()
            }
            is TransferStep.Details -> {
                binding.breadcrumbHeaderLayout.visibility = View.VISIBLE
                binding.breadcrumbHeaderLayout.setBackgroundColor(res.getColor(ResourceIds.ColorIds.background))
                binding.breadcrumbHeaderLayout.setCurrentStep(3)
                res.getDrawable(ResourceIds.DrawableIds.backIcon)?.let { actionIcon ->
                    binding.breadcrumbHeaderLayout.setLeadingButton(actionIcon) { onBackPressed() }
                }
                binding.breadcrumbHeaderLayout.clearSteps()
                binding.breadcrumbHeaderLayout.setStepsVisible(true)
                binding.breadcrumbHeaderLayout.animateIn()
            }
            is TransferStep.Options -> {
                binding.breadcrumbHeaderLayout.visibility = View.VISIBLE
                binding.breadcrumbHeaderLayout.setBackgroundColor(res.getColor(ResourceIds.ColorIds.background))
                binding.breadcrumbHeaderLayout.setCurrentStep(4)
                res.getDrawable(ResourceIds.DrawableIds.backIcon)?.let { actionIcon ->
                    binding.breadcrumbHeaderLayout.setLeadingButton(actionIcon) { onBackPressed() }
                }
                res.getDrawable(ResourceIds.DrawableIds.closeIcon)?.let { actionIcon ->
                    binding.breadcrumbHeaderLayout.setTrailingButton(actionIcon) {
                        // The confirm dialog offers two actions: cancel has no handler, while
                        // confirm tracks transferClosed and then finishes the activity.
                        ListDialogs.show(this, getString(ResourceIds.StringIds.closeTransferTitle), getString(ResourceIds.StringIds.closeTransferMessage), arrayListOf(
                            ActionItem(getString(ResourceIds.StringIds.closeTransferCancel)),
                            ActionItem(getString(ResourceIds.StringIds.closeTransferConfirm)) { tracker.trackEvent(ResourceIds.EventIds.transferClosed); finish() }
                        ))
                    }
                }
                binding.breadcrumbHeaderLayout.setStepsVisible(true)
                binding.breadcrumbHeaderLayout.animateIn()
            }
            is TransferStep.Colored -> {
                binding.breadcrumbHeaderLayout.visibility = View.VISIBLE
                // The background comes from the step's own color instead of the shared background
                // resource.
                binding.breadcrumbHeaderLayout.setBackgroundColor(step.color)
                val layout = binding.breadcrumbHeaderLayout
                // The inner steps views are hidden directly through the layout's binding, in
                // addition to setStepsVisible(false) below.
                layout.binding.stepsView.visibility = View.GONE
                layout.binding.stepsTextView.visibility = View.GONE
                res.getDrawable(ResourceIds.DrawableIds.closeIcon)?.let { actionIcon ->
                    binding.breadcrumbHeaderLayout.setTrailingButton(actionIcon) { finish() }
                }
                binding.breadcrumbHeaderLayout.setStepsVisible(false)
                binding.breadcrumbHeaderLayout.animateIn()
            }
            is TransferStep.Amount -> {
                binding.breadcrumbHeaderLayout.visibility = View.VISIBLE
                binding.breadcrumbHeaderLayout.setBackgroundColor(res.getColor(ResourceIds.ColorIds.background))
                res.getDrawable(ResourceIds.DrawableIds.backIcon)?.let { actionIcon ->
                    binding.breadcrumbHeaderLayout.setLeadingButton(actionIcon) { onBackPressed() }
                }
                binding.breadcrumbHeaderLayout.clearSteps()
                binding.breadcrumbHeaderLayout.setStepsVisible(false)
                binding.breadcrumbHeaderLayout.animateIn()
            }
            is TransferStep.Completed -> {
                binding.breadcrumbHeaderLayout.visibility = View.VISIBLE
                binding.breadcrumbHeaderLayout.setBackgroundColor(res.getColor(ResourceIds.ColorIds.background))
                res.getDrawable(ResourceIds.DrawableIds.backIcon)?.let { actionIcon ->
                    binding.breadcrumbHeaderLayout.setLeadingButton(actionIcon) { onBackPressed() }
                }
                res.getDrawable(ResourceIds.DrawableIds.actionIcon)?.let { actionIcon ->
                    binding.breadcrumbHeaderLayout.setTrailingButton(actionIcon) {
                        // fromSettings decides whether transferTarget receives the
                        // EXTRA_FROM_SETTINGS argument. The beneficiaries event is tracked after
                        // navigating in both cases.
                        if (step.fromSettings) {
                            val args = Bundle().apply { putBoolean("EXTRA_FROM_SETTINGS", true) }
                            binding.navHostFragment.findNavController().navigate(ResourceIds.ViewIds.transferTarget, args)
                        } else {
                            binding.navHostFragment.findNavController().navigate(ResourceIds.ViewIds.transferTarget)
                        }
                        tracker.trackEvent(
                            ResourceIds.EventIds.beneficiariesOpened,
                            EventParams.Builder().put(EventKey.Managementbeneficiaries).build()
                        )
                    }
                }
                binding.breadcrumbHeaderLayout.setStepsVisible(false)
                // Unlike the other visible steps apart from Loading, Completed sets a header from
                // fromSettings and title and never calls animateIn.
                binding.breadcrumbHeaderLayout.setHeader(step.fromSettings, step.title)
            }
            is TransferStep.Loading -> {
                binding.breadcrumbHeaderLayout.visibility = View.VISIBLE
                binding.breadcrumbHeaderLayout.setBackgroundColor(res.getColor(ResourceIds.ColorIds.background))
                res.getDrawable(ResourceIds.DrawableIds.backIcon)?.let { actionIcon ->
                    binding.breadcrumbHeaderLayout.setLeadingButton(actionIcon) { onBackPressed() }
                }
                binding.breadcrumbHeaderLayout.clearSteps()
                // Loading sets only a leading back button, clears the steps and hides them, and
                // skips animateIn.
                binding.breadcrumbHeaderLayout.setStepsVisible(false)
            }
        }
    }

    companion object
}
