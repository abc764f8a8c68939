/*
 * Drives the screen where the user picks the account a SEPA transfer goes to. loadData publishes
 * the amount and payer name, then fills two lists: internal accounts fetched by the payer IBAN,
 * and alias accounts from the alias repository, each mapped into Tagged rows. Both click callbacks
 * lead into beneficiarySelected, which writes the beneficiary into the shared order state, sends a
 * tracking event and emits DestinationSelected. The view sees progress only through the UiState
 * and account-type LiveData, and viewModelCleared must run before a reload because the lists only
 * ever append.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.destination

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import data.alias.AliasRepository
import tracking.Tracker2
import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.order.destination.mapper.DestinationExternalAccountsMapper
import com.pelnenex.androlinxo.featurebase.ui.order.destination.mapper.InternalAccountsMapper
import com.pelnenex.androlinxo.featurebase.ui.order.model.AliasAccountModel
import com.pelnenex.androlinxo.featurebase.ui.order.model.OrderInternalBeneficiaryModel
import com.pelnenex.domain.order.Beneficiary
import app.dialog.AmountContext
import app.dialog.FinancialValue
import app.dialog.ResourceProvider
import app.launch.EditorHelpers
import app.http.HttpException2
import app.injection.AppComponent
import app.injection.Injector
import app.marker.Marker
import app.order.OrderRepository
import app.sepa.SepaPaymentOrderRepository
import app.tracking3.PropertyKeys
import app.tracking3.TrackerManager
import usecase.GetInternalAccountsAsBeneficiaryUseCase
import java.text.Normalizer
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.text.CommonUtils

class TransferDestinationAccountsViewModel : ViewModel(), Injector, TransferInternalBeneficiariesListListener, TransferExternalAccountsListListener {

    @Inject
    lateinit var res: ResourceProvider

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var orderRepository: OrderRepository

    @Inject
    lateinit var getInternalAccountsAsBeneficiary: GetInternalAccountsAsBeneficiaryUseCase

    @Inject
    lateinit var internalAccountsMapper: InternalAccountsMapper

    @Inject
    lateinit var destinationExternalAccountsMapper: DestinationExternalAccountsMapper

    /**
     * Typed as Marker but used only after a cast to AliasRepository, so the injected instance must
     * be one.
     */
    @Inject
    lateinit var aliasRepository: Marker

    /**
     * Built once from the order amount in refreshAmount; later calls reuse it even if the stored
     * amount changes.
     */
    lateinit var financialValue: FinancialValue

    /**
     * Chooses the tracking type value: false for internal, true for alias accounts; each click
     * callback sets it before beneficiarySelected reads it.
     */
    private var aliasAccountClicked = false

    private val _accountTypeSelected = MutableLiveData<DestinationAccountTypeSelected>()
    val accountTypeSelected: LiveData<DestinationAccountTypeSelected>
        get() = _accountTypeSelected
    private val uiState by lazy { MutableLiveData<UiState>() }
    val observableUiState: LiveData<UiState> = uiState

    private val _internalList: MutableList<Tagged> = mutableListOf()
    val internalList: List<Tagged>
        get() = _internalList

    private val _externalList: MutableList<Tagged> = mutableListOf()
    val externalList: List<Tagged>
        get() = _externalList

    /**
     * Every orderRepository cast here assumes a SepaPaymentOrderRepository and throws
     * ClassCastException otherwise; when its state is null the writes are skipped, but tracking
     * and DestinationSelected still happen. bankConnectionId stays null for alias accounts.
     */
    private fun beneficiarySelected(beneficiary: Beneficiary, bankConnectionId: String? = null) {
        (orderRepository as SepaPaymentOrderRepository).state?.beneficiary = beneficiary
        (orderRepository as SepaPaymentOrderRepository).state?.destinationBankConnectionId = bankConnectionId
        (tracker as TrackerManager).track(
            R.array.SubmitBeneficiaryAccount,
            CommonUtils.toStrictStringMap(hashMapOf(
                EditorHelpers.getStringById(PropertyKeys.typeKey) to if (!aliasAccountClicked) CommonUtils.getStringRes(R.string.property_value_internal) else CommonUtils.getStringRes(R.string.property_value_external)
            )))
        uiState.value = UiState.DestinationSelected
    }

    private fun loadAccounts() {
        viewModelScope.launch {
            // Loads run in order, internal accounts first and then aliases; an HttpException2 from
            // either ends the coroutine with GlobalLoaded, so a failed alias load leaves the
            // internal list already filled.
            try {
                val internal = getInternalAccountsAsBeneficiary.execute((orderRepository as SepaPaymentOrderRepository).state?.payerSepa?.iban ?: "")
                _internalList.addAll(internalAccountsMapper.map(internal))
                uiState.value = UiState.InternalLoaded

                val external = (aliasRepository as AliasRepository).loadAliases()
                _externalList.addAll(destinationExternalAccountsMapper.map(external))
                uiState.value = UiState.ExternalLoaded
            } catch (e: HttpException2){
                uiState.value = UiState.GlobalLoaded
            }
        }
        // These run right after launching, without waiting for the loads, so the view first sees
        // GlobalLoaded and the Internal tab selected.
        uiState.value = UiState.GlobalLoaded
        _accountTypeSelected.value = DestinationAccountTypeSelected.Internal
    }

    fun externalAccountSelected() {
        _accountTypeSelected.value = DestinationAccountTypeSelected.External
    }

    fun internalAccountSelected() {
        _accountTypeSelected.value = DestinationAccountTypeSelected.Internal
    }

    override fun inject(appComponent: AppComponent?) {
        appComponent?.inject(this)
    }

    fun loadData() {
        uiState.value = UiState.GlobalLoading
        refreshAmount()
        uiState.value = UiState.OriginUpdated(java.lang.String.format(res.getString(R.string.transfer_from_reminder), (orderRepository as SepaPaymentOrderRepository).state?.payerName))
        loadAccounts()
    }

    override fun onClickAccount(model: OrderInternalBeneficiaryModel) {
        aliasAccountClicked = false
        beneficiarySelected(Beneficiary.BeneficiarySepa(model.bankAccount.iban, formatBeneficiaryName(model.bankAccount.name)), model.bankAccount.bankConnectionId)
    }

    fun refreshAmount() {
        if ((orderRepository as SepaPaymentOrderRepository).state?.amount != null) {
            if (!::financialValue.isInitialized) {
                // The amount is stored as text with a decimal comma, so "12,50" becomes "12.50"
                // and then 12.5 as a Payment value; a non-numeric string throws
                // NumberFormatException.
                financialValue = FinancialValue((orderRepository as SepaPaymentOrderRepository).state!!.amount!!.replace(",", ".").toDouble(), AmountContext.Payment)
            }
            uiState.value = UiState.AmountUpdated(financialValue.toString())
        } else {
            uiState.value = UiState.GlobalLoaded
        }
    }

    /**
     * Strips accents and disallowed characters, then caps the length: "José Müller & Co." splits
     * under NFKD into base letters plus combining marks, \p{M} drops the marks, the regex drops
     * "&" and ".", and trim gives "Jose Muller  Co" with the inner double space kept. Longer
     * results are cut to 140 characters.
     */
    private fun formatBeneficiaryName(value: String) =
        Normalizer.normalize(value, Normalizer.Form.NFKD)?.replace("\\p{M}".toRegex(), "")
            ?.replace(BENEFICIARY_NAME_REGEX.toRegex(), "")?.trim()
            ?.let {
                if (it.length > BENEFICIARY_NAME_MAX_LENGTH) {
                    it.substring(0, BENEFICIARY_NAME_MAX_LENGTH)
                } else {
                    it
                }
            }.orEmpty()

    fun viewModelCleared() {
        uiState.value = UiState.Cleared
        _internalList.clear()
        _externalList.clear()
    }

    override fun onClickAccount(model: AliasAccountModel) {
        aliasAccountClicked = true
        beneficiarySelected(Beneficiary.BeneficiarySepa(model.iban, formatBeneficiaryName(model.name)))
    }

    fun testFormatBeneficiaryName(value: String) = formatBeneficiaryName(value)

    fun testGetMaxNameLength() = BENEFICIARY_NAME_MAX_LENGTH

    companion object {
        private const val BENEFICIARY_NAME_MAX_LENGTH = 140
        /**
         * Keeps only ASCII letters, digits, space, comma and hyphen; every other character is
         * removed.
         */
        private const val BENEFICIARY_NAME_REGEX = "[^a-zA-Z0-9 ,-]"
    }
}
