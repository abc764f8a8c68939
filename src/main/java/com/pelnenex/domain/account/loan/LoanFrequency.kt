/*
 * Repayment frequencies a Loan may use, from weekly up to annually.
 */
package com.pelnenex.domain.account.loan

enum class LoanFrequency {
    WEEKLY,
    BIWEEKLY,
    TWICEMONTHLY,
    MONTHLY,
    FOURWEEKS,
    BIMONTHLY,
    QUARTERLY,
    SEMIANNUALLY,
    ANNUALLY 
}
