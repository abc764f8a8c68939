/*
 * Base activity that sets up dependency injection, view binding, a local broadcast receiver and
 * four lifecycle-observing behaviours for its subclasses. A subclass calls one of the onCreate
 * overloads. That overload injects fields, sets the content view, then runs init, which listens
 * for ten local update actions and sends each one to an empty open hook that subclasses may
 * override. Throughout the lifecycle the activity keeps the presenter's state pointing at itself.
 * On pause it closes the loading dialog and any action mode, and on destroy it undoes its
 * registrations. It also provides the shared options menu and a result-code chain that closes
 * stacked screens.
 */
package com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import butterknife.BindView
import butterknife.ButterKnife
import com.pelnenex.androlinxo.components.dialog.LoadingDialog
import com.pelnenex.androlinxo.components.ui.behaviour.BaseDiscretModeBehaviour
import com.pelnenex.androlinxo.data.dialogs.DialogsRepository
import com.pelnenex.androlinxo.data.preferences.Preferences
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface
import com.pelnenex.androlinxo.domain.sync.SyncRepository
import com.pelnenex.androlinxo.domain.transactions.search.SearchParams
import com.pelnenex.androlinxo.featurebase.AppContext
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.components.DynamicDataHelper
import com.pelnenex.androlinxo.featurebase.helper.HelpHelper
import com.pelnenex.androlinxo.featurebase.helper.util.InjectionHelper
import com.pelnenex.androlinxo.featurebase.navigation.ActivityNavigator
import com.pelnenex.androlinxo.featurebase.ui.HasFragmentInjector
import com.pelnenex.androlinxo.featurebase.ui._base.ui.base.behaviour.BaseAPIErrorPopupBehaviour
import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.BaseDialogBehaviour
import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.ObserveSyncBehaviour
import com.pelnenex.androlinxo.featurebase.ui.demo.SlideShowActivity
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.LoginProcessContract
import com.pelnenex.androlinxo.featurebase.ui.search.SearchActivity
import com.pelnenex.androlinxo.featurebase.ui.transfer.helper.StatusDrawable
import dagger.android.DispatchingAndroidInjector
import java.lang.ref.WeakReference
import javax.inject.Inject

abstract class AbstractPelnenexActivity : HasFragmentInjector(), AbstractPelnenexContract.IToolBarActivity, LoginProcessContract.LoginProcessView {

    /**
     * This request code is used when the search menu item opens SearchActivity. Java code can read
     * it as a plain field, and Kotlin code through getRequestCode and setREQUEST_CODE.
     */
    @JvmField
    var REQUEST_CODE: Int = 0

    @BindView(R.id.rl_no_data)
    lateinit var rlNoData: RelativeLayout

    @BindView(R.id.tv_Content)
    lateinit var tvInformation: TextView

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var dialogsRepository: DialogsRepository

    @Inject
    protected lateinit var syncRepository: SyncRepository

    protected var displaySelectedViewsName = false

    private lateinit var presenter: AbstractPelnenexContract.Presenter

    protected lateinit var localBroadcastManager: LocalBroadcastManager

    protected lateinit var dynamicDataInterface: DynamicDataInterface

    var mProgressDialog: LoadingDialog? = null

    private var actionMode: ActionMode? = null

    private lateinit var syncBackground: StatusDrawable

    private lateinit var syncBehaviour: ObserveSyncBehaviour

    private lateinit var baseDiscretModeBehaviour: BaseDiscretModeBehaviour

    private lateinit var baseDialogBehaviour: BaseDialogBehaviour

    private lateinit var baseAPIErrorPopupBehaviour: BaseAPIErrorPopupBehaviour

    protected open fun onCreate(view: View, savedInstanceState: Bundle?) {
        InjectionHelper.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(view)
        init()
    }

    /**
     * This overload follows the same order as the View overload, but inflates the layout from a
     * resource id.
     */
    protected open fun onCreate(layoutId: Int, savedInstanceState: Bundle?) {
        InjectionHelper.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        init()
    }

    private fun init() {
        ButterKnife.bind(this)
        presenter = AbstractPelnenexPresenter(this)
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_USER_PERMISSIONS_UPDATED")
        intentFilter.addAction("ACTION_USER_DEAL_UPDATED")
        intentFilter.addAction("ACTION_TRENDS_DATE_UPDATED")
        intentFilter.addAction("ACTION_USER_PROPERTIES_UPDATED")
        intentFilter.addAction("ACTION_USER_PROFILE_UPDATED")
        intentFilter.addAction("ACTION_TRENDS_ACCOUNTS_UPDATED")
        intentFilter.addAction("ACTION_OFFERS_VALUES_UPDATED")
        intentFilter.addAction("ACTION_FORECASTS_UPDATED")
        intentFilter.addAction("DATA_MODEL_STATE_CHANGED")
        intentFilter.addAction("ACTION_DYNAMIC_DATA_UPDATED")
        // The receiver only hears broadcasts sent through LocalBroadcastManager, and onDestroy
        // unregisters it.
        localBroadcastManager.registerReceiver(localBroadcastReceiver, intentFilter)
        baseDiscretModeBehaviour = BaseDiscretModeBehaviour(WeakReference<AppCompatActivity>(this), null, findViewById<View>(R.id.main_content), null)
        baseAPIErrorPopupBehaviour = BaseAPIErrorPopupBehaviour(WeakReference(this))
        baseDialogBehaviour = BaseDialogBehaviour(WeakReference(this))
        // This must run before ObserveSyncBehaviour is created, because syncBackground is a
        // lateinit that is passed into it.
        setSyncIndicator()
        syncBehaviour = ObserveSyncBehaviour(this, syncBackground, null, null, syncRepository)
        // Each observer added here is removed in onDestroy before super.onDestroy runs.
        lifecycle.addObserver(baseDiscretModeBehaviour)
        lifecycle.addObserver(baseAPIErrorPopupBehaviour)
        lifecycle.addObserver(baseDialogBehaviour)
        lifecycle.addObserver(syncBehaviour)
    }

    private fun setSyncIndicator() {
        // Add sync status animation to the sync indicator background
        syncBackground = StatusDrawable(
                bitmap = null,
                active = false,
                alphaMax = ContextCompat.getColor(this, R.color.sync_indicator_max),
                alphaMin = ContextCompat.getColor(this, R.color.sync_indicator_min),
                isAnimated = true,
                animationDuration = 20,
                delay = 20)
        // Layouts without a sync_indicator view skip this step. The drawable is still created and
        // hidden, so syncBehaviour always receives one.
        findViewById<View>(R.id.sync_indicator)?.background = syncBackground
        syncBackground.setVisible(false, false)
    }

    protected open fun onUserPermissionsUpdated() {
        updateHeaderPremium()
    }

    protected open fun onDealUpdated() {}

    protected open fun onTrendsDateUpdated() {}

    protected open fun onUserPropertiesUpdated() {}

    open fun onUserProfileInfoUpdated() {}

    protected open fun onTrendsAccountsUpdated() {}

    protected open fun onOffersValuesUpdated() {}

    protected open fun onForecastsUpdated() {}

    protected open fun onDataModelStateChanged(state: Bundle?) {}

    protected open fun updateHeaderPremium() {}

    protected open fun onDynamicDataChanged() {}

    private val localBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts with no action are ignored. Only DATA_MODEL_STATE_CHANGED passes on its
            // extras, which may be null.
            val action = intent.action ?: return
            when (action) {
                "ACTION_USER_PERMISSIONS_UPDATED" -> onUserPermissionsUpdated()
                "ACTION_USER_DEAL_UPDATED" -> onDealUpdated()
                "ACTION_TRENDS_DATE_UPDATED" -> onTrendsDateUpdated()
                "ACTION_USER_PROFILE_UPDATED" -> onUserProfileInfoUpdated()
                "ACTION_USER_PROPERTIES_UPDATED" -> onUserPropertiesUpdated()
                "ACTION_TRENDS_ACCOUNTS_UPDATED" -> onTrendsAccountsUpdated()
                "ACTION_OFFERS_VALUES_UPDATED" -> onOffersValuesUpdated()
                "ACTION_FORECASTS_UPDATED" -> onForecastsUpdated()
                "DATA_MODEL_STATE_CHANGED" -> onDataModelStateChanged(intent.extras)
                "ACTION_DYNAMIC_DATA_UPDATED" -> onDynamicDataChanged()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // refreshAppState runs on every start, resume, pause and stop, so presenter.state.activity
        // is set back to this activity each time.
        refreshAppState()
    }

    override fun onResume() {
        super.onResume()
        AppContext.setActivity(this)
        refreshAppState()

        // Dynamic data is handled only when the dynamic_data_key string is not blank after
        // trimming and the presenter has a state.
        if (! this.getString(R.string.dynamic_data_key).trim().isEmpty() &&
                presenter.state != null) {
            DynamicDataHelper.handle(this, dynamicDataInterface, preferences)
        }
        // This runs at the end of every resume and hands the decision to the presenter.
        disableFlagSecure()
    }

    override fun onPause() {
        super.onPause()
        // The dialog is dismissed and set to null, so no loading dialog stays on screen while the
        // activity is paused.
        if (mProgressDialog != null && mProgressDialog !!.isShowing) {
            mProgressDialog !!.dismiss()
            mProgressDialog = null
        }
        refreshAppState()

        // Any open contextual action mode is finished here; onActionModeFinished then clears the
        // reference to it.
        if (actionMode != null) {
            actionMode !!.finish()
        }
    }

    override fun onStop() {
        super.onStop()
        refreshAppState()
    }

    override fun onDestroy() {
        // The receiver is unregistered first, so update hooks stop running while the activity is
        // torn down.
        localBroadcastManager.unregisterReceiver(localBroadcastReceiver)
        lifecycle.removeObserver(baseDiscretModeBehaviour)
        lifecycle.removeObserver(syncBehaviour)
        lifecycle.removeObserver(baseDialogBehaviour)
        lifecycle.removeObserver(baseAPIErrorPopupBehaviour)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The presenter sees every result before the close-chain check below.
        presenter.onActivityResult(requestCode, resultCode)
        // Results 222 and -111 are passed back to this activity's caller, and then this activity
        // finishes. If the caller is also this base type, it does the same. For example, when the
        // top screen calls onFinish, it sets 222, and each screen below closes in turn.
        if (resultCode == 222) {
            setResult(resultCode)
            finish()
        } else if (resultCode == -111) {
            setResult(resultCode)
            finish()
        }
    }

    override fun onFinish() {
        setResult(222)
        finish()
    }

    override fun onActionModeStarted(mode: ActionMode) {
        super.onActionModeStarted(mode)
        actionMode = mode
    }

    override fun onActionModeFinished(mode: ActionMode) {
        super.onActionModeFinished(mode)
        actionMode = null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_help -> {
                openHelp()
                return true
            }
            R.id.action_slideshow -> {
                val intent = Intent(this, SlideShowActivity::class.java)
                intent.putExtra("PARAM_PIN_PROTECTED", true)
                startActivity(intent)
                return true
            }
            R.id.action_search -> {
                val bundle = Bundle()
                // Activities that implement SearchOrigin tell SearchActivity where the search
                // started through the "from" extra. Other activities send only a new SearchParams.
                if (this is SearchOrigin) {
                    bundle.putInt("from", this.getFrom())
                }
                bundle.putSerializable("PARAM_TRANSACTION_SEARCH_PARAMS", SearchParams())
                timber.log.Timber.d("Starting Search !")
                ActivityNavigator.openActivity(this, SearchActivity::class.java, REQUEST_CODE, bundle)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    protected open fun switchRoundingMode() {
        // This flips the stored flag. When no value is stored it reads false, so the first call
        // saves true.
        val roundedAmounts = ! preferences!!.getBoolean("RoundedAmounts", false)
        preferences!!.putBoolean("RoundedAmounts", roundedAmounts)
    }

    open fun getRequestCode(): Int {
        return REQUEST_CODE
    }

    open fun setREQUEST_CODE(requestCode: Int) {
        REQUEST_CODE = requestCode
    }

    open fun getRootPresenter(): AbstractPelnenexContract.Presenter {
        return presenter
    }

    /**
     * This replaces whatever is in the container resId without adding to the back stack, so Back
     * does not bring the previous fragment back.
     */
    protected open fun showFragment(fragment: Fragment, resId: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(resId, fragment, null)
        transaction.commit()
    }

    open fun openHelp() {
        HelpHelper.openHelp(this)
    }

    override fun clearFlagSecure() {
        // clearFlagSecure and addFlagSecure change FLAG_SECURE on this activity's window, which
        // controls whether its content can be captured in screenshots.
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun addFlagSecure() {
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    protected open fun disableFlagSecure() {
        presenter.disableFlagSecure()
    }

    private fun refreshAppState() {
        presenter.state.activity = this
    }

    override val activity: Activity
        get() = this

    override fun updateMaxValue(selectedFiltersCount: Int) {}

    override fun getType(): String? {
        return null
    }

    open fun showHUD(message: String?) {
        // A non-empty message replaces any dialog that is showing with a new one titled
        // progress_title. A null or "" message only dismisses the current dialog and keeps the
        // reference. For example, showHUD("Saving") followed by showHUD(null) leaves the dismissed
        // dialog stored in mProgressDialog.
        if (message != null && ! message.isEmpty()) {
            if (mProgressDialog != null && mProgressDialog !!.isShowing) {
                mProgressDialog !!.dismiss()
            }
            mProgressDialog = LoadingDialog.create(this, getString(R.string.progress_title), message)
        } else if (mProgressDialog != null && mProgressDialog !!.isShowing) {
            mProgressDialog !!.dismiss()
        }
    }

    override val backstackDelegate: com.F.Code.if_?
        get() = null

    override fun retrieveStoreFinancialInstitution() {}
}
