package com.pelnenex.androlinxo.featurebase.ui._v2

/**
 * Result of an add connection request
 */
sealed class AddConnectionRequestResult {
    /**
     * Extras are untyped, so readers must cast each value they take.
     */
    data class ExtrasRetrieved(val extras: Map<String,Any>): AddConnectionRequestResult()
    object Error : AddConnectionRequestResult()
}
