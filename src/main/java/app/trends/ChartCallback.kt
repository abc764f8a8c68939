/*
 * Routes an event to its CategoryChartModel: kind 0 reloads when an IntPairStamp's first value is
 * 4 and a refresh is pending, and any other kind refreshes.
 */
package app.trends

import app.model4.IntPairStamp

class ChartCallback(private val owner: CategoryChartModel, private val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val stamp = value as IntPairStamp
                if (stamp.first == 4) {
                    if (owner.pendingRefresh) {
                        owner.reload()
                    }
                }
            }

            else -> {
                owner.refresh()
            }
        }
    }
}
