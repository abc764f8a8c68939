/*
 * Describes a request to e-mail a friend, marked for both GWT and JSON dispatch. It carries the
 * destination address, an optional message and whether the sender receives a copy. All three
 * values are fixed at construction because their setters are private.
 */
package com.pelnenex.gwt.rpc.client.auth

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.dispatch.shared.validation.AssertStringSize
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class EmailFriendAction(
        destinationEmail: String?,
        customMessage: String?,
        ccSender: Boolean
) : AbstractSecuredAction<EmailFriendResult>() {

    @AssertStringSize(voidable = false)
    var destinationEmail: String? = destinationEmail
        private set

    /**
     * The message is limited to 300 characters by its size annotation.
     */
    @AssertStringSize(300)
    var customMessage: String? = customMessage
        private set

    var ccSender: Boolean = ccSender
        private set

    /**
     * Leaves out customMessage, so the free-text message never appears in the string form.
     */
    override fun toString(): String {
        return "EmailFriendAction{" +
                "destinationEmail=" + destinationEmail +
                ", ccSender=" + ccSender +
                '}'
    }
}
