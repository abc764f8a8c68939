/*
 * Holds the five fields of a support message for a secured, JSON-only action answered by
 * ContactSupportResult. Each field is size-checked and is set only by the five-argument
 * constructor.
 */
package com.pelnenex.gwt.rpc.client.usersupport

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.dispatch.shared.validation.AssertStringSize
import com.pelnenex.gwt.rpc.client.JsonAction

@JsonAction
class ContactSupportAction private constructor() : AbstractSecuredAction<ContactSupportResult>() {

    @field:AssertStringSize
    var firstName: String? = null
        private set
    @field:AssertStringSize
    var lastName: String? = null
        private set
    @field:AssertStringSize
    var subject: String? = null
        private set
    /**
     * Only the message field passes 300 to its size check; the other fields use the annotation's
     * defaults.
     */
    @field:AssertStringSize(300)
    var message: String? = null
        private set
    @field:AssertStringSize
    var email: String? = null
        private set

    constructor(firstName: String?, lastName: String?, subject: String?, message: String?, email: String?) : this() {
        this.firstName = firstName
        this.lastName = lastName
        this.subject = subject
        this.message = message
        this.email = email
    }

}
