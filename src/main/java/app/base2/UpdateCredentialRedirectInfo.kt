package app.base2

/**
 * Result state for UpdateCredentialRedirect, carrying the provider, connection and channel definition ids and an error flag
 */
data class UpdateCredentialRedirectInfo(
    val providerId: String? = null,
    val connectionId: String? = null,
    val channelDefinitionId: String? = null,
    val error: Boolean = false
) : Token()
