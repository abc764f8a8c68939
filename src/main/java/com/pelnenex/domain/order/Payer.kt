package com.pelnenex.domain.order

/**
 * Base class of the payer types
 */
open class Payer
