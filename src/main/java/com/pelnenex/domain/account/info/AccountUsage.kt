/*
 * Tells whether an account is for personal or corporate use.
 */
package com.pelnenex.domain.account.info

enum class AccountUsage {
    PERSONAL,
    CORPORATE
}
