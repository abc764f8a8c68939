/*
 * Checks a signature against its nonce, timestamp and API key, answering with a boolean.
 */
package com.pelnenex.gwt.dispatch.shared

import java.util.Date

interface SignatureVerifier {
    fun validateSignature(nonce: String?, timeStamp: Date?, apiKey: String?, signature: String?): Boolean
}
