package app.accountdetail

import app.base2.Token
import app.launch.AppUtils
/**
 * Sent to the view only when the redirect info carries a URL.
 */
data class SetCredentialRedirect(
    val updateCredentialInfo: Token
) : AppUtils()
