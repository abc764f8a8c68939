/*
 * Looks up one bank connection by id through the accounts repository and hands back its nullable
 * result unchanged.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase

import app.account.model.BankConnection
import app.account.subtype.AccountsRepository

class GetConnectionById(
    private val accountRepository: AccountsRepository
) {

    fun performNow(connectionId: String): BankConnection? {
        return accountRepository.getBankConnection(connectionId)
    }
}
