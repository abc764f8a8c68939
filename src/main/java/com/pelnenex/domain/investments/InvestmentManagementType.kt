/*
 * Lists management modes for an Investment, whose field may also be null.
 */
package com.pelnenex.domain.investments

enum class InvestmentManagementType {
    SELF_MANAGED, DELEGATED, ADVISED, UNKNOWN
}
