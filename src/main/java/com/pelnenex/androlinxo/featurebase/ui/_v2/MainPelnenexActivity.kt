package com.pelnenex.androlinxo.featurebase.ui._v2

/**
 * These request codes must stay distinct so each result reaches its caller.
 */
const val SET_REDIRECT_CREDENTIALS_THROUGH_LOGINPROCESS_REQUEST_CODE: Int = 24563

const val SET_EMBEDDED_CREDENTIALS_THROUGH_LOGINPROCESS_REQUEST_CODE: Int = 24565

const val UPDATE_EMBEDDED_CREDENTIALS_THROUGH_LOGINPROCESS_REQUEST_CODE: Int = 25464
