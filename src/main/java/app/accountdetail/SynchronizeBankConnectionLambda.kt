/*
 * Runs the presenter's synchronizeBankConnection for the stored account id inside a coroutine.
 */
package app.accountdetail

class SynchronizeBankConnectionLambda(private val presenter: EditAccountPresenter, private val accountId: String) {
    suspend operator fun invoke() {
        presenter.synchronizeBankConnection.invoke(accountId)
    }
}
