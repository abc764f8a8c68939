/*
 * Wraps a pie chart from the MPAndroidChart library, plus a text view, in an inflated layout and
 * turns taps into stepping through the slices. The constructor reads the styled attributes and
 * configures the chart. setEntries then builds the data set from percentages and colors, and
 * selects slice 0. Each selection spins the chart so that the middle of the chosen slice faces a
 * fixed angle, stores the index in selectedSlice, and notifies the ChartSliceListener when the
 * index changes. selectNextSlice runs on each touch release and cycles through the entries,
 * wrapping back to 0.
 */
package com.pelnenex.androlinxo.components.ui.charts.piechart

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import app.chart.ChartSliceListener
import app.chart.LayoutChangeHandler
import app.chart.PieChartRenderer2
import app.chart.ValueSelectedHandler
import compat.ColorResolver
import logging.AppLogger
import app.viewholder.ChartTextHolder

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.pelnenex.androlinxo.components.R

class PelnenexPieChart(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    companion object {
        private const val ZERO = 0
    }
    /**
     * Public list that setEntries appends to. selectNextSlice uses its size to find the last
     * index.
     */
    val entries: ArrayList<PieEntry> = arrayListOf()
    /**
     * Index last passed to selectSlice. It starts at 0, so the first selectSlice(0) does not
     * notify the listener.
     */
    private var selectedSlice: Int = 0

    /**
     * Pixel size read from a dimension resource, used when the styled attribute is absent.
     */
    private var currentValueExtraTopOffset = ZERO
    private var extraBottomOffset: Float = 0f

    private var actionListener: ChartSliceListener? = null
    private var holeRadius: Float = 0f
    /**
     * A value of 0 aims the selected slice at 270 degrees and any other value at 90. It is also
     * passed to the renderer.
     */
    private var indexPosition:Int = 0

    private val binding: ChartTextHolder

    /**
     * The getter builds a new handler on every read and hands it the current value of
     * selectedSlice. It is read once in init, when that value is still 0.
     */
    private val onChartValueSelectedListener: OnChartValueSelectedListener
        get() = ValueSelectedHandler(selectedSlice, this)

    /**
     * Returning true consumes every touch event, so the chart's own onTouchEvent never runs. Only
     * a finger release reacts, by advancing the selection.
     */
    private val onTouchListenerImpl: View.OnTouchListener
        get() = View.OnTouchListener { v, event ->
            when (event!!.action) {
                MotionEvent.ACTION_UP -> {
                    selectNextSlice()
                }
            }
            true
        }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.pelnenex_pie_chart, this , false)
            .also { addView(it) }
        binding =  ChartTextHolder.bind(view)
        currentValueExtraTopOffset = resources?.getDimensionPixelSize(R.dimen.default_currentvalue_extraTopOffset) ?: ZERO
        // These defaults match the fallback values used when the attributes are read below.
        extraBottomOffset = 25f
        holeRadius = 60f

        attrs?.also {
            it-> context?.obtainStyledAttributes(it, R.styleable.PelnenexPieChart)?.also { pieChartAttributes ->
                with(pieChartAttributes) {
                    currentValueExtraTopOffset = getDimensionPixelSize(
                        R.styleable.PelnenexPieChart_piechart_currentValueExtraTopOffset, this@PelnenexPieChart.resources?.getDimensionPixelSize(
                            R.dimen.default_currentvalue_extraTopOffset) ?: ZERO
                    )
                    extraBottomOffset = getInteger(R.styleable.PelnenexPieChart_piechart_extraBottomOffset, 25).toFloat()
                    holeRadius = getInteger(R.styleable.PelnenexPieChart_piechart_holeRaduisCompletePie, 60).toFloat()
                    getBoolean(R.styleable.PelnenexPieChart_piechart_arrowVisibility,true)
                    indexPosition = getInteger(R.styleable.PelnenexPieChart_piechart_indexPosition, 0)
                    // When no attribute is given, the chart's no-data text is set to an empty
                    // string.
                    getString(R.styleable.PelnenexPieChart_piechart_noDataText)?.also { noData->
                        binding.chart.setNoDataText(noData)
                    }?:run {binding.chart.setNoDataText("")}
                    binding.chart.setNoDataTextColor(getColor(R.styleable.PelnenexPieChart_piechart_noDataTextColor, ColorResolver.getColor(context, R.color.primarySystem)))
                }
                // The TypedArray is recycled only after every value has been read from it.
                pieChartAttributes.recycle()


            }
        }


        binding.chart.apply {
            setTransparentCircleAlpha(255)
            setUsePercentValues(true)
            description.isEnabled = false
            setDrawEntryLabels(false)
            setEntryLabelTypeface(Typeface.create("Bold", Typeface.BOLD))

            setOnChartValueSelectedListener(onChartValueSelectedListener)
            setOnTouchListener(onTouchListenerImpl)

            legend.isEnabled = false

            // The bottom offset is applied only when it is non-zero, so a value of 0 leaves the
            // chart's own default.
            if (this@PelnenexPieChart.extraBottomOffset != 0f) {
                setExtraBottomOffset(this@PelnenexPieChart.extraBottomOffset)
            }

            // The custom renderer replaces the default one before the hole is configured.
            renderer = PieChartRenderer2(this, animator, viewPortHandler, indexPosition)
            invalidate()

            setHoleRadius(this@PelnenexPieChart.holeRadius)
            isDrawHoleEnabled = true
            setHoleColor(ColorResolver.getColor(this.context, R.color.quaternarySystem))
        }

    }


    fun selectSlice(index: Int) {
        val sliceAngles = binding.chart.absoluteAngles
        val sliceAngle = binding.chart.drawAngles
        val rotationAngle = binding.chart.rotationAngle
        // absoluteAngles holds each slice's cumulative end angle, so subtracting half its draw
        // angle gives the slice's middle. For example, with shares of 25 and 75, index 0 has end
        // 90 and width 90, so the middle is 45 and the target is 270 − 45 = 225.
        val sliceToAngle = (if (indexPosition == 0) 270 else 90) - (sliceAngles[index] - sliceAngle[index]/2)
        val AnimateToAngle = sliceToAngle
        AppLogger.logger.info(rotationAngle.toString())
        AppLogger.logger.info(AnimateToAngle.toString())
        val diff = rotationAngle - AnimateToAngle
        AppLogger.logger.info(diff.toString())
        var toAngle = AnimateToAngle
        // Shifting the target by 360 keeps the spin under half a turn. For example, from rotation
        // 0 toward 225 the diff is −225, so the spin goes to −135 instead.
        if (diff > 180f) {
            toAngle += 360f
        } else if (diff < -180f) {
            toAngle -= 360f
        }

        binding.chart.spin(400, rotationAngle, toAngle, Easing.EaseInOutQuad)

        if (selectedSlice != index) {
            actionListener?.onSliceChanged(index)
        }

        selectedSlice = index
    }

    fun setEntries(percentEntries: DoubleArray, pieChartColors: IntArray) {
        val colors = pieChartColors.toMutableList()

        val quota = pieChartColors.size

        // With no colors or no values, the tap listener is removed and the chart's data is left
        // untouched.
        if (quota == 0 || percentEntries.isEmpty()) {
            binding.chart.setOnTouchListener(null)
            return
        } else {
            binding.chart.setOnTouchListener(onTouchListenerImpl)
        }

        // The data set cycles through the colors, so a remainder of 1 would give the last slice
        // colors[0], the same color as the first slice, which it touches. For example, with 3
        // colors and 4 values, the added colors[1] colors the last slice instead.
        val badge = percentEntries.size % pieChartColors.size

        if (badge == 1) {
            colors.add(colors[1])
        }

        percentEntries.forEach { percentEntry ->
            entries.add(PieEntry(percentEntry.toFloat()))
        }

        val dataset = PieDataSet(entries, "").apply {
            setColors(colors)
            setDrawIcons(false)
            setDrawValues(false)
            selectionShift = 0f
        }

        val data = PieData(dataset).apply {
            setValueFormatter(PercentFormatter())
        }

        binding.chart.apply {
            setData(data)
        }

        // The chart spins to slice 0 right after the data is set.
        selectSlice(0)

        binding.chart.let {
            // Once the chart is laid out, its geometry can be read now, so it is redrawn at once
            // as LayoutChangeHandler does. Otherwise the work waits for a layout pass.
            if (it.isLaidOut() && !it.isLayoutRequested()) {
                invalidate()
            } else {
                it.addOnLayoutChangeListener(LayoutChangeHandler(this))
            }
        }

    }

    fun  selectNextSlice() {
        if (entries.size > 0) {
            // After the last index the selection wraps around to 0.
            val index = entries.size - 1
            if (selectedSlice == index) {
                selectSlice(0)
            } else {
                selectSlice(selectedSlice + 1)
            }
        }
    }

    fun setActionListener(listener: ChartSliceListener) {
        actionListener = listener
    }

    fun setCenterText(message:SpannableStringBuilder) {

        binding.chart.apply {
            // The center text may take up 90 percent of the hole radius.
            setCenterTextRadiusPercent(90f)
            setCenterText(message)
            invalidate()

        }

    }

    fun setNoDataText(message:String){
        binding.chart.setNoDataText(message)
    }

    fun setSlicePercent(message:SpannableStringBuilder) {
        // Sets the text view that sits next to the chart, not the chart itself.
        binding.textView.setText(message)
    }
}
