// Stand-in for MPAndroidChart (not served by the registry), written from the app's calls:
// draws each slice as an arc of its share of the total, in its data set's colours, turned by
// the rotation angle, then the hole, the centre text and the renderer's extras.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.renderer.PieChartRenderer;

public class PieChart extends PieRadarChartBase<PieData> {
    private float[] drawAngles = new float[0];
    private float[] absoluteAngles = new float[0];
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private PieChartRenderer renderer;
    private float holeRadius = 50f;
    private boolean drawHole = true;
    private boolean drawSlicesUnderHole;
    private boolean drawCenterText = true;
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private Typeface entryLabelTypeface;
    private int transparentCircleAlpha = 100;
    private CharSequence centerText = "";
    private float centerTextRadiusPercent = 100f;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        holePaint.setColor(Color.WHITE);
        centerTextPaint.setTextSize(12f * getResources().getDisplayMetrics().density);
        renderer = new PieChartRenderer(this, getAnimator(), getViewPortHandler());
    }

    @Override
    protected void onDataChanged() {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        int count = set == null ? 0 : set.getEntryCount();
        drawAngles = new float[count];
        absoluteAngles = new float[count];
        float total = 0f;
        for (int i = 0; i < count; i++) {
            total += Math.abs(set.getEntries().get(i).getValue());
        }
        float sum = 0f;
        for (int i = 0; i < count; i++) {
            PieEntry entry = set.getEntries().get(i);
            drawAngles[i] = total == 0f ? 0f : Math.abs(entry.getValue()) / total * 360f;
            sum += drawAngles[i];
            absoluteAngles[i] = sum;
        }
    }

    /** The sweep of each slice, in degrees. */
    public float[] getDrawAngles() {
        return drawAngles;
    }

    /** The angle at which each slice ends, counted from the rotation angle. */
    public float[] getAbsoluteAngles() {
        return absoluteAngles;
    }

    /** The square the circle is drawn in. */
    public RectF getCircleBox() {
        RectF area = getContentRect();
        // The radius is not reduced by the set's selection shift, as the library's circle box is,
        // and selected slices are never shifted out.
        float r = getRadius();
        return new RectF(area.centerX() - r, area.centerY() - r, area.centerX() + r, area.centerY() + r);
    }

    public PieChartRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(PieChartRenderer renderer) {
        this.renderer = renderer;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    /** The hole's radius in percent of the chart's radius. */
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holePaint.setColor(color);
    }

    public void setDrawSlicesUnderHole(boolean enabled) {
        this.drawSlicesUnderHole = enabled;
    }

    public void setTransparentCircleAlpha(int alpha) {
        this.transparentCircleAlpha = alpha;
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        this.entryLabelTypeface = typeface;
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterTextRadiusPercent(float percent) {
        this.centerTextRadiusPercent = percent;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        RectF box = getCircleBox();
        float start = getRotationAngle();
        for (int i = 0; i < drawAngles.length; i++) {
            slicePaint.setColor(set.getColor(i));
            // Percent values, entry labels and their typeface, the transparent circle and slices
            // under the hole are stored but never used in drawing.
            canvas.drawArc(box, start + absoluteAngles[i] - drawAngles[i], drawAngles[i], true, slicePaint);
        }
        float holePixels = getRadius() * holeRadius / 100f;
        if (drawHole) {
            canvas.drawCircle(box.centerX(), box.centerY(), holePixels, holePaint);
        }
        if (drawCenterText && centerText.length() > 0) {
            int width = (int) (2 * (drawHole ? holePixels : getRadius()) * centerTextRadiusPercent / 100f);
            if (width > 0) {
                StaticLayout layout = StaticLayout.Builder
                        .obtain(centerText, 0, centerText.length(), centerTextPaint, width)
                        .setAlignment(Layout.Alignment.ALIGN_CENTER)
                        .build();
                canvas.save();
                canvas.translate(box.centerX() - width / 2f, box.centerY() - layout.getHeight() / 2f);
                layout.draw(canvas);
                canvas.restore();
            }
        }
        // Slices, hole and centre text are drawn here, so a renderer set by setRenderer only adds
        // its extras, while in the library the renderer draws the whole chart, hole and centre
        // text included.
        if (renderer != null) {
            renderer.drawExtras(canvas);
        }
    }
}
