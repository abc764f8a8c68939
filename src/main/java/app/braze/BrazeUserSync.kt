/*
 * Identifies the signed-in user to Braze. syncUser switches the Braze user to an id derived from
 * the profile id and sets the email. Any exception is caught and logged, so a failure never
 * reaches the caller.
 */
package app.braze

import android.content.Context
import app.build.Marker
import logging.AppLogger
import app.launch.AppUtils
import user.UserRepository
import braze.BrazeWrapperCheck
import com.braze.Braze
import java.util.ArrayList

class BrazeUserSync(
    context: Context,
    val buildConfigInterface: Marker,
    val registerActivityUseCase: BrazeWrapperCheck
) {

    val pendingEntries = ArrayList<Any>()
    val brazeInstance = Braze.getInstance(context)

    fun syncUser(userRepository: UserRepository) {
        try {
            val brazeInstance = brazeInstance ?: return
            // The Braze user id is AppUtils.sha256Hex of the profile id followed by a fixed
            // suffix; a null profile or id is written into the string as the text null.
            brazeInstance.changeUser(AppUtils.sha256Hex("${userRepository.userProfile?.id}Appboy0810"))
            brazeInstance.currentUser?.setEmail(userRepository.email)
        } catch (e: Exception) {
            AppLogger.logTree.error("User not logged in Braze")
            AppLogger.logTree.error("${e.message ?: ""}\n${e.cause ?: ""}")
        }

    }
}
