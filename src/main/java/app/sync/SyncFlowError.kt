/*
 * Flow event carrying the throwable that broke the synchronization.
 */
package app.sync

data class SyncFlowError(val throwable: Throwable) : ParamsBase()
