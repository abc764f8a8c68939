/*
 * Names of the sign-up form inputs; SignUpResult carries a list of these values.
 */
package com.pelnenex.gwt.rpc.client.auth.signup

enum class Field {
    FirstName,
    LastName,
    Email,
    Password,
    Question,
    Answer,
    ZipCode,
    AcceptTermsAndConditions,
    SponsorCode;
}
