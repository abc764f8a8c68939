/*
 * Integer-coded outcomes of a secret-question update; get maps a code back to its constant, so
 * get(2) is INVALID_ANSWER and unknown codes give null.
 */
package com.pelnenex.gwt.rpc.client.user

enum class UpdateSecretQuestionStatus(val value: Int) {
    SUCCESS(1),
    INVALID_PASSWORD(-1),
    INVALID_QUESTION(0),
    INVALID_ANSWER(2);

    companion object {
        private val lookup = mutableMapOf<Int, UpdateSecretQuestionStatus>()

        init {
            for (s in UpdateSecretQuestionStatus.values()) {
                lookup[s.value] = s
            }
        }

        operator fun get(value: Int): UpdateSecretQuestionStatus? =
                lookup[value]
    }
}
