/*
 * Immutable value of four strings naming a provider, a redirect channel definition, an optional
 * linked connection and a redirect deeplink. Equality is checked field by field. The companion
 * changes the deeplink by building a new instance instead of mutating one.
 */
package app.peltatix

class AispParams(
    val providerId: String,
    val redirectChannelDefinitionId: String,
    val linkedConnectionId: String?,
    val redirectDeeplink: String
) {
    companion object {
        /**
         * Copies the first three fields of the given instance into a new one with the new
         * deeplink. The argument is left unchanged.
         */
        fun withRedirectDeeplink(aispParams: AispParams, redirectDeeplink: String) = with(aispParams) {
            AispParams(providerId, redirectChannelDefinitionId, linkedConnectionId, redirectDeeplink)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AispParams) return false

        if (providerId != other.providerId) return false
        if (redirectChannelDefinitionId != other.redirectChannelDefinitionId) return false
        if (linkedConnectionId != other.linkedConnectionId) return false
        if (redirectDeeplink != other.redirectDeeplink) return false

        return true
    }

    override fun hashCode(): Int {
        var result = providerId.hashCode()
        result = 31 * result + redirectChannelDefinitionId.hashCode()
        // A null linkedConnectionId hashes as 0, which matches equals, where two nulls compare
        // equal.
        result = 31 * result + (linkedConnectionId?.hashCode() ?: 0)
        result = 31 * result + redirectDeeplink.hashCode()
        return result
    }

    override fun toString(): String {
        return "AISPParams(providerId=$providerId, redirectChannelDefinitionId=$redirectChannelDefinitionId, linkedConnectionId=$linkedConnectionId, redirectDeeplink=$redirectDeeplink)"
    }
}
