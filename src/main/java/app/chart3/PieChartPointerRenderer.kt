/*
 * Extends the pie chart renderer so that, after the base extras are drawn, a filled triangle
 * pointing up sits at the horizontal centre of the chart, with its base at the circle box height.
 * The paint is set up once in init, while the path and both size fields are rebuilt on every draw.
 */
package app.chart3

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import compat.ColorResolver
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.renderer.PieChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.pelnenex.androlinxo.platypus3000.R

class PieChartPointerRenderer(
    chart: PieChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
) : PieChartRenderer(chart, animator, viewPortHandler) {
    private val pointerPaint = Paint()
    private val pointerPath = Path()
    /**
     * Sizes are converted from dp once, so at density 3 the base is 78 px wide and the triangle is
     * 30 px tall.
     */
    private val pointerHalfWidth = Utils.convertDpToPixel(13.0f)
    private val pointerHeight = Utils.convertDpToPixel(10.0f)

    private var chartWidth = 0f
    private var circleHeight = 0f

    init {
        pointerPaint.setColor(ColorResolver.getColor(chart.context, R.color.quaternarySystem))
        pointerPaint.style = Paint.Style.FILL
        pointerPaint.isAntiAlias = true
    }

    // Draws a small upward triangle centred horizontally at the bottom of the circle box
    override fun drawExtras(c: Canvas?) {
        // The base extras are drawn first, so the triangle is painted over them.
        super.drawExtras(c)
        circleHeight = mChart.getCircleBox().height()
        chartWidth = mViewPortHandler.chartWidth
        pointerPath.reset()
        pointerPath.moveTo(chartWidth / 2 - pointerHalfWidth, circleHeight)
        pointerPath.lineTo(chartWidth / 2, circleHeight - pointerHeight)
        pointerPath.lineTo(chartWidth / 2 + pointerHalfWidth, circleHeight)
        pointerPath.close()
        c?.drawPath(pointerPath, pointerPaint)
    }
}
