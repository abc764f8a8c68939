/*
 * Groupings a Loan can report through its family field.
 */
package com.pelnenex.domain.account.loan

enum class LoanFamily {
    PERSONAL,
    REAL_ESTATE,
    OTHER,
    FIXED,
    REVOLVE,
    OPEN,
    COMBO
}
