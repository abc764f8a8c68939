/*
 * Requests one transaction by its id or by its reference, and the public constructor sets only one
 * of the two.
 */
package com.pelnenex.gwt.rpc.client.pfm

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.dispatch.shared.validation.AssertStringSize
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class GetTransactionAction private constructor() : AbstractSecuredAction<GetTransactionResult>() {
    var transactionId: String? = null
        private set

    /**
     * The transaction reference to load.
     */
    @AssertStringSize
    var reference: String? = null
        private set

    /**
     * For example ("abc", false) stores "abc" in reference and leaves transactionId null. Both
     * setters are private, so this choice is fixed once the object is constructed.
     */
    constructor(searchParameter: String?, transactionId: Boolean) : this() {
        if (transactionId) {
            this.transactionId = searchParameter
        } else {
            reference = searchParameter
        }
    }
}
