/*
 * Lists the error categories an ErrorResult can carry; the constants hold no codes or text of
 * their own, only their names and order.
 */
package com.pelnenex.gwt.server.support.json

/**
 * Error code gathering all the possible MessageErrors
 */
enum class ErrorCode {
    ErrUnknown,
    ErrBadSignature,
    ErrInvalidSession,
    ErrInvalidSecret,
    ErrActionFormat,
    ErrInvalidTimeStamp,
    ErrNoHandler,
    ErrPermissionDenied,
    ErrInvalidCredentials,
    ErrInvalidFIAuthenticationSession,
    ErrNotFound,
    ErrForbidden,
    ErrValidationOptin,
    ErrTermsAndConditions
}
