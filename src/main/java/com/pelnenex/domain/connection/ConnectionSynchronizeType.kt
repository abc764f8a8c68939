package com.pelnenex.domain.connection

/**
 * Possible synchronization types for a [Connection].
 */
class ConnectionSynchronizeType {
    /**
     * Plain strings, not an enum; pass them exactly as spelled.
     */
    companion object {
        const val LIST_ACCOUNTS = "LIST_ACCOUNTS"
        const val ALL = "ALL"
    }
}
