/*
 * Lets a type expose the DeeplinkCore it uses to handle URLs.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.deeplink

interface DeeplinkCoreInterface {
    val deeplinkCore: DeeplinkCore
}
