/*
 * Sign-up outcomes: success, email already taken, a field failure, or a general failure.
 */
package com.pelnenex.gwt.rpc.client.auth.signup

enum class SignUpStatus {
    Success, EmailAlreadyExistFailure, FieldFailure, GeneralFailure;
}
