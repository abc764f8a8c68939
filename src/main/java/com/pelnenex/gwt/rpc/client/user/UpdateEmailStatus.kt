/*
 * Maps each update-email outcome to a fixed integer code; the companion's get turns a code back
 * into its constant, giving null for unknown codes such as 4.
 */
package com.pelnenex.gwt.rpc.client.user

enum class UpdateEmailStatus(val value: Int) {
    INVALID_PASSWORD(-1),
    INVALID_NEW_EMAIL(0),
    ALREADY_EXISTS(2),
    UNVERIFIED(3),
    SUCCESS(1);

    companion object {
        private val lookup = mutableMapOf<Int, UpdateEmailStatus>()

        init {
            for (s in UpdateEmailStatus.values()) {
                lookup[s.value] = s
            }
        }

        operator fun get(value: Int): UpdateEmailStatus? =
                lookup[value]
    }
}
