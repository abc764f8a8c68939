package app.base2

/**
 * Result state for UpdateCredentialEmbedded, carrying the bundled credential data and an error flag
 */
data class UpdateCredentialEmbeddedInfo(
    val credentialDataBundled: CredentialDataBundled?,
    val error: Boolean?
) : Token()
