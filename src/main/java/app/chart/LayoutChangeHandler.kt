package app.chart

import android.view.View
import com.pelnenex.androlinxo.components.ui.charts.piechart.PelnenexPieChart

/**
 * Waits for the pie chart's first layout pass (its geometry is read once laid out), then stops
 * listening.
 */
class LayoutChangeHandler(private val chart: PelnenexPieChart) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        chart.invalidate()
    }
}
