/*
 * Sign-up request carrying the account details, answered with a SignUpResult. Both public
 * constructors delegate to a private empty one and then copy their arguments. Every property has a
 * private setter, so values are fixed once the object is built.
 */
package com.pelnenex.gwt.rpc.client.auth.signup

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.dispatch.shared.validation.AssertStringSize
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class SignUpAction private constructor() : AbstractSecuredAction<SignUpResult>() {

    /**
     * Email and password use the strict form of the size assertion: non-nullable, non-voidable and
     * untrimmed. The optional profile fields below use the annotation's defaults.
     */
    @AssertStringSize(nullable = false, voidable = false, trimWhenAsserting = false)
    var email: String? = null
        private set

    @AssertStringSize(nullable = false, voidable = false, trimWhenAsserting = false)
    var password: String? = null
        private set

    /**
     * Both flags default to false, so the short constructor always sends acceptPartnerOffers as
     * false.
     */
    var acceptTermsAndConditions: Boolean = false
        private set

    var acceptPartnerOffers: Boolean = false
        private set

    @AssertStringSize
    var answer: String? = null
        private set

    @AssertStringSize
    var firstName: String? = null
        private set

    @AssertStringSize
    var lastName: String? = null
        private set

    @AssertStringSize
    var question: String? = null
        private set

    @AssertStringSize
    var zipCode: String? = null
        private set

    @AssertStringSize
    var sponsorCode: String? = null
        private set

    /**
     * Minimal sign-up with email, password and terms acceptance only; every other string property
     * stays null.
     */
    constructor(
            email: String?,
            password: String?,
            acceptTermsAndConditions: Boolean
    ) : this() {
        this.email = email
        this.password = password
        this.acceptTermsAndConditions = acceptTermsAndConditions
    }

    /**
     * Full sign-up. The argument order differs from the property order: the two flags come first,
     * then email, firstName, lastName, zipCode, password, answer, question and sponsorCode.
     */
    constructor(
            acceptPartnerOffers: Boolean,
            acceptTermsAndConditions: Boolean,
            email: String?,
            firstName: String?,
            lastName: String?,
            zipCode: String?,
            password: String?,
            answer: String?,
            question: String?,
            sponsorCode: String?
    ) : this() {
        this.acceptPartnerOffers = acceptPartnerOffers
        this.acceptTermsAndConditions = acceptTermsAndConditions
        this.answer = answer
        this.email = email
        this.firstName = firstName
        this.lastName = lastName
        this.password = password
        this.question = question
        this.zipCode = zipCode
        this.sponsorCode = sponsorCode
    }
}
