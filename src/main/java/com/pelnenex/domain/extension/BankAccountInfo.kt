/*
 * Works out the balance to display for a bank account.
 */
package com.pelnenex.domain.extension

import com.pelnenex.data.shared.client.pfm.bank.AccountType
import com.pelnenex.gwt.rpc.client.dto.account.BankAccountInfo
import kotlin.math.abs

val BankAccountInfo.displayBalance: Double
    get() = if (type == AccountType.Loan) {
        // Loan balances show only their magnitude, so -250.0 becomes 250.0, while every other
        // account type keeps its sign.
        abs(currentBalance)
    } else {
        currentBalance
    }
