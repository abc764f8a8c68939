/*
 * Deletes the given bank connection by its id through the delete-connection repository.
 */
package app.accountdetail

import app.account.model.BankConnection

suspend fun EditAccountPresenter.deleteBankConnectionAction(connectionRequest: BankConnection) {
    deleteBankConnection.repository.deleteConnection(connectionRequest.id)
}
