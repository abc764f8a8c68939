/*
 * Returns true only when a range starts before the trends manager's enabled start and the user
 * lacks the UpcomingTransactions permission; all three lateinit dependencies must be assigned
 * first.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase

import app.build.Marker
import app.transactions3.DatesRange
import com.pelnenex.androlinxo.featurebase.managers.TrendsManager
import com.pelnenex.data.shared.client.permissions.Feature
import user.UserRepository

class IsUserIsAutorizedToUseDatesRangeUseCase {
    lateinit var trendsManager: TrendsManager
    lateinit var userRepositoryInterface: UserRepository
    lateinit var buildConfigInterface: Marker

    fun perform(datesRange: DatesRange): Boolean {
        if (ifDateIsDisable(datesRange)) {
            // Fails early when the build config dependency was never injected
            buildConfigInterface
            if (userRepositoryInterface.hasPermission(Feature.UpcomingTransactions).not()
            ) return true
        }
        return false
    }

    private fun ifDateIsDisable(datesRange: DatesRange?): Boolean {
        val startDate = datesRange?.startDate
        if (startDate != null) {
            // A null start, null initial info or null startEnabled all give false; otherwise a
            // negative compareTo means the start precedes startEnabled.
            return startDate.compareTo(
                trendsManager.initialInfo?.startEnabled ?: return false
            ) < 0
        } else {
            return false
        }
    }
}
