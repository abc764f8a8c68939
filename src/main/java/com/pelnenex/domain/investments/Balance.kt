/*
 * Pairs an Amount with a Date to give a dated balance value.
 */
package com.pelnenex.domain.investments

import java.util.Date

data class Balance (val amount: Amount, val date: Date)
