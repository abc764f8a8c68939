package com.pelnenex.domain.investments

import java.util.Date

/**
 * A Balance whose amount or date may be missing.
 */
data class OptionalBalance(val amount: Amount?, val date: Date?)
