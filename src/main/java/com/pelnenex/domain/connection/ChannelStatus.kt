package com.pelnenex.domain.connection

/**
 * Status constants for [Channel].
 */
class ChannelStatus {
    /**
     * Values are plain strings, not an enum, so checks compare text. RUNNING, SUCCESS,
     * PARTIAL_SUCCESS, FAILED and CLOSED hold the same strings as in ConnectionStatus, so a value
     * alone does not tell which set it came from. EMPTY stands where ConnectionStatus has NONE.
     */
    companion object {
        /** No data to be returned on this channel, ever. */
        const val EMPTY = "EMPTY"

        /** A new synchronization process is running on this channel. */
        const val RUNNING = "RUNNING"

        /** The last synchronization process ended with success. */
        const val SUCCESS = "SUCCESS"

        /** The last synchronization successfully updated at least one account but failed to update others. */
        const val PARTIAL_SUCCESS = "PARTIAL_SUCCESS"

        /** The last synchronization process ended with an error. */
        const val FAILED = "FAILED"

        /** The last synchronization failed because there are too many attempts. */
        const val TOO_MANY_ATTEMPTS = "TOO_MANY_ATTEMPTS"

        /** The last synchronization failed because the service is currently unavailable. */
        const val SERVICE_UNAVAILABLE = "SERVICE_UNAVAILABLE"

        /** The last synchronization failed due to wrong credentials. */
        const val AUTH_FAILED = "AUTH_FAILED"

        /** The user changed the password of its account at the provider website and must reconfigure its connection. */
        const val PASSWORD_CHANGE_REQUIRED = "PASSWORD_CHANGE_REQUIRED"

        /** This channel is using a token which has expired.
         *
         * The user need to re-add this connection or update its credentials.
         */
        const val TOKEN_EXPIRED = "TOKEN_EXPIRED"

        /** This channel is closed. */
        const val CLOSED = "CLOSED"

        /** User action is required at the provider website. */
        const val USER_ACTION_REQUIRED = "USER_ACTION_REQUIRED"

        /* a challenge must be answered by the user */
        const val CHALLENGE_REQUIRED = "CHALLENGE_REQUIRED"

        /**
         * CHALLENGE_FAILED, CHALLENGE_CANCELLED and CHALLENGE_TIMED_OUT are separate strings, so a
         * check for one challenge outcome misses the others.
         */
        const val CHALLENGE_FAILED = "CHALLENGE_FAILED"

        const val CHALLENGE_CANCELLED = "CHALLENGE_CANCELLED"

        /* timeout expired while waiting for the user action */
        const val CHALLENGE_TIMED_OUT = "CHALLENGE_TIMED_OUT"

        /* for channel declined by user. */
        const val NEVER = "NEVER"
    }
}
