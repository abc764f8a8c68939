/*
 * Enumerates the states an account can be in, from MANUAL to PENDING_CONSENT.
 */
package com.pelnenex.domain.account.info

enum class AccountStatus {
    MANUAL,
    ACTIVE,
    ERROR,
    NOT_FOUND,
    CLOSED,
    SUSPENDED,
    PENDING_CONSENT
}
