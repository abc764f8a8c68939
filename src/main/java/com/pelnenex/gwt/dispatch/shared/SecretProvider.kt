/*
 * Declares a source of the shared secret; its value may be null.
 */
package com.pelnenex.gwt.dispatch.shared

interface SecretProvider {
    fun getSharedSecret(): String?
}
