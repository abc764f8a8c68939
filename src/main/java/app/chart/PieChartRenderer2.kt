package app.chart

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.renderer.PieChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import compat.ColorResolver
import com.pelnenex.androlinxo.components.R

/**
 * Pie renderer that also draws the pointer of the selected slice: a small triangle at the top of
 * the circle (indexPosition 0), or at its bottom (any other value), where PelnenexPieChart turns
 * the selected slice.
 */
class PieChartRenderer2(
    chart: PieChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val indexPosition: Int
) : PieChartRenderer(chart, animator, viewPortHandler) {

    private val pointerPaint = Paint().apply {
        color = ColorResolver.getColor(chart.context, R.color.quaternarySystem)
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private val pointerPath = Path()
    private val pointerHalfWidth = Utils.convertDpToPixel(13.0f)
    private val pointerHeight = Utils.convertDpToPixel(10.0f)

    override fun drawExtras(c: Canvas) {
        super.drawExtras(c)
        val box = mChart.circleBox
        val centerX = box.centerX()
        pointerPath.reset()
        if (indexPosition == 0) {
            // Pointing down into the circle from its top edge.
            pointerPath.moveTo(centerX - pointerHalfWidth, box.top)
            pointerPath.lineTo(centerX + pointerHalfWidth, box.top)
            pointerPath.lineTo(centerX, box.top + pointerHeight)
        } else {
            // Pointing up into the circle from its bottom edge.
            pointerPath.moveTo(centerX - pointerHalfWidth, box.bottom)
            pointerPath.lineTo(centerX + pointerHalfWidth, box.bottom)
            pointerPath.lineTo(centerX, box.bottom - pointerHeight)
        }
        pointerPath.close()
        c.drawPath(pointerPath, pointerPaint)
    }
}
