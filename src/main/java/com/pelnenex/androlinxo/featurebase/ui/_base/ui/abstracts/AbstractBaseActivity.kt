/*
 * Base activity that subclasses start through one of its onCreate overloads. Each overload applies
 * the theme, sets the content view and then calls initialize, which builds an ObjectHolder
 * presenter from the app component, registers a local broadcast receiver and attaches four
 * lifecycle observers that onDestroy removes again. On every resume it records itself as the
 * application's current UI, may show a service message from dynamic data, and recomputes
 * FLAG_SECURE from the user session flags. onFinish and onActivityResult pass result codes 222 and
 * -111 back up the activity stack, and the options menu opens back navigation, the slide show,
 * search and help.
 */
package com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.helpers.MainApplication
import device.auth.DeviceAuthorizer
import app.backstack.BackstackDelegate
import app.ui.InjectingActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import compat.ColorResolver
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.BaseDialogBehaviour
import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.ObserveSyncBehaviour
import com.pelnenex.androlinxo.featurebase.ui.demo.SlideShowActivity
import com.pelnenex.androlinxo.featurebase.ui.search.SearchActivity
import com.pelnenex.androlinxo.featurebase.ui.transaction.list.TransactionsListActivity
import com.pelnenex.androlinxo.featurebase.ui.transfer.helper.StatusDrawable
import app.launch.AppUtils
import dialogs.DynamicDataHolder
import dialogs.ServiceMessageClickListener
import dialogs.ServiceMessageDismissListener
import app.error.ApiErrorHandler
import app.helpers2.IntentUtils
import app.bank.nav.ActivityHost
import java.lang.ref.WeakReference
import javax.inject.Inject
import logging.AppLogger
import observers.Observer
import observers.SharedPreferencesStore
import app.dialog.LoadingDialog
import app.receiver.ActionReceiver
import sentinels.Sentinel
import app.user.settings.UserSession
import app.stealth.StealthModeController
import app.sync.Task2
import app.account.label.AppTheme
import app.transactions3.TransactionSearchParams
import zendesk.support.guide.HelpCenterActivity

abstract class AbstractBaseActivity : InjectingActivity(), BackstackManager, ActivityHost {

    /**
     * Handed to ObserveSyncBehaviour in initialize, so it must be injected before initialize runs
     * for the behaviour to receive it.
     */
    @Inject
    @JvmField
    protected var syncRepository: Task2? = null

    @Inject
    @JvmField
    protected var dialogsRepository: Sentinel? = null

    @Inject
    @JvmField
    protected var dynamicDataInterface: DynamicDataInterface? = null

    /**
     * The loading dialog managed by showHUD; onPause dismisses and clears it.
     */
    @JvmField
    var mProgressDialog: LoadingDialog? = null

    private lateinit var baseDiscretModeBehaviour: StealthModeController

    private lateinit var baseAPIErrorPopupBehaviour: ApiErrorHandler

    private lateinit var syncBackground: StatusDrawable

    private lateinit var syncBehaviour: ObserveSyncBehaviour

    private lateinit var baseDialogBehaviour: BaseDialogBehaviour

    /**
     * Set by onActionModeStarted and reset by onActionModeFinished, so onPause can end any open
     * action mode.
     */
    private var actionMode: ActionMode? = null

    /**
     * Assigned in initialize and cast to ObjectHolder at every use; reading it before initialize
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: DataHolder

    protected lateinit var localBroadcastManager: LocalBroadcastManager

    /**
     * Built with this activity, registered in initialize and unregistered in onDestroy.
     */
    private val localBroadcastReceiver: BroadcastReceiver = ActionReceiver(this, 7)

    /**
     * Used as a SharedPreferencesStore by switchRoundingMode and placed in DynamicDataHolder on
     * resume.
     */
    @Inject
    @JvmField
    var preferences: Observer? = null

    /**
     * FLAG_SECURE keeps the window out of screenshots and shows it blank in the recent-apps list;
     * disableFlagSecure reaches this method and clearFlagSecure through the presenter's view.
     */
    override fun addFlagSecure() {
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun clearFlagSecure() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * Request code for the search screen opened from the menu; it stays 0 unless setREQUEST_CODE
     * changes it.
     */
    @JvmField
    protected var REQUEST_CODE = 0

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
        // The dialog is dismissed and dropped only while visible; a hidden dialog keeps its
        // reference.
        val progressDialog: Dialog? = this.mProgressDialog
        if (progressDialog != null && progressDialog.isShowing) {
            this.mProgressDialog!!.dismiss()
            this.mProgressDialog = null
        }
        // Ends any contextual action mode tracked since onActionModeStarted.
        val actionMode = this.actionMode
        if (actionMode != null) {
            actionMode.finish()
        }
    }

    @JvmField
    protected var displaySelectedViewsName = false

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the most recently resumed activity is the one recorded.
        MainApplication.instance.uiBase = this

        // Service messages are considered only when the presenter holds a session and this string
        // is non-blank.
        val scheme = getString(R.string.app_scheme)

        // Shows the service message of the dynamic data when its serial is newer than the saved one
        if ((presenter as ObjectHolder).session != null && !scheme.trim().isEmpty()) {
            val dynamicDataInterface = this.dynamicDataInterface

            // The saved serial below is read through DynamicDataHolder.dataHolder, so it must be
            // set first.
            DynamicDataHolder.dataHolder = this.preferences

            if (dynamicDataInterface != null) {
                val dynamicData = dynamicDataInterface.getDynamicData()
                if (dynamicData != null) {
                    DynamicDataHolder.serviceMessage = dynamicData.getServiceMessage()

                    if (DynamicDataHolder.serviceMessage != null) {
                        // A missing saved serial defaults to "0". For example, with a saved "4" a
                        // serial of "5" shows the dialog, while "4" does not.
                        val savedSerialNumber = (DynamicDataHolder.dataHolder as SharedPreferencesStore).getString("serviceMessageSerial", "0")
                        val serialNumber = DynamicDataHolder.serviceMessage!!.getSerial()
                        if (serialNumber != null && !serialNumber.trim().isEmpty() && Integer.parseInt(savedSerialNumber) < Integer.parseInt(serialNumber)) {
                            val message = DynamicDataHolder.serviceMessage!!.getMessage()
                            if (message != null && !message.trim().isEmpty()) {
                                val builder = AlertDialog.Builder(this)

                                val title = DynamicDataHolder.serviceMessage!!.getTitle()
                                if (title != null && !title.trim().isEmpty()) {
                                    builder.setTitle(title)
                                }

                                // Blank texts fall back to resources: R.string.ok for dismissing
                                // and R.string.more_info for the link.
                                var dismissButton = DynamicDataHolder.serviceMessage!!.getDismissButton()
                                if (dismissButton == null || dismissButton.trim().isEmpty()) {
                                    dismissButton = resources.getString(R.string.ok)
                                }

                                val link = DynamicDataHolder.serviceMessage!!.getLink()
                                var linkButton: String? = null
                                if (link != null && !link.trim().isEmpty()) {
                                    linkButton = DynamicDataHolder.serviceMessage!!.getLinkButton()
                                    if (linkButton == null || linkButton.trim().isEmpty()) {
                                        linkButton = resources.getString(R.string.more_info)
                                    }
                                }

                                builder.setMessage(message)
                                // The dialog is not cancelable, so it closes only through a
                                // button; each button's listener receives the serial.
                                builder.setCancelable(false)
                                builder.setNegativeButton(dismissButton, ServiceMessageDismissListener(serialNumber, 0))

                                // linkButton always falls back to a non-blank text when the link
                                // is non-blank, so the positive button appears exactly when a link
                                // exists.
                                if (link != null && !link.trim().isEmpty() && linkButton != null && !linkButton.trim().isEmpty()) {
                                    builder.setPositiveButton(linkButton, ServiceMessageClickListener(this, serialNumber, link))
                                }
                                val dialog: Dialog = builder.create()
                                // The animation style is set on the window before show, so it
                                // applies to the opening.
                                dialog.window!!.attributes.windowAnimations = R.style.Dialog_Animation
                                dialog.show()
                            }
                        }
                    }
                }
            }
        }

        // Runs after the message check on every resume, so the secure flag is recomputed each time
        // the activity comes back.
        disableFlagSecure()
    }

    /**
     * Adds or clears FLAG_SECURE depending on the flags of the user session.
     */
    open fun disableFlagSecure() {
        // Both flag calls below go through dataHolder.view, which initialize sets to this
        // activity, so the change lands on this window.
        val dataHolder = presenter as ObjectHolder
        if ((dataHolder.preferences as SharedPreferencesStore).getBoolean("disableScreenshot", true)) {
            (dataHolder.deviceAuthorizer as DeviceAuthorizer).isLoggedIn()
        }

        val flags = (dataHolder.userSessionHolder as UserSession).properties.cache
        val view = dataHolder.view

        // FLAG_SECURE is cleared when the flags map is null or contains "pelnenex.flag.secure.long".
        // It is added only when the map exists without that key.
        if (flags != null && flags.containsKey("pelnenex.flag.secure.long")) {
            (view as BackstackManager).clearFlagSecure()
        } else if ((dataHolder.userSessionHolder as UserSession).properties.cache == null) {
            (view as BackstackManager).clearFlagSecure()
        } else {
            (view as BackstackManager).addFlagSecure()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        // Undoes initialize by removing the receiver and the same four observers before
        // super.onDestroy; initialize must have run, or the lateinit fields throw.
        localBroadcastManager.unregisterReceiver(localBroadcastReceiver)

        val lifecycle: Lifecycle = this.lifecycle
        lifecycle.removeObserver(baseDiscretModeBehaviour)
        lifecycle.removeObserver(syncBehaviour)
        lifecycle.removeObserver(baseDialogBehaviour)
        lifecycle.removeObserver(baseAPIErrorPopupBehaviour)

        super.onDestroy()
    }

    override fun onActionModeFinished(mode: ActionMode) {
        super.onActionModeFinished(mode)
        actionMode = null
    }

    override fun updateMaxValue(maxValue: Int) {

    }

    override fun onActionModeStarted(mode: ActionMode) {
        super.onActionModeStarted(mode)
        actionMode = mode
    }

    override fun onFinish() {
        // Result 222 makes the caller's onActivityResult finish the caller as well.
        setResult(222)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val dataHolder = presenter as ObjectHolder
        // For any request code outside these five, coming back with no session or a logged-out
        // device closes this screen. view.onFinish is this activity's own onFinish, so the result
        // becomes 222.
        if (requestCode != 500 && requestCode != 300 && requestCode != 100 && requestCode != 213 && requestCode != 111) {
            val session = dataHolder.session
            if (session == null || !(dataHolder.deviceAuthorizer as DeviceAuthorizer).isLoggedIn()) {
                (dataHolder.view as BackstackManager).onFinish()
            }
        }

        // Chains the close down the stack. For example, a child finishing with 222 makes this
        // activity finish with 222, and its caller then does the same; -111 passes through
        // unchanged.
        if (resultCode == -111 || resultCode == 222) {
            setResult(resultCode)
            finish()
        }
    }

    override fun retrieveStoreFinancialInstitution() {

    }

    /**
     * Builds the presenter, registers the local broadcast receiver and the lifecycle behaviours.
     */
    fun initialize() {
        // Every dependency comes from the app component's providers, and view points back at this
        // activity, so presenter-side calls reach its BackstackManager methods.
        val dataHolder = ObjectHolder()
        val component = AppUtils.getAppComponent()
        dataHolder.apiInterface = component.apiInterfaceProvider.get()
        dataHolder.userSessionHolder = component.userSessionHolderProvider.get()
        dataHolder.session = component.sessionProvider.get()
        dataHolder.deviceAuthorizer = component.deviceAuthorizerProvider.get()
        dataHolder.preferences = component.preferencesProvider.get()
        dataHolder.tracker = component.trackerProvider.get()
        // The personalised views, whose filter the sliding panel's presenter follows.
        dataHolder.userPreferences = component.alvoLixViewModelProvider.get()
        dataHolder.view = this
        presenter = dataHolder

        // - LocalBroadcastManager
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        // Nine actions are registered. LocalBroadcastManager delivers only broadcasts sent through
        // it inside this process.
        val mIntentFilter = IntentFilter()
        mIntentFilter.addAction("ACTION_USER_PERMISSIONS_UPDATED")
        mIntentFilter.addAction("ACTION_USER_DEAL_UPDATED")
        mIntentFilter.addAction("ACTION_TRENDS_DATE_UPDATED")
        mIntentFilter.addAction("ACTION_USER_PROPERTIES_UPDATED")
        mIntentFilter.addAction("ACTION_USER_PROFILE_UPDATED")
        mIntentFilter.addAction("ACTION_TRENDS_ACCOUNTS_UPDATED")
        mIntentFilter.addAction("ACTION_OFFERS_VALUES_UPDATED")
        mIntentFilter.addAction("ACTION_FORECASTS_UPDATED")
        mIntentFilter.addAction("DATA_MODEL_STATE_CHANGED")
        localBroadcastManager.registerReceiver(localBroadcastReceiver, mIntentFilter)

        // - Discret mode behaviour
        baseDiscretModeBehaviour = StealthModeController(WeakReference(this), findViewById<View>(R.id.stealthBar), null)

        // Each behaviour holds the activity only through a WeakReference, so the reference itself
        // does not keep a destroyed activity reachable.
        baseAPIErrorPopupBehaviour = ApiErrorHandler(WeakReference(this))

        baseDialogBehaviour = BaseDialogBehaviour(WeakReference(this))

        // - sync background
        syncBackground = StatusDrawable(null, false,
                ColorResolver.getColor(this, R.color.quaternarySystem),
                ColorResolver.getColor(this, R.color.primarySystem),
                true,
                20,
                20)

        // The lookup runs against the layout set in onCreate. Layouts without syncLoader skip
        // attaching the drawable, but the behaviour still receives it.
        val syncLoader = findViewById<View>(R.id.syncLoader)
        if (syncLoader != null) {
            syncLoader.background = syncBackground
        }
        // The drawable starts hidden; the same instance is passed to ObserveSyncBehaviour below.
        syncBackground.setVisible(false, false)

        // - Sync behaviour
        syncBehaviour = ObserveSyncBehaviour(this, syncBackground, null, null, syncRepository, null, null)

        // Observers are added last, after every field they use is assigned; onDestroy removes
        // these same four.
        lifecycle.addObserver(baseDiscretModeBehaviour)
        lifecycle.addObserver(baseAPIErrorPopupBehaviour)
        lifecycle.addObserver(baseDialogBehaviour)
        lifecycle.addObserver(syncBehaviour)
    }

    open fun onDynamicDataChanged() {

    }

    open fun onTrendsDateUpdated() {

    }

    open fun onUserProfileInfoUpdated() {

    }

    open fun onUserPropertiesUpdated() {

    }

    open fun onOffersValuesUpdated() {

    }

    /**
     * The only default hook with a body: permission changes refresh the header through
     * updateHeaderPremium, which every subclass must implement.
     */
    open fun onUserPermissionsUpdated() {
        updateHeaderPremium()
    }

    open fun onDealUpdated() {

    }

    open fun onTrendsAccountsUpdated() {

    }

    open fun onForecastsUpdated() {

    }

    abstract fun updateHeaderPremium()

    open fun onDataModelStateChanged(bundle: Bundle) {

    }

    /**
     * Opens the help center.
     */
    open fun openHelp() {
        HelpCenterActivity.builder()
                .withCategoriesCollapsed(false)
                .withContactUsButtonVisible(true)
                .withShowConversationsMenuButton(true)
                .show(this)
    }

    /**
     * The theme is applied before super.onCreate. setContentView must come before initialize
     * because initialize looks up stealthBar and syncLoader in the inflated layout.
     */
    open fun onCreate(@LayoutRes layoutResID: Int, savedInstanceState: Bundle?) {
        AppTheme.apply(this)
        super.onCreate(savedInstanceState)
        setContentView(layoutResID)
        initialize()
    }

    /**
     * Same order as the layout-resource overload, for a view built in code.
     */
    open fun onCreate(content: View, savedInstanceState: Bundle?) {
        AppTheme.apply(this)
        super.onCreate(savedInstanceState)
        setContentView(content)
        initialize()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The toolbar's up arrow acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }

        if (id == R.id.main_about) {
            val intent = Intent(this, SlideShowActivity::class.java)
            intent.putExtra("PARAM_PIN_PROTECTED", true)
            this.startActivity(intent)
            return true
        }

        if (id == R.id.main_search) {

            val parameters = Bundle()
            // "from" is set only when the menu is used from the transactions list. It takes that
            // screen's own extra if present, else the transactions-screen string resource id as an
            // int.
            if (this is TransactionsListActivity) {
                val transactionsListActivity: Activity = this
                val from = if (transactionsListActivity.intent != null && transactionsListActivity.intent.hasExtra("from")) transactionsListActivity.intent.getIntExtra("from", R.string.property_value_transactions_screen) else R.string.property_value_transactions_screen
                parameters.putInt("from", from)
            }
            // Each search starts from a fresh TransactionSearchParams, and its result returns to
            // onActivityResult under REQUEST_CODE.
            parameters.putSerializable("PARAM_TRANSACTION_SEARCH_PARAMS", TransactionSearchParams())

            AppLogger.logger.log("Starting Search !")

            IntentUtils.launchActivityForResult(this, SearchActivity::class.java, this.REQUEST_CODE, parameters)
            return true
        }
        if (id == R.id.main_help) {
            openHelp()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun getBackstackDelegate(): BackstackDelegate? {
        return null
    }

    open fun switchRoundingMode() {
        // Toggles the stored flag, which defaults to false, so the first call ever saves true.
        val value = !(preferences as SharedPreferencesStore).getBoolean("RoundedAmounts", false)
        (preferences as SharedPreferencesStore).put("RoundedAmounts", value)
    }

    open fun showFragment(fragment: Fragment, id: Int) {
        val fm: FragmentManager = supportFragmentManager
        val ft = fm.beginTransaction()
        // replace removes the fragments already in the container, and commit only schedules the
        // transaction rather than running it at once.
        ft.replace(id, fragment, null)
        ft.commit()
    }

    open fun showHUD(message: String?) {
        // A non-empty message dismisses any current dialog and creates a new one. Null or empty
        // only dismisses a showing dialog and, unlike onPause, keeps the reference.
        if (message != null && !message.isEmpty()) {
            mProgressDialog?.dismiss()
            mProgressDialog = LoadingDialog.create(this, getString(R.string.wait), message)
        } else {
            val progressDialog: Dialog? = this.mProgressDialog
            if (progressDialog != null && progressDialog.isShowing) {
                this.mProgressDialog!!.dismiss()
            }
        }
    }

    override fun getType(): String? {
        return null
    }

    open fun getRequestCode(): Int {
        return REQUEST_CODE
    }

    /**
     * Changes the request code used by later searches started from the menu.
     */
    open fun setREQUEST_CODE(REQUEST_CODE: Int) {
        this.REQUEST_CODE = REQUEST_CODE
    }

    /**
     * Returns the ObjectHolder built in initialize, so it must not be called before one of the
     * onCreate overloads has run.
     */
    open fun getRootPresenter(): DataHolder {
        return this.presenter
    }
}
