/*
 * Draws a donut chart of SummaryFilter slices and adds a selected slice index, a hit test from
 * angle to slice, and an animated rotation toward a selected slice. recalculate sums the amounts,
 * resets firstSliceStartAngle and the selection after a list change, and redraws through
 * invalidateView. onDraw lays the slices out clockwise from firstSliceStartAngle plus startOffset.
 * With animation, selectSlice drives firstSliceStartAngle through an ObjectAnimator, which calls
 * setFirstSliceStartAngle on each frame so the chart redraws as it turns. Touch input is handled
 * by a TouchListener attached in the constructor.
 */
package com.pelnenex.androlinxo.featurebase.ui.budget.piechart;

import app.util.Strings;

import android.animation.ObjectAnimator;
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

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import compat.ColorResolver;
import cyvivio.SummaryFilter;
import touch.CategoryPieAnimatorListener;
import touch.TouchListener;

/**
 * Handling of selection and animation on pie chart
 * <p>
 * Listeners needed to be notified for selection
 */
public class CategoryPieGraphView extends View {
    public static final int defaultValue = 0;
    /**
     * Shared by both drawing branches, so onDraw resets style, stroke width and path effect in
     * each branch.
     */
    public Paint paint;
    public final HashSet listeners = new HashSet<>();
    /**
     * A null list makes recalculate and onDraw return early, but sliceAngle, selectSlice and
     * sliceIndexAt read it without a null check.
     */
    public List<SummaryFilter> slices;
    /**
     * Index of the selected slice, -1 when none is selected
     */
    public int selectedSliceIndex = defaultValue;
    /**
     * Added to firstSliceStartAngle only when drawing, so it rotates the picture without changing
     * the angle that selectSlice animates toward.
     */
    public float startOffset;
    /**
     * Total value of the whole chart slices
     */
    public float totalSlicesValues;
    /**
     * The inner radius ratio consider the radius of the circle consider as 1
     */
    public float innerRadiusRatio = 0.65f;
    /**
     * Angle value of the first slice start of the whole chart.
     * A null angle has the x axis direction, angle values increase clockwise.
     */
    public float firstSliceStartAngle;
    /**
     * Defines whether the first slice will be centered at 12 o'clock or not
     */
    public boolean centerInSlice = false;
    public float extraAngle;
    /**
     * The base angle in degrees at which the first slice starts.
     */
    public float baseChartAngleOffset = -90;
    public boolean pressed = false;
    public boolean dragging = false;

    public CategoryPieGraphView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Touch input is delegated to a TouchListener built around this view.
        setOnTouchListener(new TouchListener(this, 0));
    }

    /**
     * Loops by whole turns into the range 0 to 360 inclusive, leaving 0 and 360 as they are; for
     * example, -450 becomes 270 and 725 becomes 5.
     */
    public static float normalizeAngle(final float angle) {
        float newAngle = angle;
        if (newAngle < 0) {
            while (newAngle < 0) {
                newAngle += 360;
            }
        } else if (newAngle > 360) {
            while (newAngle > 360) {
                newAngle -= 360;
            }
        }
        return newAngle;
    }

    /**
     * Selects a slice, optionally rotating the chart so that the slice starts at the base angle.
     *
     * @param index   slice index
     * @param animate animate the slice selection or not
     */
    public final void selectSlice(final int index, final boolean animate) {
        // Reselecting the current slice without animation does nothing; with animation, the chart
        // is still rotated toward it.
        if (index == selectedSliceIndex && !animate) {
            return;
        }
        boolean selectionChanged = false;
        if (index != selectedSliceIndex) {
            selectionChanged = true;
        }
        selectedSliceIndex = index;
        // Index -1 clears the selection without rotating.
        if (animate && index != -1) {
            float sangle = baseChartAngleOffset;
            int size = slices.size();
            float angle = 0f;
            if (index < size && index >= 0) {
                // Sums the angles of slices 0 through index, so the target start angle places the
                // end of the selected slice on the base angle. For example, slices of 90, 90 and
                // 180 with index 1 give -90 - 180 = -270, normalized to 90.
                for (int i = 0; i <= index; i++) {
                    angle += sliceAngle(i);
                }
            }
            sangle -= angle;
            // With centering, adding half the selected slice moves the target so that the slice
            // straddles the base angle instead of ending on it.
            sangle = normalizeAngle(centerInSlice ? (float) (sliceAngle(index) / 2.0 + sangle) : sangle);
            // Shifts the target by a full turn when that gives the shorter rotation. For example,
            // a current 350 and a target 10 give 340, so the target becomes 370 and the chart
            // turns 20 degrees rather than 340; the stored angle may end outside 0..360.
            float dir = firstSliceStartAngle - sangle;
            if (dir > 180) {
                sangle += 360;
            } else if (dir < -180) {
                sangle -= 360;
            }
            // ObjectAnimator updates the property through setFirstSliceStartAngle, which redraws
            // at each step over 250 ms.
            ObjectAnimator anim = ObjectAnimator.ofFloat(this, "firstSliceStartAngle", sangle).setDuration(250L);
            anim.addListener(new CategoryPieAnimatorListener(this));
            anim.start();
        }

        if (selectionChanged) {
            Iterator iterator = listeners.iterator();
            if (iterator.hasNext()) {
                Strings.requireNull(iterator.next());
                throw null;
            }
        }
    }

    /**
     * Returns the index of the slice at the given angle, or -1 if none.
     */
    public final int sliceIndexAt(float angle) {
        // Measures slices from angle 0, ignoring firstSliceStartAngle and startOffset.
        angle = normalizeAngle(angle);
        // Multiplying by 1/360 turns the angle into a fraction of a turn, reversed; for example,
        // 90 degrees gives r = 0.75.
        float r = 1f - (float) (angle * 0.002777777777777778);
        float pieAngles = 0;
        for (Object slice : slices) {
            int index = slices.indexOf(slice);
            float sliceAngle = sliceAngle(index);
            // Cumulative start and end angles of this slice, also turned into fractions of a turn
            // below. For example, slices of 180 and 180 give 0..0.5 and 0.5..1, so r = 0.75 picks
            // index 1.
            float start = normalizeAngle(pieAngles);
            pieAngles += sliceAngle;
            float end = normalizeAngle(pieAngles);
            start = (float) (start * 0.002777777777777778);
            end = (float) (end * 0.002777777777777778);
            // An end that wrapped below its start, which only happens once the running sum passes
            // 360, is matched in two pieces: start up to 1, and 0 up to end.
            if (start <= end) {
                if (r >= start && r < end) {
                    return slices.indexOf(slice);
                }
            } else {
                if (r >= start && r < 1f || r >= 0 && r < end) {
                    return slices.indexOf(slice);
                }
            }
        }

        return -1;
    }

    /**
     * With true, recomputes the total and start angle and resets the selection; with false it only
     * redraws and keeps the selection.
     */
    public final void recalculate(final boolean isSliceListModification) {
        if (slices == null) {
            return;
        }
        Integer selection;
        if (isSliceListModification) {
            float total = 0;
            for (SummaryFilter slice : slices) {
                total += slice.amount;
            }
            totalSlicesValues = total;

            float indexSliceAngle = 0;
            // With centering, slice 0 is selected and straddles the base angle; without it, the
            // selection is cleared to -1.
            if (centerInSlice && slices != null && slices.size() > 0) {
                indexSliceAngle = sliceAngle(0);
                selection = 0;
            } else {
                selection = -1;
            }
            // For example, a base of -90 with a first slice of 120 centered gives -90 - 60 = -150,
            // normalized to 210.
            firstSliceStartAngle = normalizeAngle(baseChartAngleOffset - indexSliceAngle / 2);
        } else {
            selection = null;
        }
        // Redraws first, then applies the selection through setSelectedSliceIndex, which does
        // nothing if the index is already current.
        invalidateView();

        if (selection != null) {
            setSelectedSliceIndex(selection);
        }
    }

    /**
     * Degrees spanned by slice n as its amount's share of the total, or 0 for an index out of
     * range or a zero total.
     */
    public final float sliceAngle(final int n) {
        if (n < slices.size() && n >= 0 && totalSlicesValues != 0f) {
            SummaryFilter slice = slices.get(n);
            return Math.abs(360f / totalSlicesValues * (float) slice.amount);
        }
        return 0f;
    }

    public final void invalidateView() {
        // invalidate only works on the UI thread; other threads must use postInvalidate.
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    public float getOuterRadius() {
        return Math.min(getHeight(), getWidth()) / 2f;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (slices == null) {
            return;
        }
        float radius = getOuterRadius();
        float innerRadius;
        float centerX = Math.round(getWidth() / 2f);
        float centerY = Math.round(getHeight() / 2f);
        if (slices.size() == 0) {
            paint.setStrokeWidth(8f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(new DashPathEffect(
                    new float[]{20f, 20f},
                    0f)
            );
            paint.setColor(ColorResolver.getColor(getContext(), R.color.tertiarySystem));
            // An 8-pixel stroke straddles the path, so a radius reduced by 4 keeps the dashed ring
            // inside the bounds.
            canvas.drawCircle((float) centerX, (float) centerY, radius - 4, paint);
        } else {
            paint.setStrokeWidth(1);
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            // The drawing rotation is the start angle plus startOffset; slices then follow
            // clockwise.
            float sangle = firstSliceStartAngle + startOffset;
            for (Object slice : slices) {
                int i = slices.indexOf(slice);
                float angle = sliceAngle(i);
                paint.setColor(((SummaryFilter) slice).pieColor);
                innerRadius = radius * innerRadiusRatio;
                if (paint != null) {
                    RectF outerRect = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
                    RectF innerRect = new RectF(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
                    float arc1 = (float) (sangle * Math.PI / 180.0);
                    // Math.cos and Math.sin take radians, while arcTo takes the same angles in
                    // degrees.
                    float arc2 = (float) ((sangle + angle) * Math.PI / 180.0);

                    Path pie = new Path();
                    // Outlines an annular sector: out along the start edge, clockwise on the outer
                    // arc, in along the end edge, then counterclockwise back on the inner arc.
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
                    // Chains the slices so each starts where the previous one ended.
                    sangle += angle;
                    canvas.drawPath(pie, paint);
                }
            }
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Forces a square whose side is the smaller of the two requested sizes.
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

    /**
     * Also the setter ObjectAnimator calls during the selectSlice rotation; the value is stored
     * without normalizing.
     */
    public void setFirstSliceStartAngle(final float angle) {
        if (angle == firstSliceStartAngle) {
            return;
        }
        firstSliceStartAngle = angle;
        invalidateView();
    }
    // /////////////////////////////////////////////
    // Setters

    public void setInnerRadiusRatio(final float innerRadiusRatio) {
        if (innerRadiusRatio == this.innerRadiusRatio) {
            return;
        }
        this.innerRadiusRatio = innerRadiusRatio;
        recalculate(false);
    }

    /**
     * Set slice selection without animation
     *
     * @param index the index of the slice to select
     */
    public void setSelectedSliceIndex(final int index) {
        // Goes through selectSlice, so listeners are only involved when the index actually
        // changes.
        selectSlice(index, false);
    }

    /**
     * Set pie chart slices
     *
     * @param newSlices to display
     */
    public void setSlices(final List<SummaryFilter> newSlices) {
        // Reference comparison only: an in-place change to the same list needs an explicit
        // recalculate(true).
        if (newSlices == slices) {
            return;
        }
        this.slices = newSlices;
        recalculate(true);
    }

    public float getBaseChartAngleOffset() {
        return baseChartAngleOffset;
    }

    public List<SummaryFilter> getSlices() {
        return slices;
    }

    public float getTotalSlicesValues() {
        return totalSlicesValues;
    }

    public float getFirstSliceStartAngle() {
        return firstSliceStartAngle;
    }

    public float getInnerRadiusRatio() {
        return innerRadiusRatio;
    }

    public int getSelectedSliceIndex() {
        return selectedSliceIndex;
    }

    public void setBaseChartAngleOffset(final float angle) {
        // Stores only; nothing moves until recalculate(true) or an animated selectSlice reads the
        // new base.
        baseChartAngleOffset = angle;
    }
}
