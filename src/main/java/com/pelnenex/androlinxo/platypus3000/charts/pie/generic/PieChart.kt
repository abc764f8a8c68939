/*
 * Wraps a donut-style MPAndroidChart pie inside a ConstraintLayout inflated from a layout,
 * together with a legend label, a "next slice" button and a centre button. Callers set entries and
 * mode and then call updateChart, which rebuilds one slice per entry and configures the chart for
 * Basic or Standard mode. It ends with spinToSlice(0), which rotates the chart so the chosen
 * slice's middle sits at the 90-degree rotation position and writes that slice's title, subtitle
 * and percentage. The selectedSlice index is shared state: the next-slice button advances it, the
 * centre button re-spins to it, and spinToSlice overwrites it.
 */
package com.pelnenex.androlinxo.platypus3000.charts.pie.generic

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.pelnenex.androlinxo.platypus3000.R
import java.text.DecimalFormat
import kotlin.math.roundToInt
import app.layout.bindings.PieChartBinding
import app.chart3.NoDataEntryModel
import app.chart3.PieChartDataEntryModel
import piechart.PieChartMode
import app.chart3.PieChartPointerRenderer

class PieChart @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) :
    ConstraintLayout(context, attributeSet) {

    private val binding: PieChartBinding

    /**
     * Cleared to null whenever Basic mode is applied in updateChart.
     */
    var onCenterClicked: ((index: Int) -> Unit)? = null

    /**
     * Index into entries of the slice whose text is shown in the centre; it wraps back to 0 after
     * the last entry.
     */
    private var selectedSlice: Int = 0

    /**
     * Assigning a new list changes nothing on screen until updateChart is called, but
     * setCenterText reads it at once.
     */
    var entries: List<PieChartDataEntryModel> = listOf()

    var mode: PieChartMode = PieChartMode.Basic

    /**
     * One reusable buffer, emptied at the start of every updateChart call so old slices never
     * linger.
     */
    private val pieEntries = arrayListOf<PieEntry>()


    /**
     * Each read of this getter builds a new listener, and both callbacks are empty.
     */
    private val onChartValueSelectedListener: OnChartValueSelectedListener
        get() = object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {}

            override fun onNothingSelected() {}
        }

    /**
     * Returns false so the touch is not consumed and the view goes on to handle the event itself.
     */
    @get:SuppressLint("ClickableViewAccessibility")
    private val onTouchListenerImpl
        get() = OnTouchListener { v, event -> false }

    init {
        // Inflated without attaching so the same root view can be added and then bound.
        val inflate = LayoutInflater.from(context).inflate(
            R.layout.pie_chart_default_layout,
            this,
            false
        )
        addView(inflate)
        binding = PieChartBinding.bind(inflate)
        binding.pieChart.apply {
            setTransparentCircleAlpha(255)
            setUsePercentValues(true)
            description.isEnabled = false
            setDrawEntryLabels(false)
            setOnChartValueSelectedListener(onChartValueSelectedListener)
            setOnTouchListener(onTouchListenerImpl)
            legend.isEnabled = false
            // A percentage of the chart radius; updateChart reads it back to size the centre
            // button.
            holeRadius = 80f
            isDrawHoleEnabled = true
            setDrawSlicesUnderHole(false)
        }

        binding.nextSlicePieChart.apply {
            image = ContextCompat.getDrawable(this.context, R.drawable.ic_recycler)
            imageTintColor = ContextCompat.getColor(this.context, R.color.primarySystem)
            canvasColor = ContextCompat.getColor(this.context, R.color.tertiarySystem)
            setOnClickListener {
                binding.pieChart.apply {
                    //Rotate by half the amount to match the center of the tapped slice

                    val absoluteAngles = absoluteAngles
                    val drawAngles = drawAngles
                    val rotationAngle = rotationAngle
                    // With three entries the index runs 0, 1, 2 and then back to 0.
                    if (selectedSlice < entries.lastIndex) {
                        selectedSlice += 1
                    } else {
                        selectedSlice = 0
                    }
                    // The angle is read for the slice that the index has just advanced to, the one
                    // that the centre text names below.
                    val drawAngle = drawAngles[selectedSlice] / 2
                    val angle = absoluteAngles[selectedSlice] - drawAngle
                    val newRotation: Float = (90 - angle)
                    // A gap of more than half a turn is shifted by 360 so the spin takes the
                    // shorter way, e.g. from 300 to a target of 30 the gap is 270, so the chart
                    // spins to 390, 90 degrees forward.
                    val snapAnimationDelta = rotationAngle - newRotation

                    if (snapAnimationDelta > 180) {
                        spin(
                            400,
                            rotationAngle,
                            360 + newRotation,
                            Easing.EaseInOutQuad
                        )
                    } else if (snapAnimationDelta < -180) {
                        spin(
                            400,
                            rotationAngle,
                            -360 + newRotation,
                            Easing.EaseInOutQuad
                        )
                    } else {
                        spin(
                            400,
                            rotationAngle,
                            newRotation,
                            Easing.EaseInOutQuad
                        )
                    }
                    // Guards the lookups in setCenterText, which index entries directly.
                    if (entries.isNotEmpty()) {
                        setCenterText(selectedSlice)
                    }
                }
            }
        }
    }

    /**
     * Builds the centre text as a blank line, the title, then the subtitle, with the entry's
     * colour over all of it. It also colours the legend and sets its text to the slice's share of
     * the total weight. index must be valid for entries.
     */
    private fun setCenterText(index: Int) {
        binding.pieChart.setCenterTextRadiusPercent(90f)
        val builder = SpannableStringBuilder()
        val titleSpacing = "\n" + entries[index].title + "\n"
        builder.append(titleSpacing)
            .setSpan(
                TextAppearanceSpan(
                    context, R.style.TextStyle_SmallTitle_Em
                ),
                0, titleSpacing.length, 0
            )
        // The subtitle span starts where the title text ends.
        val startSubTitle = titleSpacing.length
        val subTitleSpacing = entries[index].subTitle + "\n"
        builder.append(subTitleSpacing)
            .setSpan(
                TextAppearanceSpan(
                    context, R.style.TextStyle_BigAmount_Em
                ),
                startSubTitle, startSubTitle + subTitleSpacing.length, 0
            )
        // A single colour span over the whole built text, applied on top of the two style spans.
        builder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(context, entries[index].textColor)
            ),
            0, startSubTitle + subTitleSpacing.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.pieChart.setCenterText(builder)
        binding.legendView.setTextColor(
            ContextCompat.getColor(context, entries[index].textColor)
        )

        // The entry's weight divided by the sum of all weights, times 100.
        val slicePercent = (entries[index].weight / entries.sumOf { it.weight }) * 100
        // "#.##" keeps at most two decimals and drops trailing zeros, so 50 becomes "50 %".
        val formatedPercent = DecimalFormat("#.##").format(slicePercent)
        binding.legendView.text = "$formatedPercent %"

        binding.pieChart.invalidate()
    }

    private fun setNoDataValues(noDataEntryModel: NoDataEntryModel) {
        binding.pieChart.setNoDataText("No Data")
        val cta = ContextCompat.getColor(context, noDataEntryModel.textColor)
        binding.pieChart.setNoDataTextColor(cta)
    }

    /**
     * Reads the chart's per-slice angle arrays, so data must already be set and index must fall
     * inside them and inside entries. Example: slices of 120 and 240 degrees give absolute angles
     * 120 and 360; for index 0 the middle is at 120 - 60 = 60, so the target rotation is 90 - 60 =
     * 30.
     */
    fun spinToSlice(index: Int) {
        with(binding.pieChart) {
            val absoluteAngles = absoluteAngles
            val drawAngles = drawAngles
            val rotationAngle = rotationAngle
            val drawAngle = drawAngles[index] / 2
            val angle = absoluteAngles[index] - drawAngle
            val newRotation: Float = (90 - angle)
            val snapAnimationDelta = rotationAngle - newRotation

            // Same shortest-way rule as the next-slice button.
            if (snapAnimationDelta > 180) {
                spin(
                    400,
                    rotationAngle,
                    360 + newRotation,
                    Easing.EaseInOutQuad
                )
            } else if (snapAnimationDelta < -180) {
                spin(
                    400,
                    rotationAngle,
                    -360 + newRotation,
                    Easing.EaseInOutQuad
                )
            } else {
                spin(
                    400,
                    rotationAngle,
                    newRotation,
                    Easing.EaseInOutQuad
                )
            }
        }
        // Kept after the spin so the next-slice button and the centre button continue from this
        // slice.
        selectedSlice = index

        setCenterText(index)
    }

    /**
     * Clears the old data first, so an empty entries list leaves the chart with no data and hides
     * the legend and the next-slice button.
     */
    fun updateChart() = with(binding.pieChart) {
        pieEntries.clear()
        clear()

        if (entries.isEmpty()) {
            binding.legendView.isVisible = false
            binding.nextSlicePieChart.isVisible = false
        } else {

            when (val noData = mode) {
                is PieChartMode.Basic -> {
                    // Basic mode shows only the slices: no touch, no centre text, no legend and no
                    // next-slice button.
                    setTouchEnabled(false)

                    onCenterClicked = null
                    renderer = null
                    setDrawCenterText(false)

                    binding.legendView.isVisible = false
                    binding.nextSlicePieChart.isVisible = false
                }
                is PieChartMode.Standard -> {

                    // Standard mode takes its no-data text colour from the model it carries.
                    setNoDataValues(noDataEntryModel = noData.model)
                    setTouchEnabled(true)

                    binding.legendView.isVisible = true
                    // Cycling is only offered when there is more than one slice.
                    val iconVisibility = if (entries.size > 1) View.VISIBLE else View.GONE
                    binding.nextSlicePieChart.visibility = iconVisibility

                    val chartAnimator = animator
                    val viewPortHandler = viewPortHandler
                    renderer = PieChartPointerRenderer(this, chartAnimator, viewPortHandler)
                    setDrawCenterText(true)
                }
            }

            // Example: a hole radius of 80 and a chart radius of 200 px give 400 × 0.8 × 0.7 = 224
            // px for the square centre button.
            val holeRadiusPercent = holeRadius / 100
            val targetRadius =
                ((radius * 2) * holeRadiusPercent * 0.7).roundToInt()

            binding.button.apply {
                setWidth(targetRadius)
                setHeight(targetRadius)
                // Tapping the centre re-spins to the current slice and refreshes its text.
                setOnClickListener {

                    spinToSlice(selectedSlice)
                }
            }

            this@PieChart.setOnTouchListener(onTouchListenerImpl)


            setHoleColor(ContextCompat.getColor(this@PieChart.context, R.color.quaternarySystem))

            // One PieEntry per entry in the same order, so slice indices match entries indices.
            entries.map {
                pieEntries.add(PieEntry(it.weight.toFloat()))
            }

            val dataSet = PieDataSet(pieEntries, "").apply {
                // Colours are mapped in that same order.
                colors = this@PieChart.entries.map { it.sliceColor }
                setDrawIcons(false)
                setDrawValues(false)
                // Zero shift keeps a highlighted slice at the same size as the others.
                selectionShift = 0f
            }

            val data = PieData(dataSet).apply {
                setValueFormatter(PercentFormatter())
            }

            this.data = data
            // Assigning data above fills the angle arrays that spinToSlice reads, so this call has
            // to come after it; it also resets the selection to the first slice.
            spinToSlice(0)
        }
    }
}
