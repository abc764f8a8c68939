/*
 * Request asking whether an email address is free for sign-up, answered with an
 * IsEmailAvailableResult.
 */
package com.pelnenex.gwt.rpc.client.auth.signup

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.dispatch.shared.validation.AssertStringSize
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class IsEmailAvailableAction(
        email: String?
) : AbstractSecuredAction<IsEmailAvailableResult>() {

    /**
     * The setter is private, so the constructor fixes email. The size assertion is set to
     * non-nullable, non-voidable and untrimmed.
     */
    @AssertStringSize(
            nullable = false, voidable = false, trimWhenAsserting = false
    )
    var email: String? = email
        private set
}
