/*
 * Enumerates the sampling steps for account balance history: none, days, weeks or months.
 */
package com.pelnenex.domain.account.history

enum class AccountBalanceHistorySamplingWebService {
    NONE,
    DAYS,
    WEEKS,
    MONTHS
}
