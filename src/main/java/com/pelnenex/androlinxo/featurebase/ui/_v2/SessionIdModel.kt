/*
 * Holds one of two outcomes, a URL string or an integer error code.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2

sealed class SessionIdModel {
    data class Url(val url: String) : SessionIdModel()

    data class Error(val errorCode : Int) : SessionIdModel()
}
