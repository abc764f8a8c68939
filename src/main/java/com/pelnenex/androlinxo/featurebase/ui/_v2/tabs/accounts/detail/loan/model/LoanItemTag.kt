/*
 * Loan row kinds; their ordinals 0 to 2 become item tags, so order matters.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.model

enum class LoanItemTag {
    Header, MainInfo, DetailedInfo
}
