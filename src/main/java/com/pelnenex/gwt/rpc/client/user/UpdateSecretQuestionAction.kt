/*
 * Carries the password, new secret question and answer for a secured request answered by
 * UpdateSecretQuestionResult. The fields can only be set through the three-argument constructor.
 */
package com.pelnenex.gwt.rpc.client.user

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.dispatch.shared.validation.AssertStringSize
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class UpdateSecretQuestionAction @Suppress("unused") private constructor() : AbstractSecuredAction<UpdateSecretQuestionResult>() {

    /**
     * The password's size check is told not to trim, so surrounding spaces count; question and
     * answer keep the annotation's default. All three are declared non-null and non-void.
     */
    @field:AssertStringSize(voidable = false, nullable = false, trimWhenAsserting = false)
    var password: String? = null
        private set
    @field:AssertStringSize(voidable = false, nullable = false)
    var question: String? = null
        private set
    @field:AssertStringSize(voidable = false, nullable = false)
    var answer: String? = null
        private set

    constructor(password: String?,
                question: String?,
                answer: String?) : this() {
        this.password = password
        this.question = question
        this.answer = answer
    }

}
