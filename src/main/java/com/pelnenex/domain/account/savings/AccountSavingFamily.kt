/*
 * Broad savings groupings that Savings reports through its family field.
 */
package com.pelnenex.domain.account.savings

enum class AccountSavingFamily {
    LIQUID,
    TERM,
    SHARES,
    LIFEINS_CAPI,
    RETIREMENT_ES,
    OTHER
}
