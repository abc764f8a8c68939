/*
 * Pairs a credit card's payable account id with its next payment, both nullable.
 */
package com.pelnenex.domain.account.info

import com.pelnenex.domain.investments.OptionalBalance

data class CreditCard(
    val payableAccountId: String?,
    val nextPayment: OptionalBalance?
)
