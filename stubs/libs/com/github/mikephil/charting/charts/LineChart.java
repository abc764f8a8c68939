// Stand-in for MPAndroidChart (not served by the registry), written from the app's calls:
// draws each line data set as a polyline scaled into the view, with its fill, the icons of its
// entries and the highlighted x as a vertical line; a tap or drag highlights the entry nearest in
// x and tells the listeners.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;

public class LineChart extends BarLineChartBase<LineData> {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minX, maxX, minY, maxY;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDataChanged() {
        minX = Float.MAX_VALUE;
        maxX = -Float.MAX_VALUE;
        minY = Float.MAX_VALUE;
        maxY = -Float.MAX_VALUE;
        if (mData == null) {
            return;
        }
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
    }

    private float toPixelX(RectF area, float x) {
        return maxX > minX ? area.left + (x - minX) / (maxX - minX) * area.width() : area.centerX();
    }

    private float toPixelY(RectF area, float y) {
        // The y range fits the data exactly, while the library's y axis adds 10% space above and
        // below by default.
        return maxY > minY ? area.bottom - (y - minY) / (maxY - minY) * area.height() : area.centerY();
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF area = getContentRect();
        float density = getResources().getDisplayMetrics().density;
        if (getXAxis().isEnabled()) {
            axisPaint.setColor(getXAxis().getAxisLineColor());
            axisPaint.setStrokeWidth(getXAxis().getAxisLineWidth() * density);
            // This line is drawn at the bottom whatever the axis position, while the library's x
            // axis sits at the top by default.
            canvas.drawLine(area.left, area.bottom, area.right, area.bottom, axisPaint);
        }
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntries().get(i);
                float px = toPixelX(area, e.getX());
                float py = toPixelY(area, e.getY());
                if (i == 0) {
                    line.moveTo(px, py);
                } else {
                    line.lineTo(px, py);
                }
            }
            if (set.isDrawFilledEnabled() && set.getEntryCount() > 1) {
                Entry first = set.getEntries().get(0);
                Entry last = set.getEntries().get(set.getEntryCount() - 1);
                Path fill = new Path(line);
                fill.lineTo(toPixelX(area, last.getX()), area.bottom);
                fill.lineTo(toPixelX(area, first.getX()), area.bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) area.left, (int) area.top, (int) area.right, (int) area.bottom);
                    drawable.setAlpha(set.getFillAlpha());
                    drawable.draw(canvas);
                    canvas.restore();
                }
            }
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(set.getColor(0));
            linePaint.setStrokeWidth(set.getLineWidth() * density);
            // Circles and value labels are never drawn, though the library draws both by default.
            canvas.drawPath(line, linePaint);
            for (Entry e : set.getEntries()) {
                Drawable icon = e.getIcon();
                // Icons show even with draw icons off, and are sized to at least a 12 dp square
                // rather than at their intrinsic size as in the library.
                if (icon != null) {
                    int half = Math.max(icon.getIntrinsicWidth(), (int) (12 * density)) / 2;
                    int cx = (int) toPixelX(area, e.getX());
                    int cy = (int) toPixelY(area, e.getY());
                    icon.setBounds(cx - half, cy - half, cx + half, cy + half);
                    icon.draw(canvas);
                }
            }
        }
        if (mIndicesToHighlight != null && !mData.getDataSets().isEmpty()) {
            // Only the first set's vertical line is drawn, while the library uses the highlighted
            // set and also draws the horizontal line.
            LineDataSet set = mData.getDataSets().get(0);
            if (set.isVerticalHighlightIndicatorEnabled()) {
                linePaint.setColor(set.getHighLightColor());
                linePaint.setStrokeWidth(set.getHighlightLineWidth() * density);
                float px = toPixelX(area, mIndicesToHighlight[0].getX());
                canvas.drawLine(px, area.top, px, area.bottom, linePaint);
            }
        }
    }

    /** The entry of the first data set nearest in x to this pixel, within the highlight distance. */
    private Entry entryAt(float pixelX) {
        if (isEmpty() || mData.getDataSets().isEmpty()) {
            return null;
        }
        RectF area = getContentRect();
        Entry nearest = null;
        float best = Float.MAX_VALUE;
        for (Entry e : mData.getDataSets().get(0).getEntries()) {
            float distance = Math.abs(toPixelX(area, e.getX()) - pixelX);
            if (distance < best) {
                best = distance;
                nearest = e;
            }
        }
        return best <= getMaxHighlightDistance() ? nearest : null;
    }

    private void highlightAt(float pixelX) {
        Entry e = entryAt(pixelX);
        if (e == null) {
            highlightValues(null);
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
            return;
        }
        Highlight h = new Highlight(e.getX(), e.getY(), 0);
        highlightValues(new Highlight[] {h});
        if (mSelectionListener != null) {
            mSelectionListener.onValueSelected(e, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled() || isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                }
                // A second tap on the same entry keeps it highlighted, while the library clears
                // it.
                if (isHighlightPerTapEnabled()) {
                    highlightAt(event.getX());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isHighlightPerDragEnabled()) {
                    highlightAt(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.SINGLE_TAP);
                }
                return true;
            default:
                return true;
        }
    }
}
