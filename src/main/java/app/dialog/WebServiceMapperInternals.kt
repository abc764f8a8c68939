/*
 * Runs one of several fixed actions on input and returns the result as a zero-argument function,
 * with the action chosen by the code given at construction. Code 0 builds a currency NumberFormat
 * from an AccountBalanceFormatter. Code 1 fetches the NotificationManager, code 15 reads the
 * credential typed into a TeltaTixFragment and hands it to its view model, and code 18 accepts the
 * login terms. Any code without a branch, such as 12 to 14 or 17, returns null. Every branch casts
 * input to the type it expects, so pairing a code with the wrong input throws ClassCastException
 * when invoke runs.
 */
package app.dialog

import android.app.NotificationManager
import android.view.View
import app.launch.AppUtils
import balance.BalanceFactory
import bankid.TeltaTixFragment
import com.pelnenex.androlinxo.featurebase.NotificationHelper
import com.pelnenex.androlinxo.featurebase.ui._v2.MainConfiguration
import com.pelnenex.androlinxo.featurebase.ui._v2.MainPelnenexActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.core.FSMOutput
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.notallowed.ForecastNotAllowedViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.AccountInvestmentDetailsFragment
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.AnalysisComponent
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.AnalysisWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayoutInterface
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.adapter.delegate.addconnection.ActionCardAddConnectionViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.DraviRoActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailFragment
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.viewholder.ActionCardViewHolder
import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsActivity
import com.pelnenex.androlinxo.featurebase.ui.braze.BrazeContentCardsActivity
import com.pelnenex.androlinxo.featurebase.ui.identity.deleteuser.DeleteUserActivity
import com.pelnenex.androlinxo.featurebase.ui.order.source.TransferSourceAccountsFragment
import com.pelnenex.androlinxo.featurebase.ui.terms.v2.LoginProcessTermsActivity
import com.pelnenex.androlinxo.featurebase.ui.transfer.historical.TransferHistoricalFragment
import com.pelnenex.api.v2.domain.account.AccountOwnerWebService
import com.pelnenex.api.v2.domain.account.AccountWebService
import com.pelnenex.api.v2.domain.account.CreditCardWebService
import com.pelnenex.api.v2.domain.account.GainWebService
import com.pelnenex.api.v2.domain.account.LoanWebService
import com.pelnenex.api.v2.domain.account.SavingsWebService
import com.pelnenex.api.v2.domain.investments.AmountWebService
import com.pelnenex.api.v2.domain.investments.InvestmentWebService
import com.pelnenex.api.v2.domain.investments.PocketWebService
import com.pelnenex.domain.account.Account
import com.pelnenex.domain.account.history.AccountBalanceHistoryWebService
import com.pelnenex.domain.account.info.AccountOwner
import com.pelnenex.domain.account.info.CreditCard
import com.pelnenex.domain.account.loan.Loan
import com.pelnenex.domain.account.savings.Savings
import com.pelnenex.domain.investments.Amount
import com.pelnenex.domain.investments.Balance
import com.pelnenex.domain.investments.Gain
import com.pelnenex.domain.investments.Investment
import com.pelnenex.domain.investments.OptionalBalance
import com.pelnenex.domain.investments.Pocket
import forecast.ForecastRowAction
import app.account.history.AccountBalanceEntry
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import mapping.BalanceMapper

/**
 * The codes of WebServiceMapper that nothing builds: the compiled lambda bodies of screens that
 * hold those blocks inline (their `name$lambda$N` statics are the blocks), a currency formatter and
 * a notification-manager lookup. Out of the build.
 */
class WebServiceMapperInternals(
    val input: Any,
    val code: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (code) {
            0 -> {
                val formatter = input as AccountBalanceFormatter
                val currencyInstance = NumberFormat.getCurrencyInstance()
                // Currency.getInstance throws IllegalArgumentException when currencyCode is not an
                // ISO 4217 code, so a bad code fails here rather than later when formatting.
                currencyInstance.currency = Currency.getInstance(formatter.currencyCode)
                // HALF_UP rounds ties away from zero. With maximumFractionDigits 0, 2.5 formats as
                // 3 and -2.5 as -3, where the HALF_EVEN default would give 2.
                currencyInstance.roundingMode = RoundingMode.HALF_UP
                currencyInstance.isGroupingUsed = true
                val maxFractionDigits = formatter.maxFractionDigits
                // Any negative maxFractionDigits keeps the fraction digits the instance already
                // has after its currency was set. A value of 0 or more overrides them, so 0 drops
                // the decimals entirely.
                if (maxFractionDigits > -1) {
                    currencyInstance.maximumFractionDigits = maxFractionDigits
                }
                return currencyInstance
            }
            1 -> {
                val context = input as NotificationHelper
                // The literal equals Context.NOTIFICATION_SERVICE, and the result is cast, so a
                // null or different service object fails here.
                return context.getSystemService("notification") as NotificationManager
            }
            // Codes 2 to 11, 16 and 19 do no work of their own: each result is whatever the named
            // static returns for the cast input.
            2 -> {
                return MainConfiguration.lazyValue(input as MainConfiguration)
            }
            3 -> {
                val x0 = input as FSMOutput
                return MainPelnenexActivity.`onCreate$instantiateModel`(x0)
            }
            4 -> {
                return ForecastNotAllowedViewHolder.`onForecastMapParametersClick$lambda$7`(input as ForecastRowAction)
            }
            5 -> {
                return AccountInvestmentDetailsFragment.`onPremiumClick$lambda$1$lambda$0`(input as AccountInvestmentDetailsFragment)
            }
            6 -> {
                val x0 = input as AnalysisComponent
                return AnalysisComponent.lazyValue(x0)
            }
            7 -> {
                val x0 = input as AnalysisWorkflow
                return AnalysisWorkflow.updateHeader(x0)
            }
            8 -> {
                return ActionCardAddConnectionViewHolder.`bindMultiple$lambda$4`(input as ActionCardsLayoutInterface)
            }
            9 -> {
                return DraviRoActivity.`emptyDisplayStateFlow$lambda$5`(input as DraviRoActivity)
            }
            10 -> {
                return TransactionDetailFragment.`onCreateView$lambda$0`(input as TransactionDetailFragment)
            }
            11 -> {
                // The cast checks only that input is a Function0, because the Unit return type is
                // erased and never verified.
                @Suppress("UNCHECKED_CAST")
                return ActionCardViewHolder.`availableActionCardStream$lambda$1`(input as () -> Unit)
            }
            15 -> {
                val fragment = input as TeltaTixFragment
                // Hiding the keyboard is skipped when the fragment has no activity, but the
                // credential is still sent.
                val activity = fragment.activity
                if (activity != null) {
                    AppUtils.hideKeyboard(activity)
                }
                val viewModel = fragment.viewModel
                val navigationFlowType = fragment.navigationFlowType
                // The non-null assertion throws if the binding is already cleared, so this must
                // run only while the fragment's view exists.
                val binding = fragment.binding!!
                val credentialEntered = binding.credentialInput.text.toString()
                // True when there is no previous step or its value matches the stored one for its key
                var lastStepMatches = false
                val lastStep = viewModel.request?.steps?.lastOrNull()
                if (lastStep != null) {
                    // When savedValues is null, the stored value is null too, so the step matches
                    // only if its own value is null. For example, key "k" with value "1" matches a
                    // saved "1" but not a missing entry.
                    val storedValue = viewModel.savedValues?.get(lastStep.key)
                    if (lastStep.value == storedValue) {
                        lastStepMatches = true
                    }
                } else {
                    lastStepMatches = true
                }
                val state = viewModel.state.value
                // A null state counts as not editing, so the credential is submitted rather than
                // updated, and either call receives the same three arguments.
                if (state != null && state.isEditing) {
                    viewModel.updateCredential(navigationFlowType, credentialEntered, lastStepMatches)
                } else {
                    viewModel.submitCredential(navigationFlowType, credentialEntered, lastStepMatches)
                }
                // Returns Unit, unlike the null that codes without a branch give.
                return Unit
            }
            16 -> {
                return TransferSourceAccountsFragment.`showEmptyState$lambda$3`(input as TransferSourceAccountsFragment)
            }
            18 -> {
                val activity = input as LoginProcessTermsActivity
                // acceptTerms goes through termsViewModel() on each call, and input must be a
                // LoginProcessTermsActivity or the cast fails.
                activity.termsViewModel().acceptTerms()
                return Unit
            }
            19 -> {
                return TransferHistoricalFragment.`refreshStateFlow$lambda$4`(input as TransferHistoricalFragment)
            }
            // The wire-to-domain mappings (codes 20 and up) are WebServiceDomainMapper's.
            else -> return null
        }
    }
}
