package app.braze

import logging.AppLogger

/**
 * Tells the support help desk who the user is. The help-desk SDK itself is not part of this build
 * (its help center and messaging screens are stand-ins), so the identity goes no further than the log.
 */
object ZendeskHelper {

    fun updateIdentity(name: String, email: String) {
        AppLogger.log("support identity updated")
    }
}
