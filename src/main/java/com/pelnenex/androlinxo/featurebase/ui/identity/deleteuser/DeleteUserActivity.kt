/*
 * Sets up the screen for deleting an account, with a breadcrumb header, a navigation host that
 * runs the delete-account graph, and a stealth bar. onCreate checks for each required child view,
 * builds the binding, installs the navigation graph and then wires the theme, the stealth
 * controller, the header and the tracking calls, in that order. onBackPressed reads the launching
 * intent, and when the flag "extraFailureAtTC" is true it ends the screen with result code 112
 * instead of the default back handling.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.deleteuser

import app.tracking3.TrackerManager
import android.content.Context
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import app.receiver.Context2
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.header.BreadcrumbHeaderLayout
import compat.ColorResolver
import databinding.DeleteUserActivityBinding
import app.binding.SecureMessageHolder
import app.account4.FragmentInjector
import java.lang.ref.WeakReference
import app.dialog.ResourceProvider
import app.dialog.WebServiceMapper
import app.stealth.StealthModeController
import app.account.label.AppTheme
import tracking.Tracker2
import android.view.View
import androidx.viewbinding.ViewBindings

class DeleteUserActivity : Context2() {
    /**
     * Assigned once all three required child views are found in onCreate; read later for the
     * header and the stealth bar.
     */
    lateinit var binding: DeleteUserActivityBinding
    /**
     * Read after FragmentInjector.inject; if nothing has assigned it by then, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tracker: Tracker2
    lateinit var baseDiscretModeBehaviour: StealthModeController
    lateinit var res: ResourceProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before any lateinit field below is read.
        FragmentInjector.inject(this)

        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the layout's root becomes the whole content view once
        // setContentView is called.
        val rootView = layoutInflater.inflate(R.layout.delete_user_activity, null, false)
        // Id of the required child view checked last; reported if that view is missing.
        var missingViewId = R.id.breadcrumbHeaderLayout
        val header = ViewBindings.findChildViewById<View>(rootView, missingViewId) as BreadcrumbHeaderLayout?
        if (header != null) {
            missingViewId = R.id.deleteFragmentNavHost
            if (ViewBindings.findChildViewById<View>(rootView, missingViewId) as FragmentContainerView? != null) {
                missingViewId = R.id.stealthBar
                val stealthBarView = ViewBindings.findChildViewById<View>(rootView, missingViewId)
                if (stealthBarView != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    val rootLayout = rootView as ConstraintLayout
                    binding = DeleteUserActivityBinding(rootLayout, header, SecureMessageHolder.bind(stealthBarView))
                    setContentView(rootLayout)

                    // Must come after setContentView, because the nav host fragment inside the
                    // container view is only created when the layout is attached; the non-null
                    // cast throws if it is absent.
                    val navHostFragment: NavHostFragment =
                        supportFragmentManager.findFragmentById(R.id.deleteFragmentNavHost) as NavHostFragment
                    val navController = navHostFragment.navController

                    val navInflater = navController.navInflater
                    val graph = navInflater.inflate(R.navigation.delete_account_navigation)

                    navController.setGraph(graph, null)

                    AppTheme.apply(this)

                    // Holds the activity through a WeakReference and is added as a lifecycle
                    // observer, so it receives this activity's lifecycle events.
                    this.baseDiscretModeBehaviour =
                        StealthModeController(
                            WeakReference(this),
                            stealthBar = binding.stealthBar.root
                        )
                    lifecycle.addObserver(this.baseDiscretModeBehaviour)

                    val backIcon = ColorResolver.getDrawable(
                        this@DeleteUserActivity.res.context,
                        R.drawable.ic_navbar_back
                    )
                    // If the drawable resolves to null, the header gets no left action at all.
                    if (backIcon != null) {
                        binding.header.setLeftAction(
                            backIcon
                        ) { WebServiceMapper(this, 14).invoke() }
                    }
                    binding.header.setHeader(title = this.getString(R.string.delete_account), withSubtitle = true)
                    (tracker as TrackerManager).track(R.array.SettingsDeleteAccountScreenDisplayed)
                    (tracker as TrackerManager).logBrazeEvent(R.string.view_delete_account)
                    return
                }
            }
        }
        // Reached only when a lookup above returns null.
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingViewId)
        )
    }

    override fun onBackPressed() {
        // The flag defaults to false, so an intent without the extra takes the normal back path.
        if (this.intent != null && intent.getBooleanExtra(
                "extraFailureAtTC",
                false
            )
        ) {
            // The isFinishing check stops a second back press during shutdown from setting the
            // result and finishing again.
            if (!isFinishing) {
                setResult(112)
                finish()
            }
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

    }
}
