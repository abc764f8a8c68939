package app.flags

import app.user.settings.UserSession
import user.UserRepository

/**
 * Any property value other than exactly "1" counts as allowed.
 */
class LongOptOutChecker(val userRepositoryInterface: UserRepository) {

    /**
     * Returns false when the long opt-out property is set to "1"
     */
    fun isLongOptOutAllowed(): Boolean =
        (userRepositoryInterface as UserSession).properties.getProperty("pelnenex.toolbox.opt.out.long") != "1" // user is not opted out
}
