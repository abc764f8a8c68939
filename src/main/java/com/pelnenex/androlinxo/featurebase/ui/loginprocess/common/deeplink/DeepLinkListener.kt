package com.pelnenex.androlinxo.featurebase.ui.loginprocess.common.deeplink

/**
 * Opens the deep links of push messages, at once or once the user has logged in.
 */
interface DeepLinkListener {

    fun openUri(uri: String)

    fun handlePendingIntent()

    fun setPostLoginEvent(value: Boolean)
}
