package com.pelnenex.androlinxo.featurebase.managers

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pelnenex.gwt.rpc.client.pfm.GetDatesInitialInfoResult

/**
 * What the chart screens (budget, savings capacity, filters, date-range shortcuts) share: the
 * user's first dates with data and first enabled date (GetDatesInitialInfo), kept once a screen has
 * loaded them, and the local broadcaster that tells the screens of a new answer.
 */
class TrendsManager(val broadcastManager: LocalBroadcastManager) {
    var initialInfo: GetDatesInitialInfoResult? = null
}
