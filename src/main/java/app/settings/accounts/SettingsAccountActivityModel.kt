package app.settings.accounts

import app.base2.Token
import app.tracking.data.BaseEncoder

/**
 * Only state is required. Title, subtitle and both info payloads may be null.
 */
data class SettingsAccountActivityModel(
    val state: BaseEncoder,
    val title:String?,
    val subtitle: String?,
    val renewAccountInfo: FinalToken?,
    val updateCredentialInfo: Token?
)
