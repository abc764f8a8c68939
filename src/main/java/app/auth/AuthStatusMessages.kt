package app.auth

import app.tracking.data.getStringRes
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.auth.AuthStatus

/**
 * Any status without a case returns null, so callers must handle having no message.
 */
internal fun AuthStatus.toMessage(): String? = when (this) {
    AuthStatus.Inactive -> R.string.auth_Inactive.getStringRes()
    AuthStatus.IdentifierAlreadyInUse -> R.string.auth_IdentifierAlreadyInUse.getStringRes()
    AuthStatus.DeviceAlreadyInUse -> R.string.auth_DeviceAlreadyInUse.getStringRes()
    AuthStatus.Blocked -> R.string.auth_Blocked.getStringRes()
    AuthStatus.InvalidCredentials -> R.string.auth_InvalidCredentials.getStringRes()
    AuthStatus.CredentialsRequired -> R.string.auth_CredentialsRequired.getStringRes()
    else -> null
}
