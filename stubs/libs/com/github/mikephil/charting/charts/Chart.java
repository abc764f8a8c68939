// Stand-in for MPAndroidChart (not served by the registry), written from the app's calls:
// the base of a chart view: its data, offsets, no-data text, listeners and touch highlight.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final ChartAnimator animator = new ChartAnimator();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private String noDataText = "No chart data available.";
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    private float maxHighlightDistance = 500f;
    protected Highlight[] mIndicesToHighlight;
    protected OnChartValueSelectedListener mSelectionListener;
    protected OnChartGestureListener mGestureListener;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        noDataPaint.setColor(Color.rgb(247, 189, 51));
        noDataPaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setTextSize(12f * getResources().getDisplayMetrics().density);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        onDataChanged();
        invalidate();
    }

    /** Called after the data changed, before the next draw. */
    protected void onDataChanged() {
    }

    /** Drops the data and the highlight. */
    public void clear() {
        setData(null);
    }

    protected boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataPaint.setColor(color);
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    public void setExtraBottomOffset(float offset) {
        offsetBottom = offset;
    }

    /** The area left for the data once the extra offsets (in dp) are taken off. */
    protected RectF getContentRect() {
        float density = getResources().getDisplayMetrics().density;
        return new RectF(getPaddingLeft() + offsetLeft * density, getPaddingTop() + offsetTop * density,
                getWidth() - getPaddingRight() - offsetRight * density,
                getHeight() - getPaddingBottom() - offsetBottom * density);
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTap = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTap;
    }

    public void setMaxHighlightDistance(float distance) {
        this.maxHighlightDistance = distance;
    }

    public float getMaxHighlightDistance() {
        return maxHighlightDistance;
    }

    /**
     * This class only stores the listener and has no touch handling, unlike MPAndroidChart, where
     * a tap that highlights a value reports it to this listener.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.mSelectionListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        this.mGestureListener = listener;
    }

    /** Highlights these values; null highlights none. Listeners are not told. */
    public void highlightValues(Highlight[] highlights) {
        mIndicesToHighlight = highlights == null || highlights.length == 0 ? null : highlights;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Here data with zero entries also counts as empty and shows the no-data text.
        // MPAndroidChart shows that text only when the data is null.
        if (isEmpty()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, noDataPaint);
            }
            return;
        }
        // This stub hands the canvas to drawData, unlike MPAndroidChart, whose renderers draw the
        // axes, grid, values and highlights.
        drawData(canvas);
    }

    /** Draws the data with plain shapes. */
    protected abstract void drawData(Canvas canvas);
}
