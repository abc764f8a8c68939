/*
 * Keeps the ids of savings accounts excluded from analyses and shows them as toggle rows: one
 * all-accounts row followed by one row per savings account. `start` must run after injection,
 * because it loads the accounts and the stored exclusions, builds `items` and posts
 * `DisplaySettings`. The rows get method references, so they read `notIncludedAccountIds` live to
 * decide whether they are active, and they change that list on click. After each click the list is
 * saved as a comma-joined property and `RefreshItems` is posted with the row indices to redraw.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analysis.FinancialAssetsSettingsAccountItem
import analysis.TaggedValue
import account.AccountTypeFilter
import app.flags.UpdateListener
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import app.launch.AppUtils
import logging.AppLogger
import user.UserRepository
import app.user.settings.UserSession
import com.pelnenex.data.shared.client.StringUtils
import app.account.model.BankAccount
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.mapper.FinancialAssetsSettingsAllAccountsMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.mapper.FinancialAssetsSettingsMapper
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import javax.inject.Inject

class FinancialAssetsSettingsViewModel : ViewModel(), Injector {

    /**
     * Gets `DisplaySettings` once from `start`, then `RefreshItems` after each saved change.
     */
    val state = MutableLiveData<FinancialAssetsState>()

    @Inject
    lateinit var bankAccountUseCase: AccountTypeFilter
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var allAccountsMapper: FinancialAssetsSettingsAllAccountsMapper
    @Inject
    lateinit var accountsMapper: FinancialAssetsSettingsMapper


    private var _allAccountSelected = false
    private lateinit var allAccountsSectionLabel: String
    private lateinit var allAccountsLabel: String
    private lateinit var accounts: List<BankAccount>
    /**
     * A row is active exactly when its id is absent here, and `onAccountItemClicked` adds an id
     * only if it is not already present.
     */
    private val notIncludedAccountIds: MutableList<String> = mutableListOf()
    private lateinit var items: List<TaggedValue>

    private fun fetchNotIncludedAccountIds(): List<String> {
        // The injected repository must be a `UserSession` or this cast throws. A missing property
        // becomes an empty string, which yields an empty list.
        val stringValue = (userRepository as UserSession).properties.getProperty(NOT_INCLUDED_IN_ANALYSES_ACCOUNT_IDS_KEY).orEmpty()
        // For example, "a1,,b2" gives [a1, b2], because blank pieces are dropped.
        return stringValue.split(",").filter { it.isNotBlank() }
    }

    private fun fetchSavingsAccounts() {
        // Only savings accounts with a non-blank bank connection name get rows, and only these are
        // excluded when the all-accounts row is turned off.
        accounts = bankAccountUseCase.getAccountsByType(AccountTypeV3.SAVINGS)
            .filter { !it.bankConnectionName.isNullOrBlank() }
    }

    internal fun isAllAccountsItemActive(): Boolean {
        // The all-accounts row shows as on only while no account is excluded.
        return notIncludedAccountIds.isEmpty()
    }

    internal fun isItemActive(accountId: String): Boolean {
        return !notIncludedAccountIds.contains(accountId)
    }

    internal fun onAccountItemClicked(account: BankAccount, isActive: Boolean) {
        // An account with a null or empty id changes nothing, but the save and refresh below still
        // run.
        val accountId = account.id.orEmpty().takeIf { it.isNotEmpty() }
        accountId?.let {
            if (isActive) {
                notIncludedAccountIds.remove(accountId)
            } else if (!notIncludedAccountIds.contains(accountId)) {
                notIncludedAccountIds.add(accountId)
            } else { // The account is already excluded
                AppLogger.warning("unexpected behavior with account ${account.name} [isActive $isActive]")
            }
        }
        // Only the account item whose label equals `allAccountsLabel` is redrawn after a
        // single-account toggle.
        val index = items.indexOfFirst { it is FinancialAssetsSettingsAccountItem && it.label == allAccountsLabel }
        updatePreferences(listOf(index))
    }

    internal fun onAllAccountsItemClicked(isActive: Boolean) {
        _allAccountSelected = isActive
        // Clearing first makes turning the row on include every account.
        notIncludedAccountIds.clear()
        if (!isActive) {
            // Turning the row off excludes every listed account with a non-blank id; for example,
            // ids [a, null, b] give [a, b].
            val notIncludedAccountIds = accounts.mapNotNull { it.id }

            this.notIncludedAccountIds.addAll(notIncludedAccountIds.filter { it.isNotBlank() })
        }
        // Every `FinancialAssetsSettingsAccountItem` row is redrawn, since all of their states may
        // have changed.
        updatePreferences(items.mapIndexedNotNull { index, item ->
            if (item is FinancialAssetsSettingsAccountItem) index else null
        })
    }

    private fun prepareRows() {
        // These method references are evaluated each time a row asks, so the rows follow later
        // changes to the exclusion list.
        val allAccountsRow = allAccountsMapper.map(allAccountsSectionLabel, allAccountsLabel, ::isAllAccountsItemActive, ::onAllAccountsItemClicked)
        val rows = accountsMapper.map(accounts, ::isItemActive, ::onAccountItemClicked)
        // The all-accounts rows come first, so the account rows' indices follow them.
        items = allAccountsRow + rows
    }

    /**
     * The refresh is emitted once the value is saved.
     */
    private fun updatePreferences(itemToRefreshIndices: List<Int>) {
        val listener = object : UpdateListener {
            override fun onUpdated() {
                state.value = RefreshItems(itemToRefreshIndices)
            }
        }
        // For example, [a1, b2] is stored as "a1,b2", the format `fetchNotIncludedAccountIds`
        // parses.
        userRepository.setPreference(NOT_INCLUDED_IN_ANALYSES_ACCOUNT_IDS_KEY,
            notIncludedAccountIds.joinToString(","))
        // The user properties keep the value at once (the server is told in the background).
        listener.onUpdated()
    }

    override fun inject(appComponent: AppComponent) {
        val applicationComponent = AppUtils.getAppComponent() as FeatureComponent

        bankAccountUseCase = applicationComponent.createSuperFilter()
        userRepository = applicationComponent.userRepositoryProvider.get()
        allAccountsMapper = FinancialAssetsSettingsAllAccountsMapper()
        accountsMapper = FinancialAssetsSettingsMapper()
    }

    val allAccountSelected get() = _allAccountSelected

    fun start(allAccountsSectionLabel: String, allAccountsLabel: String) {
        this.allAccountsSectionLabel = StringUtils.capitalizeWord(allAccountsSectionLabel)
        this.allAccountsLabel = allAccountsLabel
        // Accounts must be loaded before `prepareRows` builds their rows; `addAll` appends the
        // stored ids to the current list.
        fetchSavingsAccounts()
        notIncludedAccountIds.addAll(fetchNotIncludedAccountIds())
        prepareRows()
        state.value = DisplaySettings(items)
    }

    companion object {
        private const val NOT_INCLUDED_IN_ANALYSES_ACCOUNT_IDS_KEY = "accounts.not.included.in.wealth.investments.analyses.string"
    }

}
