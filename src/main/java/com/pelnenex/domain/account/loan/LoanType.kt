/*
 * Kinds of loan a Loan may report through its type field.
 */
package com.pelnenex.domain.account.loan

enum class LoanType {
    AUTO,
    CONSUMER,
    CONSTR,
    MORTGAGE,
    OTHER,
    HOMEEQUITY,
    COMMERCIAL,
    STUDENT,
    MILITARY,
    SMB
}
