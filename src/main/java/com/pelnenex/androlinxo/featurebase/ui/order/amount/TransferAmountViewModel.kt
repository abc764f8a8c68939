/*
 * Drives a transfer amount-entry screen and reports each outcome as a State through one LiveData.
 * loadData runs a chain of gate checks: payment permission, then verified email, bank connections,
 * eligible payer accounts and an async provider lookup. The first failing check posts its own
 * state and stops the chain. Once authorized, the keypad methods edit the amount text held in an
 * AmountInput, and validateAmount stores an Order. inject must fill the lateinit dependencies
 * before any other method runs.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.amount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.subtype.AccountsRepository
import app.core.Marker
import app.currency.AmountInput
import app.http.HttpException2
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import app.order.OrderRepository
import app.payment.sepa.SepaPaymentCollector
import app.account.GetPotentialPayerAccounts
import app.payment.UserRepositoryAndBuildConfigHolder
import app.text.CommonUtils
import tracking.Tracker2
import app.tracking3.PropertyKeys
import app.userrepo.UnverifiedEmailReader
import app.userrepo.UserRepositoryInterfaceHolder
import app.userrepo.UserRepositoryRef
import app.userrepo.sendActivationEmail
import app.util.Strings
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.domain.account.info.AccountStatus
import kotlinx.coroutines.launch
import payment.Order

class TransferAmountViewModel : ViewModel(), Injector {
    private val state by lazy { MutableLiveData<State>() }
    val observableState: LiveData<State> = state
    /**
     * Holds the raw typed text in amountText; every AmountUpdated state is built from it.
     */
    private var transferAmount = AmountInput()
    lateinit var isPaymentFeatureAvailable: UserRepositoryAndBuildConfigHolder
    lateinit var isUserEmailVerified: UserRepositoryInterfaceHolder
    lateinit var accountsRepository: AccountsRepository
    lateinit var getPotentialPayerAccounts: GetPotentialPayerAccounts
    lateinit var paymentProvidersRepository: Marker
    lateinit var orderRepository: OrderRepository
    lateinit var getUnverifiedUserEmail: UnverifiedEmailReader
    lateinit var sendActivationUserEmail: UserRepositoryRef
    lateinit var tracker: Tracker2

    /**
     * The amount is reset before the checks, so the AmountUpdated posted after authorization shows
     * an empty amount with its flag set to false.
     */
    fun loadData() {
        state.value = State.Loading
        transferAmount.amountText = ""
        checkPermission()
    }

    /**
     * Each check either posts a failure state or calls the next one, so the states are tried in a
     * fixed order.
     */
    private fun checkPermission() {
        if (isPaymentFeatureAvailable.hasPermission(Feature.Payment)) {
            checkEmail()
        } else {
            state.value = State.NoPermission
        }
    }

    private fun checkEmail() {
        val userInfo = isUserEmailVerified.getUserProfile()
        // A missing profile is treated the same as an unverified email.
        if (userInfo == null || !userInfo.isEmailVerified) {
            state.value = State.EmailUnverified
        } else {
            checkConnectionExistence()
        }
    }

    private fun checkConnectionExistence() {
        if (accountsRepository.getBankConnections().isNullOrEmpty()) {
            state.value = State.NoConnection
        } else {
            checkAccount()
        }
    }

    private fun checkAccount() {
        val potentialPayerAccounts = getPotentialPayerAccounts.getAllAccounts().filter {
            // Accounts with a blank IBAN are left out because only the IBANs are passed to
            // the provider search.
            !it.iban.isBlank() &&
                    it.status != AccountStatus.CLOSED &&
                    it.status != AccountStatus.MANUAL &&
                    it.status != AccountStatus.SUSPENDED &&
                    it.status != AccountStatus.PENDING_CONSENT
        }

        // Returning here skips the provider request when no account qualifies.
        if (potentialPayerAccounts.isEmpty()) {
            state.value = State.NoEligibleAccount
            return
        }

        viewModelScope.launch {
            try {
                // The injected provider repository must be a SepaPaymentCollector for this cast to
                // succeed. Only HttpException2 is turned into ApiException; an empty provider
                // result counts as no eligible account.
                val mightBeGoodProviders = (paymentProvidersRepository as SepaPaymentCollector).collect(ArrayList(potentialPayerAccounts.map { it.iban }))
                if (mightBeGoodProviders.isEmpty()) {
                    state.value = State.NoEligibleAccount
                } else {
                    everythingIsOk()
                }
            } catch (e: HttpException2) {
                state.value = State.ApiException(e)
            }
        }
    }

    /**
     * Both states are set one after another, so an active observer receives Authorized and then
     * the current amount.
     */
    private fun everythingIsOk() {
        state.value = State.Authorized
        state.value = State.AmountUpdated(
            transferAmount.formatEurosWithCents(),
            transferAmount.amountText.isNotEmpty()
        )
    }

    /**
     * For example, "12.5" plus "3" gives "12.53", with the two decimals "53", and is accepted. A
     * second "." is ignored once the text already holds one.
     */
    fun addAmountDigit(newDigit: String) {
        var nextValue = transferAmount.amountText
        if (newDigit != "." || !nextValue.contains(".")) {
            nextValue = Strings.concatStrings(nextValue, newDigit)
        }

        var nbrDecimal = ""
        if (nextValue.contains(".")) {
            nbrDecimal = nextValue.substring(nextValue.indexOf("."))
            nbrDecimal = nbrDecimal.replace(".", "")
            // Exactly two zero decimals are counted as no decimals.
            if (nbrDecimal == "00") {
                nbrDecimal = ""
            }
        }

        if (newDigit == "." && nextValue == ".") {
            nextValue = "0."
        }

        // Accept the input only below the maximum amount and with at most two decimals
        if (nextValue.toDouble() < MAX_AMOUNT_AUTHORIZED && nbrDecimal.length < 3) {
            transferAmount.acceptInput(nextValue)
            state.value = State.AmountUpdated(
                transferAmount.formatEurosWithCents(),
                transferAmount.amountText.isNotEmpty()
            )
        } else {
            state.value = State.AmountError
        }
    }

    /**
     * Drops the last character; for example, "0." becomes "0", and empty text stays empty.
     */
    fun removeAmountDigit() {
        var nextValue = ""
        if (transferAmount.amountText.isNotEmpty()) {
            nextValue = transferAmount.amountText.substring(0, transferAmount.amountText.length - 1)
        }

        transferAmount.acceptInput(nextValue)
        state.value = State.AmountUpdated(
            transferAmount.formatEurosWithCents(),
            transferAmount.amountText.isNotEmpty()
        )
    }

    /**
     * The predefined amount is set directly, without the digit, decimal and maximum checks of
     * addAmountDigit, and the chosen value is tracked.
     */
    fun updateAmount(newAmount: String) {
        transferAmount.amountText = newAmount
        tracker.track(
            R.array.ClickPredefinedAmount,
            CommonUtils.toTrackingProperties(
                HashMap<String, String>().apply {
                    put(CommonUtils.keyOf(PropertyKeys.amountKey), newAmount)
                }
            )
        )
        state.value = State.AmountUpdated(
            transferAmount.formatEurosWithCents(),
            transferAmount.amountText.isNotEmpty()
        )
    }

    fun validateAmount() {
        // The amount must be strictly above zero: "0" and "0.00" post AmountError, while "12.5"
        // stores Order("12.5") and posts AmountSet.
        if (transferAmount.amountText.toDouble() > MIN_AMOUNT_AUTHORIZED) {
            val order = Order(transferAmount.amountText)
            orderRepository.setOrder(order)
            tracker.track(R.array.SubmitAmount)
            state.value = State.AmountSet
        } else {
            state.value = State.AmountError
        }
    }

    fun sentVerificationEmail() {
        viewModelScope.launch {
            // The email is read once so that both result states carry the same address.
            val email = getUnverifiedUserEmail.unverifiedEmail
            try {
                // Only an exact true counts as sent; false, null or any thrown error posts
                // EmailNotSent.
                if (sendActivationUserEmail.sendActivationEmail(getUnverifiedUserEmail.unverifiedEmail) == true) {
                    state.value = State.EmailSent(email)
                } else {
                    state.value = State.EmailNotSent(email)
                }
            } catch (e: Throwable) {
                state.value = State.EmailNotSent(email)
            }
        }
    }

    fun viewModelCleared() {
        state.value = State.Cleared
    }

    /**
     * A null component leaves every lateinit dependency unset.
     */
    override fun inject(appComponent: AppComponent?) {
        if (appComponent != null) {
            val injector = (appComponent as FeatureComponent)
            isPaymentFeatureAvailable = injector.createPaymentFeatureAvailable()
            // Three separate wrappers each take their own instance from the user repository
            // provider.
            isUserEmailVerified = UserRepositoryInterfaceHolder(injector.userRepositoryProvider.get())
            accountsRepository = injector.accountsRepositoryProvider.get()
            getPotentialPayerAccounts = GetPotentialPayerAccounts(injector.accountsRepositoryProvider.get())
            paymentProvidersRepository = injector.paymentProvidersRepositoryProvider.get()
            orderRepository = injector.orderRepositoryProvider.get() as OrderRepository
            getUnverifiedUserEmail = UnverifiedEmailReader(injector.userRepositoryProvider.get())
            sendActivationUserEmail = UserRepositoryRef(injector.userRepositoryProvider.get())
            tracker = injector.trackerProvider.get()
        }
    }

    companion object {
        /**
         * Exclusive lower bound used by validateAmount.
         */
        private const val MIN_AMOUNT_AUTHORIZED = 0.00
        /**
         * Exclusive upper bound used by addAmountDigit.
         */
        private const val MAX_AMOUNT_AUTHORIZED = 10000.00
    }
}
