/*
 * An AuthResult subtype that carries a redirect deeplink. Instances with the same deeplink are
 * equal and share its hash.
 */
package app.peltatix

class AuthenticatedResult(
    val redirectDeeplink: String
) : AuthResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthenticatedResult) return false

        if (redirectDeeplink != other.redirectDeeplink) return false

        return true
    }

    override fun hashCode(): Int {
        return redirectDeeplink.hashCode()
    }

    /**
     * The label reads Authenticated, not the class name.
     */
    override fun toString(): String {
        return "Authenticated(redirectDeeplink=$redirectDeeplink)"
    }
}
