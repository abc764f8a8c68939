/*
 * Asks the server, with the stored token, to deauthorize a device, and on confirmed success wipes
 * local session state: user, auth, PIN, token, budget target, OAuth, payments, hidden action-card
 * providers, the last rating popup timestamp and tracking-origin caches. The server result is
 * returned unchanged either way, so local data stays intact whenever the call does not report
 * success.
 */
package app.auth2

import app.budget.BudgetTargetViewModel
import app.budget.Initial
import app.cache.OrderedCache
import app.factory.ActionCardsRepositoryInterface
import app.factory.PaymentsRepositoryInterface
import app.pin2.PinManager
import device.auth.DeviceAuthorizer
import rating.RatingRepositoryInterface
import retrofit2.await
import scheduling.Scheduler
import token.TokenRepository
import user.UserRepository
import com.pelnenex.api.v2.core.auth.OauthInterface
import com.pelnenex.gwt.rpc.client.auth.DeAuthorizeDeviceNotLoggedInResult

class DeviceDeauthorizer (
  private val repository: DeviceAuthorizer,
  private val pinRepository: PinManager,
  private val userRepository: UserRepository,
  private val tokenRepository: TokenRepository,
  private val draviRoRepository: BudgetTargetViewModel,
  scheduler: Scheduler,
  private val paymentsRepository: PaymentsRepositoryInterface,
  private val oauthClient: OauthInterface.Client,
  private val legacyOauthClient: com.pelnenex.api.oxlin.core.auth.OauthInterface.Client?,
  private val actionCardsRepository: ActionCardsRepositoryInterface,
  private val ratingRepository: RatingRepositoryInterface,
  private val trackingOriginRepository: OrderedCache,
) {
  suspend operator fun invoke(deviceId: String): DeAuthorizeDeviceNotLoggedInResult {
    val token = tokenRepository.getToken()
    val result = repository.deauthorizeDevice(token, deviceId).await()
    // isSuccess is nullable, so "== true" treats null the same as failure and nothing is cleared.
    if (result.isSuccess == true) {
      userRepository.clear()
      repository.resetAuthState()
      pinRepository.clearPinData()
      tokenRepository.clear()
      // Subscribers are sent the empty level rather than left with stale goals.
      draviRoRepository.stateSubject.onNext(Initial)
      oauthClient.clearLocalData()
      // The legacy client is optional and is skipped when absent.
      legacyOauthClient?.clearLocalData()
      paymentsRepository.isEnabled = false
      actionCardsRepository.setHiddenProviders(emptySet())
      ratingRepository.preferences.remove("LAST_RATING_POPUP_SHOWN_TIMESTAMP")
      // Both map and order are emptied so neither keeps entries the other has dropped.
      trackingOriginRepository.map.clear()
      trackingOriginRepository.order.clear()
    }
    return result
  }
}
