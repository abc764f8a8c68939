/*
 * Loads the entries for one bank account and lets the user set which entry is the account's view.
 * getData looks up the account by accountId and starts the view model's load, and the results come
 * back through the two @Subscribe handlers. getAlvoLixModel uses the bankAccount that getData
 * stored, so getData has to run first for the current entry to be filtered out. saveViewId closes
 * the screen, then saves the chosen id on the account.
 */
package app.personalized

import account.AccountFinder
import account.RefreshAccount
import android.os.Handler
import android.os.Looper
import app.account.model.BankAccount
import app.account.view.CytaVoEntry
import app.callbacks.SwitchRunnable
import app.injection.FeatureComponent
import app.launch.AppUtils
import logging.AppLogger
import app.model2.ActionItem
import app.model2.ItemList
import app.lorsadex.AlvoLixViewModel
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

class AlvoLixPresenter(
    view: PersonalizedContract?, private val accountId: String?
) : BasePresenter<PersonalizedContract?>(
    view
), CoroutineScope {

    /**
     * Parent job of every coroutine launched here; coroutineContext pairs it with
     * Dispatchers.Main, so account updates start on the main thread.
     */
    private val scope = Job()

    private lateinit var alvoLixServiceManager: AlvoLixViewModel
    private lateinit var getBankAccount: AccountFinder
    private lateinit var editBankAccount: RefreshAccount

    var bankAccount: BankAccount? = null
    val alvoLix: ArrayList<CytaVoEntry> = ArrayList()

    init {

        val appComponent = AppUtils.getAppComponent() as FeatureComponent
        alvoLixServiceManager = appComponent.alvoLixViewModelProvider.get() as AlvoLixViewModel
        getBankAccount = appComponent.createClassFilter()
        editBankAccount = appComponent.createDashboardCards()
    }

    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    fun saveViewId(idView: String) {
        // The back press happens before the update is launched, and nothing waits for the update
        // to finish.
        view?.let { (it as PersonalizedFragment).activity!!.onBackPressed() }
        if (accountId != null) {
            val bankAccount = getBankAccount.findAccount(accountId)
            // If no account matches accountId, the chosen id is dropped without any error shown.
            if (bankAccount != null) {
                launch {
                    bankAccount.viewId = idView
                    editBankAccount.update(bankAccount)
                }
            }
        }
    }

    override fun getData() {
        view?.onLoad(true)
        if (accountId == null) {
            AppLogger.tree.error("idAccount:" + accountId)
            view?.onLoad(false)
            view?.onError(5)
            return
        }
        val account = getBankAccount.findAccount(accountId)
        bankAccount = account
        // Loading starts only for an existing account with a non-empty bankConnectionId; the
        // call's return isn't used, and onLoad(false) comes from the subscribed handlers.
        if (account != null && !account.bankConnectionId.isNullOrEmpty()) {
            alvoLixServiceManager.loadAlvoLix(false)
        } else {
            AppLogger.tree.error("BankAccount:$bankAccount")
            view?.onLoad(false)
            view?.onError(3)
        }
    }

    @Subscribe
    fun getAlvoLixError(event: ActionItem) {
        // Logging needs an attached view, but the loading state is cleared either way, since the
        // safe call skips a null view.
        if (view != null) {
            val code = event.code
            val message = event.message
            AppLogger.tree.setTag("ListAlvoLixFragment")
            AppLogger.tree.error("Code : $code - Message : $message")
        }
        view?.onLoad(false)
    }

    @Subscribe
    fun getAlvoLixModel(event: ItemList) {
        alvoLix.clear()
        for (p in event.items.filterIsInstance<CytaVoEntry>()) {
            // Leaves out the account's current view entry; if bankAccount is null, each id is
            // compared with null, so only an entry with a null id is dropped.
            if (p.cytaVo.id != bankAccount?.viewId) {
                alvoLix.add(p)
            }
        }
        view?.onLoad(false)
        view?.let {
            // The runnable runs on a later main-loop pass, after onLoad(false) has already been
            // called.
            Handler(Looper.getMainLooper()).post(
                SwitchRunnable(
                    23,
                    (it as PersonalizedFragment),
                    alvoLix
                )
            )
        }
    }
}
