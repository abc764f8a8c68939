/*
 * Maps an AuthStatus to a user-facing message read from the feature's string resources through
 * CommonUtils.getStringRes.
 */
package app.auth

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.auth.AuthStatus
import app.text.CommonUtils

/**
 * Six statuses have a resource string and any other status returns null, so callers must handle a
 * missing message.
 */
internal fun AuthStatus.toMessage(): String? = when (this) {
    AuthStatus.Inactive -> CommonUtils.getStringRes(R.string.auth_Inactive)
    AuthStatus.IdentifierAlreadyInUse -> CommonUtils.getStringRes(R.string.auth_IdentifierAlreadyInUse)
    AuthStatus.DeviceAlreadyInUse -> CommonUtils.getStringRes(R.string.auth_DeviceAlreadyInUse)
    AuthStatus.Blocked -> CommonUtils.getStringRes(R.string.auth_Blocked)
    AuthStatus.InvalidCredentials -> CommonUtils.getStringRes(R.string.auth_InvalidCredentials)
    AuthStatus.CredentialsRequired -> CommonUtils.getStringRes(R.string.auth_CredentialsRequired)
    else -> null
}
