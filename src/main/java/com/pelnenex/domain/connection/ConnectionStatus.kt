package com.pelnenex.domain.connection

/**
 * Possible values for the status of a [Connection].
 */
class ConnectionStatus {
    /**
     * Matched against Connection.status, which is nullable and defaults to RUNNING, so null and
     * unlisted strings need handling too.
     */
    companion object {
        /** No synchronization process is pending on any channel. */
        const val NONE = "NONE"

        /** A new synchronization process is running on at least one channel. */
        const val RUNNING = "RUNNING"

        /** The last synchronization successfully updated all accounts. */
        const val SUCCESS = "SUCCESS"

        /** The last synchronization successfully updated at least one account but failed to update others. */
        const val PARTIAL_SUCCESS = "PARTIAL_SUCCESS"

        /** The last synchronization failed to update any data. */
        const val FAILED = "FAILED"

        /** This connection is closed. */
        const val CLOSED = "CLOSED"
    }
}
