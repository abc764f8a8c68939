/*
 * Turns add-beneficiary screen events into State values on one LiveData, which the screen reads
 * through observableState. Injection must succeed before onAddBeneficiaryClicked runs, because the
 * repositories are lateinit. That method builds a SEPA beneficiary, optionally saves it as an
 * alias and optionally sets it on the current order, then publishes success or failure. The other
 * methods each publish one fixed state.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.addbeneficiary

import data.alias.AliasRepository
import app.sepa.SepaPaymentOrderRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelnenex.domain.order.Beneficiary
import app.http.HttpException2
import app.injection.AppComponent
import app.injection.Injector
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.order.OrderRepository
import app.dialog.ResourceProvider
import tracking.Tracker2

class TransferAddBeneficiariesViewModel : ViewModel(), Injector {

  @Inject
  lateinit var res: ResourceProvider
  @Inject
  lateinit var tracker: Tracker2
  @Inject
  lateinit var aliasRepositoryInterface: AliasRepository
  @Inject
  lateinit var orderRepository: OrderRepository

  private val state: MutableLiveData<State> by lazy { MutableLiveData<State>() }
  val observableState: LiveData<State> = state

  override fun inject(appComponent: AppComponent?) {
    // A null component skips injection and leaves the lateinit fields unset.
    appComponent?.inject(this)
  }


  fun viewModelReady() {
    state.setValue(State.Loaded)
  }

  fun onAddBeneficiaryClicked(
    beneficiaryName: String,
    beneficiaryIban: String,
    setBeneficiary: Boolean,
    saveBeneficiary: Boolean
  ) {
    // viewModelScope runs on the main dispatcher, which setValue requires.
    viewModelScope.launch {
      try {
        val beneficiary = Beneficiary.BeneficiarySepa(beneficiaryIban, beneficiaryName)

        val addedBeneficiary = if (saveBeneficiary) {
          aliasRepositoryInterface.addAlias(beneficiary)
        } else {
          null
        }
        // This runs even when addAlias returned null, so the order can hold a beneficiary whose
        // save is reported as failed.
        if (setBeneficiary) {
          (orderRepository as SepaPaymentOrderRepository).state?.beneficiary = beneficiary
        }
        // When saveBeneficiary is false, addedBeneficiary is null by design, so this still reports
        // success.
        if (saveBeneficiary && addedBeneficiary == null) {
          state.setValue(State.AddBeneficiaryFailed())
        } else {
          state.setValue(State.BeneficiarySet)
        }
      } catch (e: HttpException2) {
        state.setValue(State.AddBeneficiaryFailed(e))
      }
    }
  }

  fun viewModelCleared() {
    state.setValue(State.Cleared)
  }

  fun updateIban(label: String) {
    state.setValue(State.IbanUpdated(label))
  }

  fun updateName(label: String) {
    state.setValue(State.NameUpdated(label))
  }

  fun focusChangeIban() {
    state.setValue(State.IbanFocusChanged)
  }
}
