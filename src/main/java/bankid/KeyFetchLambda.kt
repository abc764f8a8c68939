/*
 * Sets accountKey from keyCreator, null when absent; failures are logged, not thrown.
 */
package bankid

import logging.AppLogger

private suspend fun CredentialViewModel.fetchKey() =
    try {
        accountKey = keyCreator?.createKey()
    } catch (error: Throwable) {
        AppLogger.e(error, "getKey : %s", error.message)
    }
