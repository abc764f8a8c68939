/*
 * Draws a donut chart of allocation slices in which each slice's arc is its amount's share of the
 * summed total. Setters store configuration and call recalculate. After a change to the slice
 * list, recalculate recomputes the total and the normalized start angle of the first slice, then
 * schedules a redraw. onDraw walks the slices clockwise from that start angle, advancing by
 * sliceAngle and building one annular sector path per slice. An empty list draws a dashed ring, a
 * null list draws nothing, and the view is always measured as a square.
 */
package com.pelnenex.androlinxo.featurebase.ui.budget.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.PieChartSlice;

import java.util.List;

import compat.ColorResolver;

/**
 * Generic pie chart (donut) for allocations.
 */
public class AllocationPieGraphView extends View {
    /**
     * Shared by both drawing branches, so onDraw sets stroke width, style and path effect again in
     * each branch before using it.
     */
    public final Paint paint;
    public List<PieChartSlice> slices;
    /**
     * Angle value of the first slice start of the whole chart.
     * A null angle has the x axis direction, angle values increase clockwise.
     */
    public float firstSliceStartAngle;
    /**
     * The base angle in degrees at which the first slice starts.
     */
    public float baseChartAngleOffset = -90;
    /**
     * The inner radius ratio consider the radius of the circle consider as 1
     */
    public float innerRadiusRatio = 0.65f;
    /**
     * Defines whether the first slice will be centered at 12 o'clock or not
     */
    public boolean centerInSlice = false;
    /**
     * Sum of the slice amounts, refreshed only by recalculate(true); sliceAngle divides by it, and
     * a zero total makes every slice angle 0.
     */
    public float totalValue;

    public AllocationPieGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Degrees spanned by slice n, or 0 for an index out of range or a zero total. For example, a
     * total of 200 and an amount of 50 give 90 degrees. Negative amounts still give a positive angle.
     */
    public final float sliceAngle(final int n) {
        if (n < slices.size() && n >= 0 && totalValue != 0f) {
            PieChartSlice slice = slices.get(n);
            return Math.abs(360f / totalValue * (float) slice.getValueAmount().getAmount());
        }
        return 0f;
    }

    /**
     * With true, recomputes totalValue and firstSliceStartAngle before redrawing; with false it
     * only redraws, which is enough for changes such as the inner radius ratio.
     */
    public final void recalculate(final boolean isSliceListModification) {
        if (slices == null) {
            return;
        }

        if (isSliceListModification) {
            float total = 0;
            for (PieChartSlice slice : slices) {
                total += slice.getValueAmount().getAmount();
            }
            totalValue = total;

            // When centering is on, the start is pulled back by half the first slice so that slice
            // straddles the base angle. For example, a first slice of 90 degrees gives 45.
            float indexSliceAngle = centerInSlice && slices != null && slices.size() > 0 ? sliceAngle(0) / 2 : 0;
            float angle = baseChartAngleOffset - indexSliceAngle;
            // Brings the angle into 0..360. For example, -90 - 45 = -135 becomes 225; with no
            // centering, -90 becomes 270, which points straight up on a canvas whose angles run
            // clockwise.
            if (angle < 0) {
                while (angle < 0) {
                    angle += 360;
                }
            } else if (angle > 360) {
                while (angle > 360) {
                    angle -= 360;
                }
            }
            firstSliceStartAngle = angle;
        }

        // invalidate may only be called on the UI thread, so calls from other threads go through
        // postInvalidate.
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    public float getOuterRadius() {
        // Half the shorter side, so the donut fits the view.
        return Math.min(getHeight(), getWidth()) / 2f;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (slices == null) {
            return;
        }
        float radius = getOuterRadius();
        float innerRadius;
        // Rounded to whole pixels so the center sits on a pixel boundary.
        float centerX = Math.round(getWidth() / 2f);
        float centerY = Math.round(getHeight() / 2f);
        if (slices.size() == 0) {
            // An 8-pixel stroke is centered on the path, so a radius reduced by 4 keeps the dashed
            // ring inside the view bounds.
            paint.setStrokeWidth(8f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(new DashPathEffect(
                    new float[]{20f, 20f},
                    0f)
            );
            paint.setColor(ColorResolver.getColor(getContext(), R.color.tertiarySystem));
            canvas.drawCircle(centerX, centerY, radius - 4, paint);
        } else {
            // Undoes the dashed stroke settings that an earlier empty-list draw may have left on
            // the shared paint.
            paint.setStrokeWidth(1);
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            float sangle = firstSliceStartAngle;
            for (PieChartSlice slice : slices) {
                int i = slices.indexOf(slice);
                float angle = sliceAngle(i);
                paint.setColor(slice.getColor());
                innerRadius = radius * innerRadiusRatio;
                RectF outerRect = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
                RectF innerRect = new RectF(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
                // Math.cos and Math.sin need radians for the edge points, while arcTo below takes
                // the same angle in degrees.
                float arc1 = (float) (sangle * Math.PI / 180.0);
                float arc2 = (float) ((sangle + angle) * Math.PI / 180.0);

                Path pie = new Path();
                // Builds the sector outline: inner edge at the start angle, out to the outer edge,
                // clockwise along the outer arc, in to the inner edge at the end angle, then back
                // counterclockwise along the inner arc.
                if (angle < 360f) {
                    pie.moveTo((float) (centerX + innerRadius * Math.cos(arc1)),
                            (float) (centerY + innerRadius * Math.sin(arc1)));
                    pie.lineTo((float) (centerX + radius * Math.cos(arc1)),
                            (float) (centerY + radius * Math.sin(arc1)));
                    pie.arcTo(outerRect, sangle, angle);
                    pie.lineTo((float) (centerX + innerRadius * Math.cos(arc2)),
                            (float) (centerY + innerRadius * Math.sin(arc2)));
                    pie.arcTo(innerRect, sangle + angle, -angle);
                } else {
                    pie.addCircle(centerX, centerY, radius, Path.Direction.CW);
                    pie.close();
                    pie.addCircle(centerX, centerY, innerRadius, Path.Direction.CW);
                    pie.close();
                    pie.setFillType(Path.FillType.EVEN_ODD);
                }
                // The next slice starts where this one ends.
                sangle += angle;
                canvas.drawPath(pie, paint);
            }
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Both dimensions become the smaller requested size; for example, 400 by 300 measures as
        // 300 by 300.
        int width = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
    }

    public void setCenterInSlice(final boolean centerInSlice) {
        if (centerInSlice == this.centerInSlice) {
            return;
        }
        this.centerInSlice = centerInSlice;
        recalculate(true);
    }

    public void setFirstSliceStartAngle(final float angle) {
        if (angle == firstSliceStartAngle) {
            return;
        }
        firstSliceStartAngle = angle;
        if (android.os.Looper.getMainLooper().equals(Looper.myLooper())) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    public void setInnerRadiusRatio(final float innerRadiusRatio) {
        if (innerRadiusRatio == this.innerRadiusRatio) {
            return;
        }
        this.innerRadiusRatio = innerRadiusRatio;
        recalculate(false);
    }

    /**
     * Set pie chart slices
     *
     * @param newSlices to display
     */
    public void setSlices(final List<PieChartSlice> newSlices) {
        // Compares by reference, so mutating the current list in place and passing it again does
        // not recalculate; call recalculate(true) instead.
        if (newSlices == slices) {
            return;
        }
        this.slices = newSlices;
        recalculate(true);
    }

    public float getBaseChartAngleOffset() {
        return baseChartAngleOffset;
    }

    public List<PieChartSlice> getSlices() {
        return slices;
    }

    public float getFirstSliceStartAngle() {
        return firstSliceStartAngle;
    }

    public float getInnerRadiusRatio() {
        return innerRadiusRatio;
    }

    public int getSelectedSliceIndex() {
        return 0;
    }

    public void setBaseChartAngleOffset(final float angle) {
        // Only stores the value; firstSliceStartAngle keeps its old value until the next
        // recalculate(true).
        baseChartAngleOffset = angle;
    }
}
