/*
 * Reports true when any connection returned by GetBankConnections has status exactly RUNNING; a
 * null result or an empty list gives false.
 */
package account

class SyncStatusChecker(private val getBankConnection: GetBankConnections) {

    fun isSyncRunning(): Boolean {
        getBankConnection.execute()?.any {
            it.status == "RUNNING"
        }?.let { return it }
        return false
    }
}
