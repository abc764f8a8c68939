/*
 * Outcomes of an email check: the address is free, or already used.
 */
package com.pelnenex.gwt.rpc.client.auth.signup

enum class IsEmailAvailableStatus {
    Success, AlreadyUsed;
}
