/*
 * Reacts to selection on a line chart: picking a non-zero point marks it with a circle drawable,
 * recolors the line, rebuilds the circle data set and forwards the point's coordinates to the
 * hover callback, while clearing the selection removes the circle.
 */
package app.chart2

import android.content.Context
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.pelnenex.androlinxo.platypus3000.R
import com.pelnenex.androlinxo.platypus3000.charts.line.generic.LineChart

class LineChartValueListener (private val chart: LineChart, private val context: Context) : OnChartValueSelectedListener {

    override fun onValueSelected(e: Entry, h: Highlight?) {
        // Points with a value of exactly zero are ignored, so they are never marked or reported to
        // the hover callback.
        if (e.y != 0F) {

            val circle = ContextCompat.getDrawable(context, R.drawable.selected_value_line_chart)
            chart.circleEntries = listOf(Entry(e.x, e.y, circle))
            chart.lineDataSet?.colors =
                listOf(ContextCompat.getColor(context, R.color.secondarySystem))
            LineChart.createCircleDataSet(chart)

            chart.onHoverOnChartListener?.invoke(e.x, e.y)
        }
    }

    override fun onNothingSelected() {
        chart.circleEntries = emptyList()
    }
}
