/*
 * Hosts the account detail screens. It inflates a layout that holds a navigation host and a
 * breadcrumb header, attaches lifecycle-bound behaviours for stealth mode, upcoming items and sync
 * status, then starts the navigation graph with the account argument from the launching intent.
 * Detail screens send header state back through updateMenu, and renderState turns it into a title,
 * a logo and up to three right-hand actions, each opening AccountDetailsNavigation for the current
 * account. onResume and onPause pair a preference-listener registration, and onResume also decides
 * whether the window gets FLAG_SECURE. The same uuid keys the accounts-repository listener added
 * in onCreate and removed in onDestroy.
 */
package com.pelnenex.androlinxo.featurebase.ui.accountdetails

import app.account.subtype.AccountsRepository
import sentinels.Sentinel as AnalyticsSentinel
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.marker4.MarkerCallback
import app.backstack.BackstackDelegate
import app.receiver.Context2
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.PreferenceChangeDispatcher
import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.ObserveSyncBehaviour
import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.UpcomingBehaviour
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.header.BreadcrumbHeaderLayout
import com.pelnenex.androlinxo.featurebase.ui.transfer.helper.StatusDrawable
import compat.ColorResolver
import app.binding.AccountDetailsBinding
import app.binding.SecureMessageHolder
import app.accounts.detail2.AccountActivityAction
import app.accounts.detail2.AccountDetailsArgument
import app.accounts.detail2.AccountDetailsHeaderState
import app.accounts.detail2.AccountDetailsNavigation
import app.account4.FragmentInjector
import app.image.ImageLoader
import app.user.settings.UserSession
import device.auth.DeviceAuthorizer
import observers.SharedPreferencesStore
import android.graphics.drawable.Drawable
import app.bank.nav.ActivityHost
import java.lang.ref.WeakReference
import java.util.UUID
import javax.inject.Inject
import observers.Observer
import app.dialog.ResourceProvider
import app.stealth.StealthModeController
import app.sync.Task2
import app.account.label.AppTheme
import tracking.Tracker2
import user.UserRepository
import androidx.viewbinding.ViewBindings

class AccountDetailsActivity : Context2(), AccountActivityAction, ActivityHost {

    @Inject
    lateinit var res: ResourceProvider

    @Inject
    lateinit var authRepository: MarkerCallback

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var preferences: Observer

    /**
     * Casts the injected Observer on every access, so an injected object of another type throws
     * ClassCastException the first time onResume or onPause reads prefs.
     */
    private val prefs: SharedPreferencesStore
        get() = preferences as SharedPreferencesStore

    /**
     * Not injected: it is assigned in onCreate only after every required view is found, as are
     * upcomingBehaviour and syncBehaviour, and onDestroy reads all three.
     */
    lateinit var baseDiscretModeBehaviour: StealthModeController

    @Inject
    lateinit var syncRepository: Task2

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var analyticsHelper: AnalyticsSentinel

    @Inject
    lateinit var accountsRepository: AccountsRepository

    lateinit var upcomingBehaviour: UpcomingBehaviour

    lateinit var syncBehaviour: ObserveSyncBehaviour

    private var accountDetails: AccountDetailsArgument? = null

    /**
     * Random per activity instance; it is the key for this activity's listener in
     * accountsRepository, used by both addListener and removeListener.
     */
    private val uuid = UUID.randomUUID()

    /**
     * Built once per activity so the very instance registered in onResume is the one unregistered
     * in onPause.
     */
    private val preferencesListener = PreferenceChangeDispatcher(this, 2)

    override fun getBackstackDelegate(): BackstackDelegate? = null

    private lateinit var binding: AccountDetailsBinding

    /**
     * Needs the content view from onCreate, because the NavHostFragment is looked up by container
     * id and cast without a check. Calling it again from onNewIntent sets the graph anew with the
     * new intent's argument.
     */
    fun handleIntent(intent: Intent?) {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.AccountDetailsNavHost) as NavHostFragment
        val navController = navHostFragment.navController

        val navGraph = navController.navInflater.inflate(R.navigation.account_details_navigation)

        // as? yields null both when the extra is absent and when it holds another type; run then
        // finishes the activity and returns, so neither the event nor the graph is set.
        accountDetails =
            intent?.getSerializableExtra("ARGUMENT_ACCOUNT_DETAILS") as? AccountDetailsArgument
                ?: run {
                    finish()
                    return
                }
        // Logged once per accepted intent, so each valid onNewIntent logs again.
        tracker.logBrazeEvent(R.string.view_account_detail)

        // The argument is copied into a fresh bundle under the same key and handed to setGraph as
        // the start destination's arguments.
        val bundle = Bundle().apply {
            putSerializable("ARGUMENT_ACCOUNT_DETAILS", accountDetails)
        }

        navController.setGraph(navGraph, bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before anything
        // below, including handleIntent's tracker call, reads them.
        FragmentInjector.inject(this)
        super.onCreate(savedInstanceState)
        // Inflated without a parent, then each required child is found by id; any missing view
        // throws NullPointerException naming its resource. statusBar is only checked for presence
        // and is not passed into the binding.
        val root = layoutInflater.inflate(com.pelnenex.androlinxo.featurebase.R.layout.account_details_activity_layout, null, false)
        val navHostId = com.pelnenex.androlinxo.featurebase.R.id.AccountDetailsNavHost
        val navHostFragment = ViewBindings.findChildViewById<FragmentContainerView>(root, navHostId)
        if (navHostFragment != null) {
            val headerId = com.pelnenex.androlinxo.featurebase.R.id.breadcrumbHeaderLayout
            val header = ViewBindings.findChildViewById<BreadcrumbHeaderLayout>(root, headerId)
            if (header != null) {
                val rootLayout = root as RelativeLayout
                val barId = com.pelnenex.androlinxo.featurebase.R.id.statusBar
                val statusBar = ViewBindings.findChildViewById<RelativeLayout>(root, barId)
                if (statusBar != null) {
                    val stealthId = com.pelnenex.androlinxo.featurebase.R.id.stealthBar
                    val stealthBarView = ViewBindings.findChildViewById<View>(root, stealthId)
                    if (stealthBarView != null) {
                        val stealthBar = SecureMessageHolder.bind(stealthBarView)
                        val syncLoaderId = com.pelnenex.androlinxo.featurebase.R.id.syncLoader
                        val syncLoader = ViewBindings.findChildViewById<View>(root, syncLoaderId)
                        if (syncLoader != null) {
                            binding = AccountDetailsBinding(
                                rootLayout,
                                header,
                                stealthBar,
                                syncLoader,
                            )
                            // Must precede handleIntent, which finds the NavHostFragment through
                            // the fragment manager by the container id from this layout.
                            setContentView(rootLayout)
                            AppTheme.apply(this)
                            baseDiscretModeBehaviour = StealthModeController(
                                WeakReference(this),
                                stealthBar = binding.stealthBar.root,
                            )
                            // Each behaviour becomes a lifecycle observer and holds the activity
                            // only through a WeakReference.
                            lifecycle.addObserver(baseDiscretModeBehaviour)
                            upcomingBehaviour = UpcomingBehaviour(WeakReference(this))
                            lifecycle.addObserver(upcomingBehaviour)

                            val darkColor = ColorResolver.getColor(this, com.pelnenex.androlinxo.featurebase.R.color.quaternarySystem)
                            val lightColor = ColorResolver.getColor(this, com.pelnenex.androlinxo.featurebase.R.color.primarySystem)

                            val statusDrawable = StatusDrawable(
                                null,
                                false,
                                darkColor,
                                lightColor,
                                true,
                                20,
                                20,
                            )
                            // The drawable is installed as the syncLoader background and starts
                            // hidden; syncBehaviour receives this same instance, so what it draws
                            // shows in syncLoader.
                            binding.syncLoader.background = statusDrawable
                            statusDrawable.setVisible(false, false)

                            syncBehaviour =
                                ObserveSyncBehaviour(
                                    this,
                                    statusDrawable,
                                    null,
                                    null,
                                    syncRepository,
                                )
                            lifecycle.addObserver(syncBehaviour)

                            binding.header.visibility = View.VISIBLE
                            binding.header.setBackgroundColor(
                                ColorResolver.getColor(
                                    res.context,
                                    com.pelnenex.androlinxo.featurebase.R.color.quaternarySystem,
                                ),
                            )

                            // The back action is set only when the drawable resolves; if it
                            // returns null, the header has no left action.
                            ColorResolver.getDrawable(res.context, com.pelnenex.androlinxo.featurebase.R.drawable.ic_navbar_back)?.let {
                                binding.header.setLeftAction(it) { finish() }
                            }

                            binding.header.hideRightActions()
                            binding.header.setProgressVisible(visible = false)
                            binding.header.setHeader(withSubtitle = false)

                            // Clears any registration under this key before adding one, so this
                            // activity holds a single listener that invalidates the options menu
                            // on repository changes.
                            accountsRepository.removeListener(uuid)
                            accountsRepository.addListener(uuid) {
                                invalidateOptionsMenu()
                            }
                            // The first intent is handled last, once the header, behaviours and
                            // listener all exist.
                            handleIntent(intent)
                        } else {
                            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
                                syncLoaderId,
                            ),)
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
                            stealthId,
                        ),)
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
                        barId,
                    ),)
                }
            } else {
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
                    headerId,
                ),)
            }
        } else {
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
                navHostId,
            ),)
        }
    }

    override fun onDestroy() {
        // Unregisters the three behaviours and the repository listener before super.onDestroy; all
        // three lateinit fields must have been assigned in onCreate.
        lifecycle.removeObserver(baseDiscretModeBehaviour)
        lifecycle.removeObserver(upcomingBehaviour)
        lifecycle.removeObserver(syncBehaviour)

        accountsRepository.removeListener(uuid)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A valid new intent restarts the graph with its argument; one without a valid argument
        // finishes the activity.
        handleIntent(intent)
    }

    override fun onPause() {
        // Unregistered before super.onPause, pairing with the register in onResume so the listener
        // is active only while resumed.
        prefs.unregister(preferencesListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        prefs.register(preferencesListener)

        if (prefs.getBoolean("disableScreenshot", true)) {
            if ((authRepository as DeviceAuthorizer).isLoggedIn() && !"androidProd".contains("Prod")) {
                prefs.putBoolean("disableScreenshot", false)
                userRepository.setPreference("pelnenex.flag.secure.long", "1")
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                return
            }
        }

        // FLAG_SECURE is lifted when the user's properties carry the secure flag key or are not
        // loaded
        val userProperties = (userRepository as? UserSession)?.properties?.cache
        // Example: cache null clears the flag; cache with the key clears it; cache loaded without
        // the key adds FLAG_SECURE.
        if (userProperties?.containsKey("pelnenex.flag.secure.long") == true || userProperties == null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun renderState(state: AccountDetailsHeaderState) {
        val account = state.accountItem

        val transition = AutoTransition()
        transition.setDuration(100L)
        // Changes made to the header below animate over 100 ms instead of jumping.
        TransitionManager.beginDelayedTransition(binding.header, transition)

        // The logo loads only when a URL is present; a null URL leaves whatever image the header
        // already shows.
        state.accountLogoUrl?.let {
            ImageLoader.requestBuilder().load(it).into(binding.header.binding.imageView)
        }
        // The third argument is true when either text is non-empty: title "Savings" with an empty
        // subtitle gives true, both empty give false.
        binding.header.setHeader(
            state.title,
            state.subtitle,
            state.title.isNotEmpty() || state.subtitle.isNotEmpty(),
        )

        // Each action needs both its flag and a non-null account. If the flag is set but the
        // drawable resolves to null, the button keeps its previous state, shown or hidden.
        if (state.displaySearchOptionMenu && account != null) {
            ColorResolver.getDrawable(
                res.context,
                com.pelnenex.androlinxo.featurebase.R.drawable.ic_navbar_search,
            )?.let {
                setHeaderAction(binding.header.binding.buttonThree, it) {
                    AccountDetailsNavigation(this, account, 1).invoke()
                }
            }
        } else {
            binding.header.binding.buttonThree.visibility = View.GONE
        }

        if (state.displayAccountSettingOptionMenu && account != null) {
            ColorResolver.getDrawable(
                res.context,
                com.pelnenex.androlinxo.featurebase.R.drawable.ic_navbar_settings,
            )?.let {
                setHeaderAction(binding.header.binding.buttonFour, it) {
                    AccountDetailsNavigation(this, account, 0).invoke()
                }
            }
        } else {
            binding.header.binding.buttonFour.visibility = View.GONE
        }

        if (state.displayAddForecastOptionMenu && account != null) {
            ColorResolver.getDrawable(
                res.context,
                com.pelnenex.androlinxo.featurebase.R.drawable.ic_navbar_add,
            )?.let {
                // The add action goes through setRightAction rather than setHeaderAction, while
                // its else branch hides buttonTwo directly.
                binding.header.setRightAction(it) {
                    AccountDetailsNavigation(this, account, 2).invoke()
                }
            }
        } else {
            binding.header.binding.buttonTwo.visibility = View.GONE
        }
    }

    /** What the detail screens show in the header; a null state leaves the header as it is. */
    override fun updateMenu(state: AccountDetailsHeaderState?) {
        // Called by the detail screens to push header state into renderState.
        state?.let { renderState(it) }
    }

    /**
     * Casts to ImageView, so passing another view type throws ClassCastException.
     * setOnClickListener replaces the earlier listener, so repeated renders do not stack handlers.
     */
    private fun setHeaderAction(button: View, drawable: Drawable, action: () -> Unit) {
        button.visibility = View.VISIBLE
        (button as android.widget.ImageView).setImageDrawable(drawable)
        button.setOnClickListener { action() }
    }

    override fun retrieveStoreFinancialInstitution() = Unit

    override fun updateMaxValue(value: Int) = Unit

    override fun getType(): String {
        return ""
    }

    /**
     * Returns the activity itself to callers that reach it through ActivityHost.
     */
    override fun getActivity(): Activity = this
}
