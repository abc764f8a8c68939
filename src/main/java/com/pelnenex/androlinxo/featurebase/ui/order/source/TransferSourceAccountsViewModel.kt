/*
 * Drives the screen where the user picks the account a SEPA transfer is paid from. Once injected,
 * loadData publishes the current order amount and then, asynchronously, the internal accounts
 * mapped for display. onClickAccount writes the chosen account's payer data into the shared SEPA
 * order state kept by the order repository. Every outcome reaches the view as a State value on one
 * LiveData, so observers see each step in the order it is set.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.source

import app.account.subtype.AccountsRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.order.destination.TransferInternalBeneficiariesListListener
import com.pelnenex.androlinxo.featurebase.ui.order.destination.mapper.InternalAccountsMapper
import com.pelnenex.androlinxo.featurebase.ui.order.model.OrderInternalBeneficiaryModel
import com.pelnenex.api.v1.core.ApiConfig
import com.pelnenex.domain.order.PayerSepa
import com.pelnenex.domain.order.PaymentCapabilities
import com.pelnenex.domain.order.PaymentSchema
import app.dialog.AmountContext
import app.dialog.FinancialValue
import app.http.HttpException2
import app.injection.AppComponent
import app.injection.Injector
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.order.OrderRepository
import app.sepa.SepaPaymentOrderRepository
import tracking.Tracker2
import usecase.GetInternalAccountsAsSepa
import usecase.GetProviderByIban

class TransferSourceAccountsViewModel : ViewModel(), Injector, TransferInternalBeneficiariesListListener {
    private val state: MutableLiveData<State> by lazy { MutableLiveData<State>() }
    val observableState: LiveData<State> = state

    @Inject
    lateinit var apiV1Config: ApiConfig

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var orderRepository: OrderRepository

    @Inject
    lateinit var accountsRepository: AccountsRepository

    @Inject
    lateinit var getInternalAccountsAsSepa: GetInternalAccountsAsSepa

    @Inject
    lateinit var internalAccountsMapper: InternalAccountsMapper

    @Inject
    lateinit var getProviderByIban: GetProviderByIban

    /**
     * Must run with a non-null component before any other method; with a null component the
     * injected fields stay unset and their first access throws.
     */
    override fun inject(appComponent: AppComponent?) {
        appComponent?.inject(this)
    }

    fun loadData() {
        state.value = State.Loading
        refreshAmount()
        // The coroutine is tied to viewModelScope, so it is cancelled with the ViewModel; only
        // HttpException2 becomes a state, and other exceptions propagate.
        viewModelScope.launch {
            try {
                val result = getInternalAccountsAsSepa.execute()
                if (result.isNotEmpty()) {
                    val items = internalAccountsMapper.map(result, shouldDisplayPaymentCapability = true)
                    state.value = State.Loaded(list = items)
                } else {
                    state.value = State.Empty
                }
            } catch (e: HttpException2) {
                state.value = State.ApiException(e)
            }
        }
    }

    override fun onClickAccount(model: OrderInternalBeneficiaryModel) {
        // Selection is only allowed when the account was added more than one day before the server
        // date (the bank's authorization delay); a newer account shows the delay message
        if (model.bankAccount.creationDate?.let { (apiV1Config.getServerDate() - 86400000) > it.time } != true) {
            // A missing creation date also lands here, because the let yields null and null !=
            // true. With server date 1,000,000,000 ms and creation at 913,600,001 ms, the
            // threshold 913,600,000 is not greater, so the account is disabled.
            state.value = State.SourceDisabled
        } else {
            (orderRepository as SepaPaymentOrderRepository).state?.apply {
                val iban: String = model.bankAccount.iban
                val payer = getProviderByIban.execute(iban)
                paymentProvider = payer?.paymentProvider
                sourceBankConnectionId = model.bankAccount.bankConnectionId
                payerSepa = PayerSepa(PaymentSchema.SEPA, iban, payer?.paymentProvider?.name, payer?.paymentProvider?.branchName)
                payerName = model.bankAccount.name
                // Null, not false, when the IBAN maps to no provider or the provider has no
                // capability list.
                isInstantPaymentEnabled =
                    payer?.paymentProvider?.paymentCapabilities?.contains(PaymentCapabilities.SINGLE_INSTANT_PAYMENT)
            }
            tracker.track(R.array.SubmitSourceAccount)
            state.value = State.SourceSelected
        }
    }

    fun refreshAmount() {
        val amount = (orderRepository as SepaPaymentOrderRepository).state?.amount?.replace(",", ".")?.toDouble()
        state.value = if (amount == null) {
            // No amount in the order also reports Empty, the same state loadData uses when there
            // are no accounts.
            State.Empty
        } else {
            State.AmountUpdated(transferAmountText = FinancialValue(amount, AmountContext.Payment).toString())
        }
    }

    fun viewModelCleared() {
        state.value = State.Cleared
    }
}
