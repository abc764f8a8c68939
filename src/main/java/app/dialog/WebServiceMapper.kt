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
 * Runs one of several mappings or UI actions chosen by code, with input cast to the type that
 * branch expects. A mismatched input throws ClassCastException, and any code other than 0 to 28
 * falls through to the Pocket mapping.
 */
class WebServiceMapper(
    val input: Any,
    val code: Int
) : Function0<Any?> {
    /**
     * Branches that only act, such as the back-press and click branches, return Unit. The others
     * return the built object or a value from the called function.
     */
    override fun invoke(): Any? {
        when (code) {
            0 -> {
                val formatter = input as AccountBalanceFormatter
                // Uses the device's default locale, so symbol position, decimal mark and grouping
                // separator follow the user's settings while the currency comes from currencyCode.
                val currencyInstance = NumberFormat.getCurrencyInstance()
                // Currency.getInstance throws IllegalArgumentException when the code is not a
                // known ISO 4217 code.
                currencyInstance.currency = Currency.getInstance(formatter.currencyCode)
                // HALF_UP replaces NumberFormat's default HALF_EVEN. With 2 fraction digits, 0.125
                // formats as 0.13 instead of 0.12.
                currencyInstance.roundingMode = RoundingMode.HALF_UP
                currencyInstance.isGroupingUsed = true
                val maxFractionDigits = formatter.maxFractionDigits
                // A negative maxFractionDigits keeps the currency's own digit count, for example 2
                // for EUR. Zero or more overrides it, so 0 shows 2.5 as 3.
                if (maxFractionDigits > -1) {
                    currencyInstance.maximumFractionDigits = maxFractionDigits
                }
                return currencyInstance
            }
            1 -> {
                val context = input as NotificationHelper
                // The string "notification" is the value of Context.NOTIFICATION_SERVICE.
                return context.getSystemService("notification") as NotificationManager
            }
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
                @Suppress("UNCHECKED_CAST")
                return ActionCardViewHolder.`availableActionCardStream$lambda$1`(input as () -> Unit)
            }
            12 -> {
                val x0 = input as AccountDetailsActivity
                x0.onBackPressed()
                return Unit
            }
            13 -> {
                val x0 = input as BrazeContentCardsActivity
                x0.onBackPressed()
                return Unit
            }
            14 -> {
                val x0 = input as DeleteUserActivity
                x0.onBackPressed()
                return Unit
            }
            15 -> {
                val fragment = input as TeltaTixFragment
                val activity = fragment.activity
                if (activity != null) {
                    AppUtils.hideKeyboard(activity)
                }
                val viewModel = fragment.viewModel
                val navigationFlowType = fragment.navigationFlowType
                // Throws if the fragment's binding has already been cleared, for example after its
                // view was destroyed.
                val binding = fragment.binding!!
                val credentialEntered = binding.credentialInput.text.toString()
                // True when there is no previous step or its value matches the stored one for its key
                var lastStepMatches = false
                // A null request or null step list counts the same as an empty one, which makes
                // lastStepMatches true.
                val lastStep = viewModel.request?.steps?.lastOrNull()
                if (lastStep != null) {
                    // With null savedValues the stored value is null, so the step matches only
                    // when its own value is null too.
                    val storedValue = viewModel.savedValues?.get(lastStep.key)
                    if (lastStep.value == storedValue) {
                        lastStepMatches = true
                    }
                } else {
                    lastStepMatches = true
                }
                val state = viewModel.state.value
                // A null state goes to submitCredential, the same as a state that is not editing.
                if (state != null && state.isEditing) {
                    viewModel.updateCredential(navigationFlowType, credentialEntered, lastStepMatches)
                } else {
                    viewModel.submitCredential(navigationFlowType, credentialEntered, lastStepMatches)
                }
                return Unit
            }
            16 -> {
                return TransferSourceAccountsFragment.`showEmptyState$lambda$3`(input as TransferSourceAccountsFragment)
            }
            17 -> {
                val listener = input as View.OnClickListener
                // The listener is called with a null View, so it must not use its argument.
                listener.onClick(null)
                return Unit
            }
            18 -> {
                val activity = input as LoginProcessTermsActivity
                activity.termsViewModel().acceptTerms()
                return Unit
            }
            19 -> {
                return TransferHistoricalFragment.`refreshStateFlow$lambda$4`(input as TransferHistoricalFragment)
            }
            20 -> {
                val service = input as AccountBalanceHistoryWebService
                // Required fields are asserted with !!. A missing one throws NullPointerException
                // instead of building a partial entry. Only endDate may be null.
                val accountId = service.accountId!!
                val connectionId = service.connectionId!!
                val balance = service.balance!!
                val startDate = service.startDate!!
                val endDate = service.endDate
                val entry = AccountBalanceEntry()
                entry.accountId = accountId
                entry.connectionId = connectionId
                entry.balance = balance
                entry.startDate = startDate
                entry.endDate = endDate
                return entry
            }
            21 -> {
                val service = input as AccountWebService
                val id = service.id!!
                val connectionId = service.connectionId!!
                val name = service.name!!
                val accountNumber = service.accountNumber
                val iban = service.iban
                // The balance is required. A null balanceWebservice, or a BalanceFactory result
                // that is null, throws at the !! below.
                val balance = service.balanceWebservice?.let {
                    BalanceFactory.mapOrNull(BalanceMapper(it, 0)) as Balance?
                }!!
                val type = service.type!!
                val status = service.status!!
                val creationDate = service.creationDate!!
                // Loan, savings, card and owner are optional. Each is built by a nested mapper,
                // using code 25, 26, 23 or 22 of this class, and stays null when its web-service
                // part is absent or the result is null.
                val loan = service.loanWebservice?.let {
                    BalanceFactory.mapOrNull(WebServiceMapper(it, 25)) as Loan?
                }
                val savings = service.savingsWebservice?.let {
                    BalanceFactory.mapOrNull(WebServiceMapper(it, 26)) as Savings?
                }
                val card = service.cardWebservice?.let {
                    BalanceFactory.mapOrNull(WebServiceMapper(it, 23)) as CreditCard?
                }
                val owner = service.ownerWebservice?.let {
                    BalanceFactory.mapOrNull(WebServiceMapper(it, 22)) as AccountOwner?
                }
                val usage = service.usage
                val lastChannelDefinitionId = service.lastChannelDefinitionId
                return Account(
                    id, connectionId, name, accountNumber, iban, balance, type, status,
                    creationDate, loan, savings, card, owner, usage, lastChannelDefinitionId
                )
            }
            22 -> {
                val service = input as AccountOwnerWebService
                // Every owner field is copied as it is and may be null, so this branch never
                // throws on missing data.
                return AccountOwner(
                    service.name, service.address, service.phoneNumber,
                    service.birthDate, service.birthPlace, service.status
                )
            }
            23 -> {
                val service = input as CreditCardWebService
                val payableAccountId = service.payableAccountId
                val nextPayment = service.nextPaymentWebservice?.let {
                    // Code 1 of BalanceMapper builds an OptionalBalance, unlike the Balance that
                    // code 0 builds for accounts.
                    BalanceFactory.mapOrNull(BalanceMapper(it, 1)) as OptionalBalance?
                }
                return CreditCard(payableAccountId, nextPayment)
            }
            24 -> {
                val service = input as GainWebService
                val amount = service.amountWebservice?.let { BalanceFactory.toAmount(it) }
                val percent = service.percent
                return Gain(amount, percent)
            }
            25 -> {
                val service = input as LoanWebService
                val type = service.type
                val family = service.family
                val frequency = service.frequency
                val initialBalance = service.initialBalance?.let { BalanceFactory.toAmount(it) }
                val startDate = service.startDate
                val endDate = service.endDate
                val interestRate = service.interestRate
                val debitedAccountId = service.debitedAccountId
                val nextPayment = service.nextPayment?.let {
                    BalanceFactory.mapOrNull(BalanceMapper(it, 1)) as OptionalBalance?
                }
                return Loan(
                    type, family, frequency, initialBalance, startDate, endDate, interestRate,
                    debitedAccountId, nextPayment, ""
                )
            }
            26 -> {
                val service = input as SavingsWebService
                val type = service.type
                val family = service.family
                val endDate = service.endDate
                val effectDate = service.effectDate
                val openingDate = service.openingDate
                val yieldRate = service.yieldRate
                // Each amount is converted only when present, so a missing amount stays null
                // instead of becoming zero.
                val earnedYtd = service.earnedYtd?.let { BalanceFactory.toAmount(it) }
                val investedNet = service.investedNet?.let { BalanceFactory.toAmount(it) }
                val investedRaw = service.investedRaw?.let { BalanceFactory.toAmount(it) }
                val disinvestedRaw = service.disinvestedRaw?.let { BalanceFactory.toAmount(it) }
                val pivotAccountId = service.pivotAccountId
                val capitalGain = service.capitalGainWebService?.let { BalanceFactory.toGain(it) }
                val beneficiaryClause = service.beneficiaryClause
                val managementType = service.managementType
                val managementProfileName = service.managementProfileName
                return Savings(
                    type, family, endDate, effectDate, openingDate, yieldRate, earnedYtd, investedNet,
                    investedRaw, disinvestedRaw, pivotAccountId, capitalGain, beneficiaryClause,
                    managementType, managementProfileName
                )
            }
            27 -> {
                val service = input as AmountWebService
                // Amount and currency are both required. A missing one throws instead of
                // defaulting to zero or a default currency.
                val amount: Double = service.amount!!
                val currency = service.currency!!
                return Amount(amount, currency)
            }
            28 -> {
                val service = input as InvestmentWebService
                // The identity, label, code, category, quantity, valuation, update date and
                // deleted flag are required. Every other field may be null.
                val id = service.id!!
                val accountId = service.accountId!!
                val connectionId = service.connectionId!!
                val importDate = service.importDate!!
                val label = service.label!!
                val investmentCode = service.code!!
                val codeType = service.codeType!!
                val assetCategory = service.assetCategory!!
                val investmentManagementType = service.investmentManagementType
                val managementProfileName = service.managementProfileName
                val quantity: Double = service.quantity!!
                val valuation = service.valuation?.let { BalanceFactory.toAmount(it) }!!
                val averageUnitPrice = service.averageUnitPrice?.let { BalanceFactory.toAmount(it) }
                val unitValue = service.unitValue?.let { BalanceFactory.toAmount(it) }
                val valuationDate = service.valuationDate
                val updateDate = service.updateDate!!
                val deleted: Boolean = service.isDeleted!!
                val capitalGain = service.capitalGain?.let { BalanceFactory.toGain(it) }
                val portfolioShare = service.portfolioShare
                val originalCurrency = service.originalCurrency
                val originalValuation = service.originalValuation?.let { BalanceFactory.toAmount(it) }
                val originalAverageUnitPrice = service.originalAverageUnitPrice?.let { BalanceFactory.toAmount(it) }
                val originalUnitValue = service.originalUnitValue?.let { BalanceFactory.toAmount(it) }
                val originalCapitalGain = service.originalCapitalGain?.let { BalanceFactory.toGain(it) }
                val srri = service.srri
                val minimumRecommendedInvestmentPeriod = service.minimumRecommendedInvestmentPeriod
                val performancePercent1Year = service.performancePercent1Year
                val performancePercent3Years = service.performancePercent3Years
                val performancePercent5Years = service.performancePercent5Years
                // Pockets stays null when the service sent none. It is an empty list when pockets
                // were sent but none mapped, so callers can tell the two apart.
                var pockets: ArrayList<Pocket>? = null
                val pocketsWebservice = service.pocketsWebservice
                if (pocketsWebservice != null) {
                    pockets = ArrayList()
                    // Pockets that fail to map are left out
                    for (pocketWebService in pocketsWebservice) {
                        // Code 29 is not matched by any branch, so it reaches the Pocket mapping
                        // in the else branch.
                        val pocket = BalanceFactory.mapOrNull(WebServiceMapper(pocketWebService, 29)) as Pocket?
                        if (pocket != null) {
                            pockets.add(pocket)
                        }
                    }
                }
                return Investment(
                    id, accountId, connectionId, importDate, label, investmentCode, codeType, assetCategory,
                    investmentManagementType, managementProfileName, quantity, valuation, averageUnitPrice,
                    unitValue, valuationDate, updateDate, deleted, capitalGain, portfolioShare, originalCurrency,
                    originalValuation, originalAverageUnitPrice, originalUnitValue, originalCapitalGain, srri,
                    minimumRecommendedInvestmentPeriod, performancePercent1Year, performancePercent3Years,
                    performancePercent5Years, pockets
                )
            }
            else -> {
                // Id, label, amount and condition are required. Quantity and availabilityDate may
                // be null.
                val service = input as PocketWebService
                val id = service.id!!
                val label = service.label!!
                val amount = service.amountWebservice?.let { BalanceFactory.toAmount(it) }!!
                val quantity = service.quantity
                val availabilityDate = service.availabilityDate
                val condition = service.condition!!
                return Pocket(id, label, amount, quantity, availabilityDate, condition)
            }
        }
    }
}
