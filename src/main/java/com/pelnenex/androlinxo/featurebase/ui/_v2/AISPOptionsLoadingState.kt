/*
 * States of the AISP options request; Loaded carries the AppToAppOptions used to open the bank.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2

import app.peltatix.AppToAppOptions

sealed class AISPOptionsLoadingState {
    object Loading : AISPOptionsLoadingState()
    object Error : AISPOptionsLoadingState()
    data class Loaded(val appToAppOptions: AppToAppOptions) : AISPOptionsLoadingState()
}
