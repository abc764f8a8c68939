package com.pelnenex.androlinxo.featurebase.launch

/**
 * What started the app, as the intent action that the splash screen reads.
 */
enum class LaunchSource {
    Braze
}
