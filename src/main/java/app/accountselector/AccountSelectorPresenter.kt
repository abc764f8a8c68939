/*
 * Loads the bank accounts for one of three selection modes (0 forecast, 1 savings, 2 budget) into
 * a flat row list and shows it in the AccountSelectorFragment that serves as its view.
 * loadAccounts builds the items as an all-accounts flag followed by connection headers, each
 * header followed by its accounts. The adapter and AllAccountsRowHolder change flags through
 * setSelected and read them through isSelected. saveSelection sends the changed accounts in a
 * coroutine on the main dispatcher and then closes the fragment. selectionMode must be set before
 * loadAccounts, because both the filtering and the flags read depend on it.
 */
package app.accountselector

import account.GetAccounts
import account.RefreshAccount
import app.account.model.BankAccount
import app.model2.ItemList
import app.helpers.MainApplication
import app.injection.FeatureComponent
import app.lorsadex.AlvoLixViewModel
import app.value.ResultValue
import app.value.BooleanValue
import app.value.StringValue
import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.ui.component.ExtendedLinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import java.util.stream.Collectors
import kotlin.coroutines.CoroutineContext

class AccountSelectorPresenter(val view: LoadingView) : CoroutineScope {
    @JvmField var selectionMode: Int = 0
    val items = ArrayList<Tagged>()

    lateinit var alvoLixServiceManager: AlvoLixViewModel
    lateinit var getBankAccounts: GetAccounts
    lateinit var editBankAccount: RefreshAccount


    init {
        // The application component must be a FeatureComponent; otherwise this cast throws.
        val component = MainApplication.instance.appComponent as FeatureComponent
        this.alvoLixServiceManager = component.alvoLixServiceProvider.get()
        this.getBankAccounts = component.createFinalFilter()
        this.editBankAccount = component.createDashboardCards()

    }

    /**
     * Coroutines launched here run on the main thread under the single Job held in context, which
     * the getter reads at call time.
     */
    override val coroutineContext: CoroutineContext
        get() = context + Dispatchers.Main

    val context: Job = Job()

    fun loadAccounts() {
        (view as AccountSelectorFragment).onLoad(true)

        val views = alvoLixServiceManager.viewFilter
        // Example in mode 1: accounts whose includedInSavings is null are left out, and the rest
        // are sorted by connection name so that each connection's accounts sit together for the
        // header pass below.
        val accountsWithExtras = getBankAccounts.getFilteredAccounts(selectionMode, views)
            .stream()
            .filter { account: BankAccount ->
                when (selectionMode) {
                    1 -> account.includedInSavings != null
                    2 -> account.includedInBudget != null
                    else -> true
                }
            }
            .sorted(compareBy<BankAccount> { it.bankConnectionName })
            .map { ResultValue(it) }
            .collect(Collectors.toList())

        items.clear()
        var name = ""
        var all = true
        // A header row is inserted each time the bank connection changes.
        accountsWithExtras.forEach {
            if (name.isEmpty() || it.account.bankConnectionName != name) {
                name = it.account.bankConnectionName ?: ""
                items.add(
                    StringValue(
                        it.account.bankConnectionName
                    )
                )
            }
            // all stays true only if every listed account is selected in the current mode; with no
            // accounts it stays true.
            all = all && (isSelected(it.account))
            items.add(it)
        }
        // Example: A and B of connection X and C of connection Y give [flag, X, A, B, Y, C]. The
        // flag goes first, at the index 0 that the adapter reads.
        items.add(0, BooleanValue(all))

        view.onLoad(false)
        if (items.size != 0) {
            val fragment = view as AccountSelectorFragment
            fragment.binding.recyclerView.layoutManager = ExtendedLinearLayoutManager()
            // A new adapter and layout manager are set on each load, so the list is rebuilt rather
            // than updated.
            fragment.adapter =
                AccountSelectorAdapter(
                    items,
                    fragment.presenter
                )
            fragment.binding.recyclerView.adapter =
                fragment.adapter
        }
    }

    /**
     * The validate button: the accounts whose savings or budget flag changed are saved on the
     * server (forecast inclusion has no server field), then the selector closes.
     */
    fun saveSelection() {
        // In mode 0 the list is always empty, so only the dismissal follows.
        val changed = items.filterIsInstance<ResultValue>().map { it.account }.filterTo(ArrayList()) {
            when (selectionMode) {
                1 -> it.includedInSavings != it.originalAccountInfo.isIncludedInSavings
                2 -> it.includedInBudget != it.originalAccountInfo.isIncludedInBudget
                else -> false
            }
        }
        val fragment = view as AccountSelectorFragment
        fragment.onLoad(true)
        // The fragment stays in its loading state until saveAccounts returns; dismiss then runs on
        // the main dispatcher.
        launch {
            saveAccounts(changed)
            fragment.dismiss()
        }
    }

    fun setSelected(account: BankAccount, selected: Boolean) {
        // A mode other than 0, 1 or 2 leaves the account unchanged.
        when (selectionMode) {
            0 -> {
                account.includedInForecast = selected
            }

            1 -> {
                account.includedInSavings = selected
            }

            2 -> {
                account.includedInBudget = selected
            }
        }
    }

    fun isSelected(account: BankAccount): Boolean {
        // A null flag reads as not selected in every mode, and an unknown mode selects nothing.
        return when (selectionMode) {
            0 -> {
                account.includedInForecast == true
            }

            1 -> {
                account.includedInSavings ?: false
            }

            2 -> {
                account.includedInBudget ?: false
            }

            else -> {
                false
            }
        }
    }

    @Subscribe
    fun onViewsRefreshed(event: ItemList) {
        loadAccounts()

    }
}
