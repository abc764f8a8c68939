/*
 * Pairs the key used for DeeplinkKey matching with its typed payload.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.deeplink

data class DeeplinkModel(
    val key: String,
    val deeplinkModelType: DeeplinkModelType,
)
