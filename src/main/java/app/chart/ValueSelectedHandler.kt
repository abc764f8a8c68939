package app.chart

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.pelnenex.androlinxo.components.ui.charts.piechart.PelnenexPieChart

/**
 * The pie chart's slice tap: the tapped slice turns to the pointer; a tap outside the slices keeps
 * the slice that was selected when the listener was built.
 */
class ValueSelectedHandler(private val selectedSlice: Int, private val chart: PelnenexPieChart) :
    OnChartValueSelectedListener {

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        chart.selectSlice(h?.x?.toInt() ?: selectedSlice)
    }

    override fun onNothingSelected() {
        chart.selectSlice(selectedSlice)
    }
}
