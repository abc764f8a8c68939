/*
 * Lists six account categories, including a combined savings-and-loans choice.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

public enum class AccountAvailableType {
    ALL,
    CHECKINGS,
    SAVINGS,
    LOANS,
    CREDIT_CARD,
    SAVINGS_AND_LOANS;
}
