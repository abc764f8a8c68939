/*
 * Gives three states for loading app-to-app options: loading, failed, or loaded with the options
 * attached.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts

import app.peltatix.AppToAppOptions

sealed class AISPOptionsLoadingState {
    data class Loaded(val appToAppOptions : AppToAppOptions): AISPOptionsLoadingState()
    object Error: AISPOptionsLoadingState()
    object Loading : AISPOptionsLoadingState()
}
