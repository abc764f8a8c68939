package app.challenge

/**
 * The bank connection a strong-authentication challenge is for, as its screen shows it: the
 * provider's logo, the connection's name and its owner's.
 */
data class ChallengeConnectionDetails(
    val providerLogo: String?,
    val name: String?,
    val ownerName: String?,
)
