package app.accountdetail

import app.base2.Token
import app.launch.AppUtils
/**
 * UI model carrying embedded credential-update info for the settings screen.
 */
data class UpdateCredentialEmbedded(val updateCredentialInfo: Token) : AppUtils()
