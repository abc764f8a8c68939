/*
 * Request to send the activation email to one address, answered with a SendActivationEmailResult.
 */
package com.pelnenex.gwt.rpc.client.auth.signup

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.dispatch.shared.validation.AssertStringSize
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class SendActivationEmailAction private constructor() : AbstractSecuredAction<SendActivationEmailResult>() {

    @AssertStringSize(nullable = false, voidable = false, trimWhenAsserting = false)
    var email: String? = null
        private set

    /**
     * The no-argument constructor is private, so outside code must supply an email, and the
     * private setter keeps it unchanged afterwards.
     */
    constructor(email: String?) : this() {
        this.email = email
    }

}
