/*
 * Publishes transfer progress as whole TransferLoaderModel snapshots through LiveData, one per
 * state change. Dependencies are assigned in inject from the feature component, which must run
 * before any other method touches them. isPaymentFinished reads the current snapshot back, and the
 * disposable bag is released when the ViewModel is cleared.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.loader

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.loader.TransferLoaderModel.State
import com.pelnenex.domain.payment.StatusReason
import disposables.DisposableBag
import events.EventsRepository
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import javax.inject.Inject
import app.payment.FailingPaymentsHolder
import app.payment.NewPaymentsHolder
import app.rating2.RatingEvent
import app.factory.PaymentsRepositoryInterface
import retrofit2.Response
import scheduling.Scheduler
import snackbar.SnackbarState
import snackbar.state
import rating.holder.RatingEventSaver

class TransferLoaderViewModel : ViewModel(), Injector {

  @Inject
  lateinit var getNewTransferPayment: NewPaymentsHolder

  @Inject
  lateinit var setSnackbarState: FailingPaymentsHolder

  @Inject
  lateinit var paymentsRepository: PaymentsRepositoryInterface

  @Inject
  lateinit var eventsRepositoryInterface: EventsRepository

  @Inject
  lateinit var scheduler: Scheduler

  @Inject
  lateinit var trackRatingEvent: RatingEventSaver

  /**
   * Disposed in onCleared together with the ViewModel.
   */
  private var compositeDisposable = DisposableBag()

  /**
   * Holds null until a helper first sets it; assigning value directly requires those calls on the
   * main thread.
   */
  val model = MutableLiveData<TransferLoaderModel>()

  override fun onCleared() {
    super.onCleared()
    compositeDisposable.dispose()
  }

  /**
   * Casts to FeatureComponent, so any other component type throws ClassCastException; the payments
   * provider is called separately for the holder and for paymentsRepository.
   */
  override fun inject(appComponent: AppComponent) {
    val component = appComponent as FeatureComponent
    getNewTransferPayment = component.createBankConnectionsRepository()
    setSnackbarState = FailingPaymentsHolder(component.paymentsRepositoryProvider.get() as PaymentsRepositoryInterface)
    paymentsRepository = component.paymentsRepositoryProvider.get() as PaymentsRepositoryInterface
    eventsRepositoryInterface = component.eventsRepositoryProvider.get()
    scheduler = component.schedulerProvider.get() as Scheduler
    trackRatingEvent = component.createFeatureFlagsRepository()
  }

  /**
   * Only a response the repository judges successful moves to Sent; anything else publishes Fail
   * with an empty status and no reasons.
   */
  private fun checkPaymentResponse(response: Response<Void>) {
    if (paymentsRepository.isSuccessful(response)) {
      model.value = TransferLoaderModel(State.Sent)
    } else {
      onError()
    }
  }

  /**
   * Publishes ChallengeRequested carrying the keys, payment request id and channel id, with the
   * error fields left at their defaults.
   */
  private fun manageChallenge(
    channelDefinitionId: String,
    challengeKeys: Array<String>,
    paymentRequestId: Long
  ) {
    model.value = TransferLoaderModel(
      transferState = State.ChallengeRequested,
      challengeKeys = challengeKeys,
      paymentRequestId = paymentRequestId,
      channelDefinitionId = channelDefinitionId
    )
  }

  /**
   * Defaults give an empty status and an empty reason list when no details are available.
   */
  private fun onError(status: String = "", reason: List<StatusReason> = listOf()) {
    model.value = TransferLoaderModel(State.Fail, status, reason)
  }

  /**
   * Records a payment-success rating event before publishing Success with the optional bank
   * message.
   */
  private fun onSuccess(message: String? = null) {
    trackRatingEvent.save(RatingEvent.PAYMENT_SUCCESS)
    model.value = TransferLoaderModel(State.Success, bankMessage = message)
  }

  /**
   * Returns true only for Success or Fail; NotSent, Sent, ChallengeRequested and a null model all
   * give false.
   */
  fun isPaymentFinished(): Boolean {
    return model.value?.transferState?.let {
      it in listOf(State.Success, State.Fail)
    } ?: false
  }

  /**
   * Hands a loading snackbar state with type 0 to the failing-payments holder through the state
   * extension.
   */
  fun createLoadingSnackbarState() {
    setSnackbarState.state(
      SnackbarState().apply {
        type = 0
        loading = true
      }
    )
  }
}
