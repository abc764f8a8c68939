/*
 * Base for secured actions, holding the shared secret each SecuredAction must expose, initially
 * null.
 */
package com.pelnenex.gwt.dispatch.shared

/**
 * @param T type of result
 */
abstract class AbstractSecuredAction<T : AbstractSecuredResult?> : SecuredAction<T?> {
    override var sharedSecret: String? = null
    override fun toString(): String {
        return ""
    }

    companion object {
        const val SECRET = "secret"
    }
}
