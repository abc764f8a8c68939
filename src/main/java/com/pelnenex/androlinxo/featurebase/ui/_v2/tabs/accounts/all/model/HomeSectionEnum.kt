/*
 * Six section kinds; AccountTypeItem may hold one as homeSectionEnum.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

enum class HomeSectionEnum {
    Checkings,
    CreditCard,
    Savings,
    Loan,
    Alert,
    Action
}
