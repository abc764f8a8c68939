/*
 * Carries nullable account and investment counts, a total amount and an AppUtils mode.
 */
package app.finance

import app.launch.AppUtils

data class FinancialAssetsCard(val totalAccounts: Int?, val totalInvestments: Int?, val totalAmount: Double?, val cardMode: AppUtils)
