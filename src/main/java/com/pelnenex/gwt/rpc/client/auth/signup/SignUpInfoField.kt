/*
 * Sign-up input names matching Field, plus one extra constant, acceptTC.
 */
package com.pelnenex.gwt.rpc.client.auth.signup

enum class SignUpInfoField {
    FirstName,
    LastName,
    Email,
    Password,
    Question,
    Answer,
    ZipCode,
    AcceptTermsAndConditions,
    SponsorCode,
    acceptTC;
}
