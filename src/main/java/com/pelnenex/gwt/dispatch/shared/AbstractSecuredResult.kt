/*
 * Base for secured results, storing the shared secret SecuredResult requires, initially null.
 */
package com.pelnenex.gwt.dispatch.shared

abstract class AbstractSecuredResult : SecuredResult {
    override var sharedSecret: String? = null
}
