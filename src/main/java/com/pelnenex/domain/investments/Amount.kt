/*
 * Pairs a numeric amount with a currency string, and can be Java-serialized.
 */
package com.pelnenex.domain.investments

import java.io.Serializable

data class Amount (val amount: Double, val currency: String) : Serializable
