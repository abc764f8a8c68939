/*
 * Lists the ways an account can be managed, including MIXED and UNKNOWN.
 */
package com.pelnenex.domain.account.info

enum class AccountManagementType {
    MIXED,
    SELF_MANAGED,
    DELEGATED,
    ADVISED,
    UNKNOWN
}
