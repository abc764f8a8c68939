/*
 * Sends an activation email through the API and returns whether it succeeded. The dependencies are
 * lateinit and set from outside. Calling sendActivationEmail before api is assigned throws
 * UninitializedPropertyAccessException.
 */
package auth.activation

import app.account3.UserProfileApiRepositoryV2
import app.api.ApiHolder
import app.broadcast.BroadcastReceiverInteractor
import userprofile.UserProfileLocalRepository
import com.pelnenex.api.v1.ApiInterface
import com.pelnenex.gwt.rpc.client.auth.signup.SendActivationEmailAction

class ActivationEmailSender {

    lateinit var api: ApiInterface
    lateinit var broadcastReceiverInteractor: BroadcastReceiverInteractor
    lateinit var requestMapper: UserProfileApiRepositoryV2
    lateinit var tokenStore: ApiHolder
    lateinit var sessionStore: BroadcastReceiverInteractor
    lateinit var userProfileLocalRepository: UserProfileLocalRepository

    suspend fun sendActivationEmail(email: String?): Boolean {
        // A null status counts as failure, because only true returns true.
        return api.sendCr(SendActivationEmailAction(email)).isStatus == true
    }
}
