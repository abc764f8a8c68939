/*
 * Wraps an MPAndroidChart line chart in a layout that styles its axes, applies a configuration and
 * toggles a no-data message. The chart is set up once in init. Callers then set entries and
 * configuration and call applyConfiguration, which builds and styles the main data set and ends
 * with refreshChartData. The optional circle data set is built separately from circleEntries by
 * createCircleDataSet, which also ends with refreshChartData, so the chart data is rebuilt from
 * lineDataSet and circleDataSet together.
 */
package com.pelnenex.androlinxo.platypus3000.charts.line.generic

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.layout.bindings.ChartBinding
import compat.ColorResolver
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.pelnenex.androlinxo.platypus3000.R
import app.network.FontLoader
import app.chart2.AccountTransactions
import app.chart2.ChartGestureListener
import app.chart2.ChartInsets
import app.chart2.CurrencyAxisFormatter
import app.chart2.DateAxisFormatter
import app.chart2.LineChartConfiguration
import app.chart2.LineChartDataEntryModel
import app.chart2.LineChartValueListener

open class LineChart(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    //region Public Methods
    companion object {
        private const val defaultFlag = 0

        /**
         * Builds a second data set that draws only its line, with circles, highlight indicators
         * and values turned off. With no circle entries it becomes null, and refreshChartData
         * leaves it out while circleEntries stays empty.
         */
        fun createCircleDataSet(chart: LineChart) {
            chart.apply {
                circleDataSet = when {
                    circleEntries.isNotEmpty() -> LineDataSet(circleEntries, "DataSetCircleLineChart")
                    else -> null
                }
                circleDataSet?.apply {
                    setDrawCircles(false)
                    setDrawHighlightIndicators(false)
                    setDrawValues(false)
                }
                refreshChartData()
            }
        }
    }

    open var entries: List<LineChartDataEntryModel> = emptyList()
    open var onHoverOnChartListener: ((x: Float, y: Float) -> Unit)? = null

    open var configuration: LineChartConfiguration = LineChartConfiguration(
        AccountTransactions.DAY,
        ChartInsets(10f, 20f),
        false,
        ""
    )
    //endregion

    //region Internal Variables
    @JvmField
    internal var lineDataSet: LineDataSet? = null
    private var circleDataSet: LineDataSet? = null
    @JvmField
    internal var circleEntries: List<Entry> = emptyList()
    @JvmField
    internal val binding: ChartBinding = ChartBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The getter builds a fresh gradient on every read, fading from bottom to top between the two
     * system colours, so each applyConfiguration gives the data set its own drawable.
     */
    private val gradientDrawable: GradientDrawable
        get() = GradientDrawable().apply {
            colors = intArrayOf(
                ColorResolver.getColor(context, R.color.quaternarySystem),
                ColorResolver.getColor(context, R.color.secondarySystem)
            )
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.BOTTOM_TOP
        }
    //endregion

    //Init block:
    init {
        binding.chart.apply {
            setScaleEnabled(false)
            setDoubleTapToZoomEnabled(false)
            legend.isEnabled = false
            axisLeft.isEnabled = false
            description.isEnabled = false
            xAxis.setup()
            axisRight.setup()
            setHighlightPerTapEnabled(true)
            setHighlightPerDragEnabled(true)
            setMaxVisibleValueCount(Int.MAX_VALUE)
            setMaxHighlightDistance(1000f)
            // Offsets are read from the configuration present at construction. Assigning a new
            // configuration later does not re-apply them, since applyConfiguration never touches
            // the extra offsets.
            val padding = configuration.padding
            setExtraOffsets(padding.left, 0f, 0f, padding.bottom)
            legend.isWordWrapEnabled = false
            onChartGestureListener = ChartGestureListener(this@LineChart, context)
            // Returning false lets touches carry on to the chart's own handling, which drives the
            // highlight and gesture listeners.
            setOnTouchListener { _, _ -> false }
            setOnChartValueSelectedListener(LineChartValueListener(this@LineChart, context))
        }
    }

    //region Private Methods
    private fun XAxis.setup() {
        position = XAxis.XAxisPosition.BOTTOM
        textColor = ColorResolver.getColor(context, R.color.primarySystem)
        typeface = FontLoader.loadFont(context, R.font.bold)
        axisLineColor = ColorResolver.getColor(context, R.color.primarySystem)
        axisLineWidth = 1f
    }

    private fun YAxis.setup() {
        textColor = ColorResolver.getColor(context, R.color.primarySystem)
        gridColor = ColorResolver.getColor(context, R.color.tertiarySystem)
        typeface = FontLoader.loadFont(context, R.font.bold)
        axisLineColor = ColorResolver.getColor(context, R.color.tertiarySystem)
    }

    fun refreshChartData() {
        binding.chart.apply {
            // Empty entries clear the chart so that its empty state shows. Otherwise the circle
            // set is added only when circle entries exist.
            data = when {
                entries.isEmpty() -> null
                circleEntries.isEmpty() -> LineData(lineDataSet)
                else -> LineData(lineDataSet, circleDataSet)
            }
            binding.noDataText.visibility = when {
                entries.isNotEmpty() -> GONE
                else -> VISIBLE
            }
            invalidate()
        }
    }

    fun applyConfiguration() {
        binding.chart.clear()
        binding.chart.setNoDataText("")
        configuration.emptyMessage?.let { binding.noDataText.text = it }
        // Dates become x values in whole seconds: an entry at 90_500 ms maps to x = 90f, because
        // the integer division truncates.
        lineDataSet = LineDataSet(entries.map { Entry((it.date.time / 1000).toFloat(), it.value) }, "DataSetLineChart")

        configuration.forceLabelCount?.let {
            // Passing true forces exactly this many labels, spaced evenly rather than on
            // granularity steps.
            binding.chart.xAxis.setLabelCount(it.toInt(), true)
        }
        binding.chart.axisRight.valueFormatter = CurrencyAxisFormatter(configuration.isXAxisShortFormat)
        binding.chart.xAxis.valueFormatter = DateAxisFormatter(configuration.lineChartPeriod)
        configuration.lineChartPeriod.granularity?.let {
            binding.chart.xAxis.granularity = it.toFloat()
        }
        // Hiding the y axis also makes the vertical grid lines transparent and disables the right
        // axis, which carries the currency labels.
        binding.chart.xAxis.gridColor = when {
            configuration.isYAxisHidden -> Color.TRANSPARENT
            else -> ColorResolver.getColor(context, R.color.tertiarySystem)
        }
        binding.chart.axisRight.isEnabled = !configuration.isYAxisHidden
        lineDataSet?.apply {
            colors = listOf(ColorResolver.getColor(context, R.color.primarySystem))
            setDrawVerticalHighlightIndicator(true)
            setDrawHorizontalHighlightIndicator(false)
            highLightColor = ColorResolver.getColor(context, R.color.primarySystem)
            highlightLineWidth = 3f
            setDrawCircles(false)
            lineWidth = 2f
            setDrawValues(false)
            // An alpha of 45 out of 255 keeps the gradient fill faint under the line.
            fillAlpha = 45
            fillDrawable = gradientDrawable
            setDrawFilled(true)
        }
        // This runs last so that the chart receives the data set only after all the styling above
        // is applied.
        refreshChartData()
    }
    //endregion
}
