/*
 * Failure reasons for account list updates. prepareFor turns the Challenge values into Error
 * unless the version reports challenge support.
 */
package com.pelnenex.gwt.rpc.client.pfm.events

enum class AccountListUpdateEventErrorType {
    Error,
    AuthError,//general auth error
    InvalidCredentials,
    TooManyAttempts,
    ServiceUnavailable,
    PasswordChangeRequired,
    UserActionRequired,
    ChallengeRequired,
    ChallengeTimedOut,
    ChallengeFailed,
    ChallengeCancelled,
}
