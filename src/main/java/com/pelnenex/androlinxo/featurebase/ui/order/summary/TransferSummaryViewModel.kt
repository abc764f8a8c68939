/*
 * Holds the transfer summary screen's state. It reads the SEPA payment order kept by the injected
 * order repository, turns it into display strings and publishes each outcome as a State through
 * LiveData. Every method casts the repository to SepaPaymentOrderRepository, so another
 * implementation throws. inject must run before the other methods, or the lateinit fields throw.
 * updateLabel and updateOrderPaymentType write straight into the shared order object, so a later
 * loadData sees their edits.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pelnenex.domain.order.Beneficiary
import com.pelnenex.domain.order.InstantPaymentType

import app.account.subtype.AccountsRepository
import app.dialog.AmountContext
import app.dialog.FinancialValue
import app.dialog.ResourceProvider
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import app.sepa.SepaPaymentOrderRepository

import app.order.OrderRepository

import account.AccountRepositoryHolder

import javax.inject.Inject

class TransferSummaryViewModel : ViewModel(), Injector {

    private val state by lazy { MutableLiveData<State>() }
    val observableState: LiveData<State> = state

    @Inject lateinit var orderRepository: OrderRepository
    @Inject lateinit var getAccountByIBAN: AccountRepositoryHolder
    @Inject lateinit var res: ResourceProvider

    /**
     * Stores the label on the current order if one exists, and emits LabelUpdated even when there
     * is no order.
     */
    fun updateLabel(label: String) {
        (orderRepository as SepaPaymentOrderRepository).state?.label = label
        state.setValue(State.LabelUpdated(label = label))
    }

    fun updateOrderPaymentType(isInstantPaymentChecked: Boolean) {
        val order = (orderRepository as SepaPaymentOrderRepository).state

        // With a null order this call does nothing. Checked maps to EXPECTED and unchecked maps to
        // NO.
        order?.instantPaymentType = when (isInstantPaymentChecked) {
            true -> InstantPaymentType.EXPECTED
            false -> InstantPaymentType.NO
        }
    }

    fun loadData(defaultLabel: String) {
        state.setValue(State.Loading)

        val order = (orderRepository as SepaPaymentOrderRepository).state
        // The amount is stored as text. Text that does not parse as a double, such as "12,50" with
        // a comma, becomes null and ends in NoOrderDetails.
        val amount = order?.amount?.toDoubleOrNull()
        val payerSepa = order?.payerSepa
        val beneficiary = order?.beneficiary

        if (order == null || amount == null || payerSepa == null || beneficiary == null) {
            state.setValue(State.NoOrderDetails)
            return
        }

        // A null or blank stored label, for example "  ", shows defaultLabel instead. The fallback
        // is only displayed and is not written back to the order.
        val label = order.label.let {
            if (it.isNullOrBlank()) defaultLabel
            else it
        }
        val amountString = FinancialValue(amount, AmountContext.Payment).apply { stealthAware = false }.toString() // always context = payment

        // Looks up the payer IBAN among all accounts. With no match, the raw IBAN is shown instead
        // of an account name.
        val account = getAccountByIBAN.accountsRepositoryInterface
            .getAllAccounts()
            .firstOrNull { account -> account.iban == payerSepa.iban }

        val accountString = account?.name ?: payerSepa.iban
        // Any other beneficiary kind shows an empty name rather than failing.
        val beneficiaryString = when (beneficiary) {
            is Beneficiary.BeneficiarySepa -> beneficiary.name
            is Beneficiary.BeneficiaryAlias -> beneficiary.name
            else -> ""
        }

        // A missing instant-payment flag counts as disabled.
        val instantPaymentEnable = order.isInstantPaymentEnabled ?: false
        val orderDetails = OrderDetails(
            amount = amountString,
            label = label,
            payerName = accountString,
            beneficiaryName = beneficiaryString,
            isInstantPaymentEnabled = instantPaymentEnable
        )

        state.setValue(State.SetOrderDetails(orderDetails))
    }

    /**
     * A null component skips injection entirely and leaves the fields uninitialized. A component
     * that is not a FeatureComponent makes the cast throw.
     */
    override fun inject(appComponent: AppComponent?) {
        if (appComponent != null) {
            val appFeatureComponent = appComponent as FeatureComponent

            TransferSummaryViewModel_MembersInjector.injectOrderRepository(
                this,
                appFeatureComponent.orderRepositoryProvider.get() as OrderRepository
            )
            TransferSummaryViewModel_MembersInjector.injectGetAccountByIBAN(
                this,
                AccountRepositoryHolder(appFeatureComponent.accountsRepositoryProvider.get() as AccountsRepository)
            )
            TransferSummaryViewModel_MembersInjector.injectRes(
                this,
                appFeatureComponent.resProvider.get() as ResourceProvider
            )
        }
    }

    /**
     * This is a plain method, not an override of onCleared, so its owner must call it to emit
     * Cleared.
     */
    fun viewModelCleared() {
        state.value = State.Cleared
    }
}
