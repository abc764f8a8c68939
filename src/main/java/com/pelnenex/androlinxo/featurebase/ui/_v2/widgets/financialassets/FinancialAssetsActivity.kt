/*
 * Hosts the financial assets navigation screen. It inflates the breadcrumb layout, wires back and
 * settings actions into the header, and attaches a stealth mode controller to its lifecycle. On a
 * fresh start, an intent flag can open the settings destination of the navigation host at once.
 * While resumed, a preference listener shows a snackbar whenever the StealthMode preference
 * changes, saying whether it is now on or off.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets

import android.content.SharedPreferences
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import app.binding.BreadcrumbBinding
import com.pelnenex.androlinxo.featurebase.R
import compat.ColorResolver
import app.account4.FragmentInjector
import java.lang.ref.WeakReference
import javax.inject.Inject
import observers.Observer
import observers.SharedPreferencesStore
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import app.stealth.StealthModeController
import app.account.label.AppTheme

class FinancialAssetsActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra that, when true on a fresh start, opens the settings destination at once.
         */
        const val LAUNCH_OPT_KEY = "LaunchOptKey"
    }

    lateinit var binding: BreadcrumbBinding

    @Inject
    lateinit var preferences: Observer

    private lateinit var baseDiscretModeBehaviour: StealthModeController

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the injected fields are ready for every later
        // step.
        FragmentInjector.inject(this)
        super.onCreate(savedInstanceState)
        binding = BreadcrumbBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppTheme.setStatusBarColor(this)

        initDiscretModeBehavior()
        initAppBar()
        // Runs only on a fresh start, so after recreation the restored navigation state is kept
        // rather than navigating to settings again.
        if (savedInstanceState == null) shouldNavigateToSettings()
    }

    override fun onDestroy() {
        // Removes the observer added in initDiscretModeBehavior, detaching the controller from
        // this lifecycle.
        lifecycle.removeObserver(baseDiscretModeBehaviour)
        super.onDestroy()
    }

    private fun initAppBar() = with(binding.breadcrumbHeader) {
        // If the drawable resolves to null, that header action stays unset.
        ColorResolver.getDrawable(this@FinancialAssetsActivity, R.drawable.ic_navbar_back)?.let {
            setLeftAction(it) { onBackPressed() }
        }
        ColorResolver.getDrawable(this@FinancialAssetsActivity, R.drawable.ic_navbar_settings)?.let {
            setRightAction(it) { navigateToSettings() }
        }
    }

    private fun initDiscretModeBehavior() {
        baseDiscretModeBehaviour =
            StealthModeController(
                WeakReference(this),
                stealthBar = binding.contentBinding.root
            )

        lifecycle.addObserver(baseDiscretModeBehaviour)
    }

    private fun navigateToSettings() {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.navigate(R.id.financialAssetsSettingsFragment, null)
    }

    private fun shouldNavigateToSettings() {
        if (intent.getBooleanExtra(LAUNCH_OPT_KEY, false)) {
            navigateToSettings()
        }
    }

    /**
     * Reacts only to the StealthMode key, and reads the new value from the injected store rather
     * than from the callback's sharedPrefs.
     */
    internal val listener =
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPrefs: SharedPreferences, key: String? ->
            when (key) {
                "StealthMode" -> {
                    val message = if ((preferences as SharedPreferencesStore).getBoolean("StealthMode", false)) {
                        R.string.stealthModeActivated
                    } else {
                        R.string.stealthModeDeActivated
                    }
                    // If the helper returns null, no snackbar is shown.
                    SnackbarUtils.showWithDefaults(
                        this@FinancialAssetsActivity,
                        getString(message),
                        SnackbarType.DEFAULT,
                        -1
                    )?.show()
                }
            }
        }

    /**
     * The listener is removed while paused and added back in onResume, so these snackbars appear
     * only while the activity is in the foreground.
     */
    override fun onPause() {
        (preferences as SharedPreferencesStore).unregisterListener(listener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (preferences as SharedPreferencesStore).registerListener(listener)
    }
}
