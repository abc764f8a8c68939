package app.auth2

import app.actioncards.ActionCardsRepositoryInterface
import app.deviceauth.DeviceAuthorizationRepositoryInterface
import app.factory.PaymentsRepositoryInterface
import app.goals.SpendingGoalsStateDetailed
import app.pin.PinRepositoryInterface
import app.rating.RatingRepositoryInterface
import app.scheduler.Scheduler
import app.spendinggoals.SpendingGoalsRepositoryInterface
import app.token.TokenRepositoryInterface
import app.tracking.TrackingOriginRepositoryInterface
import app.user.UserRepositoryInterface
import com.pelnenex.api.v2.core.auth.OauthInterface
import com.pelnenex.gwt.rpc.client.auth.DeAuthorizeDeviceNotLoggedInResult

class DeviceDeauthorizer (
  private val repository: DeviceAuthorizationRepositoryInterface,
  private val pinRepository: PinRepositoryInterface,
  private val userRepository: UserRepositoryInterface,
  private val tokenRepository: TokenRepositoryInterface,
  private val draviRoRepository: SpendingGoalsRepositoryInterface,
  scheduler: Scheduler,
  private val paymentsRepository: PaymentsRepositoryInterface,
  private val oauthClient: OauthInterface.Client,
  private val legacyOauthClient: com.pelnenex.api.oxlin.core.auth.OauthInterface.Client?,
  private val actionCardsRepository: ActionCardsRepositoryInterface,
  private val ratingRepository: RatingRepositoryInterface,
  private val trackingOriginRepository: TrackingOriginRepositoryInterface,
) {
  suspend fun deauthorize(pin: String?): DeAuthorizeDeviceNotLoggedInResult {
    // The token is read before anything is cleared, because the request below needs it.
    val token = tokenRepository.getToken()
    val result = repository.deAuthorizeDevice(pin, token, repository.buildAppInfo())
    // isSuccess is nullable, and null counts as failure. Local data is wiped only after the server
    // confirms.
    if (result.isSuccess == true) {
      userRepository.clear()
      repository.resetAuthState()
      pinRepository.clearPinData()
      tokenRepository.clear()
      // Subscribers are sent NoData rather than left with stale goals.
      draviRoRepository.stateSubject.onNext(SpendingGoalsStateDetailed.NoData)
      oauthClient.clearLocalData()
      legacyOauthClient?.clearLocalData()
      paymentsRepository.isEnabled = false
      actionCardsRepository.setHiddenProviders(emptySet())
      ratingRepository.setLastInAppRatingPopupShownTimeStamp(null)
      trackingOriginRepository.clear()
    }
    // The result is returned whether or not it succeeded, so callers can inspect failures.
    return result
  }
}
