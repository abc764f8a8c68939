package com.pelnenex.androlinxo.featurebase.ui.accounts

import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.RelativeLayout
import accountsearch.AccountSearchAdapter
import app.account.model.BankAccount
import app.accountsearch.AccountTypeSelectListener
import app.accountsearch.ChildAccountSelectListener
import app.accountsearch.ResultActionListener
import app.launch.AppUtils
import app.transactions3.TransactionSearchParams
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3

/**
 * The account picker of the transaction search and of the upcoming transaction: the user's accounts
 * grouped by type, and the all / budget / savings choices. The picks go back as result codes (the
 * listeners of app.accountsearch): 6000 a type, 6001 an account, 6002 all, 6006 budget, 6007 savings.
 * With the auto-checking filter (the upcoming transaction) only open checking accounts are listed and
 * only an account can be picked.
 */
class SearchAccountsActivity : BaseSlidingPanelActivity() {

    @JvmField
    var hasAutoCheckingFilter = false

    @JvmField
    var accountsListView: ExpandableListView? = null

    @JvmField
    val adapter = AccountSearchAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreate(R.layout.search_accounts_activity, savedInstanceState)
        setActionBarTitle(getString(R.string.search_account))
        hasAutoCheckingFilter = intent.getStringExtra(ACCOUNT_TYPES_KEY) == AUTO_NONCLOSED_CHECKINGS
        val params = intent.getSerializableExtra("PARAM_TRANSACTION_SEARCH_PARAMS") as TransactionSearchParams?

        var accounts: List<BankAccount> = AppUtils.getAppComponent().accountsRepositoryProvider.get().getAllAccounts()
        if (hasAutoCheckingFilter) {
            accounts = accounts.filter { it.type == AccountTypeV3.CASH_ACCOUNT && it.isUsable }
        }
        val byType = accounts.filter { it.type != null }.groupBy { it.type!! }
        adapter.context = this
        adapter.accountTypes = ArrayList(AccountTypeV3.values().filter { byType.containsKey(it) })
        adapter.accountsByType = HashMap(byType)
        adapter.selectedAccountId = params?.accountId
        adapter.selectedType = params?.accountTypes?.firstOrNull() as AccountTypeV3?

        val list = findViewById<ExpandableListView>(R.id.search_account_list)
        accountsListView = list
        list.setAdapter(adapter)
        list.setOnGroupClickListener(AccountTypeSelectListener(this))
        list.setOnChildClickListener(ChildAccountSelectListener(this))
        // The accounts show under their types, so that the search can pick one (6001) as the upcoming form does.
        for (group in 0 until adapter.groupCount) list.expandGroup(group)

        val choices = listOf(
            Triple(R.id.rl_all_accounts, R.id.iv_all_accounts_selected,
                params == null || (params.accountId == null && params.accountTypes.isNullOrEmpty() &&
                    params.useBudgetAccounts != true && params.useSavingsAccounts != true)),
            Triple(R.id.rl_budget, R.id.iv_budget, params?.useBudgetAccounts == true),
            Triple(R.id.rl_saving, R.id.iv_saving, params?.useSavingsAccounts == true))
        choices.forEachIndexed { action, (row, mark, selected) ->
            val rowView = findViewById<RelativeLayout>(row)
            rowView.visibility = if (hasAutoCheckingFilter) View.GONE else View.VISIBLE
            rowView.setOnClickListener(ResultActionListener(this, action))
            findViewById<ImageView>(mark).visibility = if (selected) View.VISIBLE else View.GONE
        }
    }

    companion object {
        const val ACCOUNT_TYPES_KEY = "BUNDLE_PARAM_SEARCH_ACCOUNT_TYPES_KEY"
        const val AUTO_NONCLOSED_CHECKINGS = "PARAM_SEARCH_ACCOUNT_KIND_VALUE_AUTO_NONCLOSED_CHECKINGS"
    }
}
