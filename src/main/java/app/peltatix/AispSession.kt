/*
 * Describes a session with a provider channel: three values fixed at construction plus an
 * authentication mode that starts null and can be set later. Equality and the hash cover all four
 * values, including the mutable mode.
 */
package app.peltatix

class AispSession(
    val providerId: String,
    val channelDefinitionId: String,
    val linkedConnectionId: String?,
) {
    /**
     * Setting this after the session is used as a hash key changes its hashCode, so lookups can
     * then miss it.
     */
    var authenticationMode: AuthenticationMode? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AispSession) return false

        if (providerId != other.providerId) return false
        if (channelDefinitionId != other.channelDefinitionId) return false
        if (linkedConnectionId != other.linkedConnectionId) return false
        if (authenticationMode != other.authenticationMode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = providerId.hashCode()
        result = 31 * result + channelDefinitionId.hashCode()
        result = 31 * result + (linkedConnectionId?.hashCode() ?: 0)
        result = 31 * result + (authenticationMode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AISPSession(providerId=$providerId, channelDefinitionId=$channelDefinitionId, linkedConnectionId=$linkedConnectionId, authenticationMode=$authenticationMode)"
    }
}
