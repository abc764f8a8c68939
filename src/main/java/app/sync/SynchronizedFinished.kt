/*
 * Flow event marking a finished synchronization of one account group.
 */
package app.sync

data class SynchronizedFinished(val accountGroupId: String?) : ParamsBase()
