/*
 * Resets the line chart's hover state when a touch gesture ends; every other gesture callback is
 * empty. On end it clears the circle entries, recolors the line data set to the primary color,
 * removes the chart's highlight, rebuilds the circle data set, and finally tells the hover
 * listener, if one is set, that nothing is hovered by passing null for both values.
 */
package app.chart2;

import android.content.Context;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.pelnenex.androlinxo.platypus3000.R;
import com.pelnenex.androlinxo.platypus3000.charts.line.generic.LineChart;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import compat.ColorResolver;

public class ChartGestureListener implements OnChartGestureListener {

	public final LineChart lineChart;
	public final Context context;

	public ChartGestureListener(LineChart lineChart, Context context) {
		this.lineChart = lineChart;
		this.context = context;
	}

	@Override
	public void onChartGestureEnd(MotionEvent event, ChartTouchListener.ChartGesture gesture) {
		// Cleared before the circle data set is rebuilt further down.
		lineChart.circleEntries = CollectionsKt.emptyList();
		BaseDataSet dataSet = lineChart.lineDataSet;
		// When no line data set exists, only the recolor is skipped; the highlight and circle
		// reset still run.
		if (dataSet != null) {
			List colors = CollectionsKt.listOf(ColorResolver.getColor(context, R.color.primarySystem));
			dataSet.setColors(colors);
		}
		// In MPAndroidChart, passing null clears all highlighted values.
		lineChart.binding.chart.highlightValues(null);
		LineChart.Companion.createCircleDataSet(lineChart);
		Function2<Float, Float, Unit> onHoverOnChartListener = lineChart.getOnHoverOnChartListener();
		if (onHoverOnChartListener != null) {
			// Null for both coordinates stands for no hovered point.
			onHoverOnChartListener.invoke(null, null);
		}
	}

	@Override
	public void onChartGestureStart(MotionEvent event, ChartTouchListener.ChartGesture gesture) {

	}

	@Override
	public void onChartLongPressed(MotionEvent event) {

	}

	@Override
	public void onChartDoubleTapped(MotionEvent event) {

	}

	@Override
	public void onChartSingleTapped(MotionEvent event) {

	}

	@Override
	public void onChartFling(MotionEvent event, MotionEvent secondEvent, float velocityX, float velocityY) {

	}

	@Override
	public void onChartScale(MotionEvent event, float scaleX, float scaleY) {

	}

	@Override
	public void onChartTranslate(MotionEvent event, float dX, float dY) {

	}
}
