/*
 * Names the scheme that an Investment's code value follows.
 */
package com.pelnenex.domain.investments

enum class InvestmentCodeType {
    ISIN, AMF, CUSTOM
}
