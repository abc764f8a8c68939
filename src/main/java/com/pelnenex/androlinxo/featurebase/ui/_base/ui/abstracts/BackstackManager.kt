package com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts

/**
 * What the root presenter asks of its activity: screenshot protection and finishing the screen.
 */
interface BackstackManager {

    fun addFlagSecure()

    fun clearFlagSecure()

    fun onFinish()
}
