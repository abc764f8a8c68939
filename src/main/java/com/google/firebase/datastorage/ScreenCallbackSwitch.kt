/*
 * Dispatches a one-argument callback to one of many handlers picked by the integer kind, with arg
 * fixed at construction and value supplied on each invoke. Each branch casts arg and value to the
 * types it expects, so a kind paired with mismatched objects fails with ClassCastException. Kinds
 * 1 to 6 hold their logic inline: building an auth redirect URL, ending a payment route on error,
 * a Boolean account check, restarting sync after bank changes and registering tracking super
 * properties. Kind 0 and kinds 7 to 28 forward to static helpers, and every other kind handles
 * account deletion on the account details screen. The return value is whatever the branch yields,
 * often Unit or null.
 */
package com.google.firebase.datastorage

import app.accountselector.AccountSelectorPresenter
import android.content.Context
import android.view.View
import attribution.AttributionListener
import auth.AuthConfigHolder
import auth.AuthJWTInfo
import app.backpress.LoginProcessNavigator
import app.sync.SyncManager
import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.ObserveSyncBehaviour
import com.pelnenex.androlinxo.featurebase.ui._v2.core.ViewFactory
import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.InvestmentCardViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.AccountAllocationDetailsFragment
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.AccountAllocationDetailsViewModel
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.assets.AccountAllocationDetailsAssetFragment
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.FindRecurringTransactionsAndComputeForecast
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.AccountInvestmentDetailsFragment
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthMainInfoItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.categories.BudgetComponent
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity.SavingsCapacityComponent
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity.SavingsCapacityScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.FiltersActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.adapter.delegate.info.BudgetSettingsInfoViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.FiltersModel
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.SettingsInfoItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.FinancialAssetsSettingsFragment
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.FinancialAssetsState
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.promotionalcards.YelloanCardLayout
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionHeaderLayout
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsAdapter
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsLayout
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsView
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsViewModel
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailFragmentViewModel
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases.RefreshUpcomingTransaction
import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsActivity
import com.pelnenex.api.v2.core.auth.AuthJWTResponse
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import zaldelin.ZaldeLinItem
import app.launch.EditorHelpers
import app.account.model.BankAccount
import org.json.JSONObject
import app.payment.PaymentRoutesTracker
import app.payment.ErrorResult
import app.account.subtype.AddedBankConnection
import app.account.subtype.BaseKey
import app.account.subtype.DeletedBankAccount
import app.account.subtype.DeletedBankConnection
import app.account.subtype.NewAddedBankConnection
import app.account.subtype.UpdatedBankAccount
import app.account.subtype.UpdatedBankConnection
import app.sync.ParamsBase
import app.tracking3.MixpanelTracker
import app.tracking3.PropertyKeys
import app.util.Strings
import java.net.URL

// Single-argument callback that runs the handler selected by [kind] on [arg] and the given value.
class ScreenCallbackSwitch(val arg: Any?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * kind is fixed per instance, so one instance always takes the same branch and only value
     * changes between calls.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> JavaDataStorage.Code(arg as JavaDataStorage, value as Context)
            1 -> {
                val cfg = arg as AuthConfigHolder
                val response = value as AuthJWTResponse
                // A null redirectPath becomes the empty string, which URL() rejects, so that case
                // always ends in the catch branch.
                val path = response.redirectPath ?: ""
                cfg.javaClass
                try {
                    URL(path).toURI()
                    val base = response.redirectPath ?: ""
                    AuthJWTInfo(completeUrl = base, cookie = response.cookie)
                } catch (ex: Exception) {
                    // Not an absolute URL: resolve the path against the auth server.
                    val authUrl = cfg.apiConfig.authUrl
                    val redirectPath = response.redirectPath
                    // For "/auth/done", completeUrl is built from authUrl and that path. A null
                    // path contributes "", so completeUrl is built from authUrl alone.
                    val composed = Strings.concatStrings(authUrl, redirectPath ?: "")
                    AuthJWTInfo(completeUrl = composed, cookie = response.cookie)
                }
            }
            2 -> {
                val tracker = arg as PaymentRoutesTracker
                val error = value as Throwable
                // Any Throwable, whatever its type, ends the route with ERROR. The tracker is
                // cleared afterward even when no listener is set.
                val routeListener = tracker.routeListener
                routeListener?.notifyEndProcess(ErrorResult.ERROR)
                tracker.clear()
                Unit
            }
            3 -> {
                val presenter = arg as AccountSelectorPresenter
                val bankAccount = value as BankAccount
                // Yields true for a cash account, or for any account when selectionMode is
                // non-zero. For example, mode 0 with a non-cash account yields false.
                var toggle = bankAccount.type == AccountTypeV3.CASH_ACCOUNT
                if (presenter.selectionMode != 0) toggle = true
                toggle
            }
            4 -> {
                val syncManager = arg as SyncManager
                val keyVal = value as BaseKey
                val localCls = keyVal.javaClass
                // Compares exact classes, so subclasses of these six key types do not match. Any
                // other key leaves sync untouched.
                val isPersisted = localCls == DeletedBankConnection::class.java ||
                        localCls == UpdatedBankConnection::class.java ||
                        localCls == AddedBankConnection::class.java ||
                        localCls == NewAddedBankConnection::class.java ||
                        localCls == DeletedBankAccount::class.java ||
                        localCls == UpdatedBankAccount::class.java
                // refreshEnabled is set before resetSync(). If syncStateCache is null, the flag is
                // skipped but the reset still happens.
                if (isPersisted) {
                    syncManager.syncStateCache?.refreshEnabled = true
                    syncManager.resetSync()
                }
                null
            }
            5 -> {
                val tracker = arg as AttributionListener?
                val conversionData = value as Map<String, Any?>?
                if (conversionData != null) {
                    // as? treats a missing or non-Boolean is_first_launch as false, so only data
                    // flagged with true is used.
                    val isFirstLaunch = conversionData["is_first_launch"] as? Boolean
                    if (isFirstLaunch != null && isFirstLaunch) {
                        val afStatus = conversionData["af_status"]
                        if (afStatus != null) {
                            // af_status is matched by equality against the two literal strings. A
                            // missing value, or any other value, registers nothing.
                            when (afStatus) {
                                "Non-organic" -> {
                                    // Both fields are read with as?, so a missing or non-String
                                    // value is put as null, which org.json treats as removing that
                                    // key.
                                    val mediaSource = conversionData["media_source"] as? String
                                    val campaign = conversionData["campaign"] as? String
                                    if (tracker != null) {
                                        (tracker as MixpanelTracker).mixpanel?.registerSuperProperties(JSONObject().apply {
                                            put("Media source", mediaSource)
                                            put("Campaign", campaign)
                                        })
                                    }
                                }
                                "Organic" -> {
                                    if (tracker != null) {
                                        (tracker as MixpanelTracker).mixpanel?.registerSuperProperties(JSONObject().apply {
                                            // Organic installs record the literal "Organic" for
                                            // both properties.
                                            put("Media source", "Organic")
                                            put("Campaign", "Organic")
                                        })
                                    }
                                }
                                else -> {}
                            }
                        }
                    }
                }
                Unit
            }
            6 -> {
                val tracker = arg as MixpanelTracker
                value as BaseKey
                // The connection-count super property is removed first, and
                // registerSuperProperties() then runs.
                tracker.mixpanel?.unregisterSuperProperty(EditorHelpers.getStringById(PropertyKeys.bankConnectionCountKey))
                tracker.registerSuperProperties()
                Unit
            }
            // Kinds 7 to 28 forward both values, cast to the helper's parameter types, and return
            // whatever the helper returns.
            7 -> ObserveSyncBehaviour.forwardChallengeRequest(arg as LoginProcessNavigator, value as ParamsBase)
            8 -> ViewFactory.createView(arg as ViewFactory, value as WorkflowScreen)
            9 -> InvestmentCardViewHolder.create(arg as Context, value as Double)
            10 -> AccountAllocationDetailsFragment.onChartSliceSelected(arg as AccountAllocationDetailsFragment, value as Int)
            11 -> AccountAllocationDetailsViewModel.onKey(arg as AccountAllocationDetailsViewModel, value as BaseKey)
            12 -> AccountAllocationDetailsAssetFragment.openFundDetailsWebView(arg as AccountAllocationDetailsAssetFragment, value as WealthMainInfoItem)
            // Kinds 13 and 15 call two different classes with the same simple name, one from the
            // forecast package and one from the usecases package.
            13 -> FindRecurringTransactionsAndComputeForecast.compute(arg as FindRecurringTransactionsAndComputeForecast, value as HashMap<*, *>)
            14 -> AccountInvestmentDetailsFragment.onInvestmentItemClick(arg as AccountInvestmentDetailsFragment, value as WealthMainInfoItem)
            15 -> com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.FindRecurringTransactionsAndComputeForecast.compute(arg as com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.FindRecurringTransactionsAndComputeForecast, value as HashMap<*, *>)
            16 -> BudgetComponent.dispatchTabSelected(arg as BudgetComponent, value as ZaldeLinItem)
            17 -> SavingsCapacityComponent.renderScreenData(arg as SavingsCapacityComponent, value as SavingsCapacityScreen.SavingsCapacityScreenData)
            18 -> FiltersActivity.onModelChanged(arg as FiltersActivity, value as FiltersModel)
            19 -> BudgetSettingsInfoViewHolder.bind(arg as SettingsInfoItem, value as View)
            20 -> FinancialAssetsSettingsFragment.handleState(arg as FinancialAssetsSettingsFragment, value as FinancialAssetsState)
            21 -> YelloanCardLayout.onClick(arg as YelloanCardLayout, value as View)
            22 -> TransactionHeaderLayout.onHeaderClick(arg as TransactionHeaderLayout, value as View)
            23 -> TransactionsAdapter.PremiumViewHolder.onPremiumClick(arg as TransactionsAdapter, value as View)
            24 -> TransactionsLayout.render(arg as TransactionsLayout, value as TransactionsView.TransactionsWidgetData)
            25 -> TransactionsViewModel.onQueryChanged(arg as TransactionsViewModel, value as String)
            26 -> TransactionDetailActivity.onLoadedTransactionsChanged(arg as TransactionDetailActivity, value as ArrayList<*>)
            27 -> TransactionDetailFragmentViewModel.onTransactionUpdated(arg as TransactionDetailFragmentViewModel, value as TransactionInfo)
            28 -> RefreshUpcomingTransaction.mergeUpcoming(arg as RefreshUpcomingTransaction, value as HashMap<*, *>)
            else -> {
                // Reached by any kind outside 0 to 28, including negative ones.
                val activity = arg as AccountDetailsActivity
                val token = value as BaseKey
                AccountDetailsActivity.VERSION_CODE_MARKER
                // Close the screen when the account it shows has been deleted.
                if (token is DeletedBankAccount) {
                    // Keys of other types, and deletions of other accounts, leave the activity
                    // open. finish() is called on the activity passed as arg.
                    if (token.accountId == activity.accountDetails?.accountId) {
                        activity.finish()
                    }
                }
                Unit
            }
        }
    }
}
