/*
 * Has two values, ALL and NONE, an all-or-nothing choice.
 */
package com.pelnenex.domain.order

enum class SensitiveData {
    ALL,
    NONE
}
