/*
 * Draws one bar per month from a list of MonthlyAmount records: an income bar rising above a zero
 * line and a spending bar hanging below it, with an optional smoothed curve through each month's
 * net result. setMonthlyAmounts feeds refreshBounds(true), which folds each month's amounts and
 * derives the vertical scale (maxPositiveValue, valueRange). updateLayout turns that scale and the
 * view size into zeroY, plotHeight and slot widths. onDraw, getPointForIndex and onBarTouched all
 * read those derived fields, so updateLayout has to run after either the data or the size changes.
 * Touches map an x position to a month index, and selectIndex notifies the registered listeners.
 */
package com.pelnenex.androlinxo.featurebase.ui.savingscapacity.chart;

import app.util.Strings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.text.CommonUtils;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsResult.MonthlyAmount;

import java.util.HashSet;
import java.util.List;

import app.tracking.data.BaseEncoder;

/**
 * Scale and slot geometry live in public mutable fields that refreshBounds and updateLayout write
 * and that the drawing and hit-testing code reads, so a value set directly stays in effect only
 * until the next updateLayout.
 */
@SuppressWarnings({"FieldCanBeLocal", "SameParameterValue"})
public class MonthBarGraphView extends View {

    // Both defaults go through CommonUtils.scaleByDensity; defaultBarWidth becomes the cap
    // maxBarWidth, while defaultCornerRadius holds only until updateLayout replaces cornerRadius
    // with a third of the slot width.
    public static final float defaultBarWidth = CommonUtils.scaleByDensity(40);
    public static final float defaultCornerRadius = CommonUtils.scaleByDensity(20);

    // baseMargin serves as the vertical inset above and below the plot, the floor of the
    // horizontal drawing margin, the selection outline's stroke width and the amount a selected
    // bar is narrowed by.
    public final float baseMargin = CommonUtils.scaleByDensity(4);
    public final float maxBarWidth = defaultBarWidth;
    public float cornerRadius = defaultCornerRadius;
    // Each month's slot width without its gap; it stays 0 until updateLayout sees a non-empty
    // list, and while it is 0 onBarTouched treats every touch as a miss.
    public float slotWidth;
    public float plotHeight;
    // Sum of the largest extent above and below zero, in amount units; one amount unit takes
    // plotHeight / valueRange pixels.
    public float valueRange;
    // Pixel y of the zero line, derived in updateLayout from the share of valueRange that lies
    // above zero.
    public float zeroY;

    public final Paint baselinePaint;
    public final Paint positivePaint;
    public final Paint negativePaint;
    public final Paint meanPaint;
    public final Paint markerPaint;
    public final Paint selectionPaint;

    // While null, onDraw returns before drawing anything.
    public List<MonthlyAmount> monthlyAmounts;
    // -1 means no month is selected.
    public int selectedIndex;
    // Whole-pixel space after each slot; a slot plus its gap is the horizontal step from one month
    // to the next.
    public int barGap;

    /** Whether the graph should display a horizontal line at Y = 0. */
    public boolean displayXAxis;

    /** Whether the graph has the current month last monthly history, which makes it "in progress". */
    public boolean endDateIsThisMonth;

    /** Largest extent drawn above the zero line; {@link #valueRange} adds the largest extent below it. */
    public float maxPositiveValue;

    /** Whether the graph draws a smoothed line through each month's result. */
    public boolean drawMean;

    // Callers add listeners to this public set directly; a HashSet keeps each listener once and
    // notifies them in no fixed order.
    public final HashSet<OnSelectionChangeListener> listeners;
    // Reused on every frame: onDraw resets it before appending the curve segments.
    public final Path meanPath;
    // Scratch points that onDraw overwrites for each curve segment.
    public final PointF controlPoint;
    public final PointF controlOffset;

    /** Notified when another month gets selected. */
    public interface OnSelectionChangeListener {
        /**
         * showPopover is true when a touch made the selection and false when setSelectedIndex did.
         */
        void onSelectionChange(MonthBarGraphView view, int selectedIndex, boolean showPopover);
    }

    public MonthBarGraphView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final float strokeWidth = CommonUtils.scaleByDensity(2);
        controlPoint = new PointF();
        controlOffset = new PointF();
        listeners = new HashSet<>();
        baselinePaint = new Paint();
        positivePaint = new Paint();
        negativePaint = new Paint();
        meanPaint = new Paint();
        selectionPaint = new Paint();
        meanPath = new Path();

        baselinePaint.setStyle(Paint.Style.STROKE);
        baselinePaint.setStrokeWidth(CommonUtils.scaleByDensity(1));
        baselinePaint.setStrokeCap(Paint.Cap.SQUARE);
        baselinePaint.setColor(BaseEncoder.getColorCompat(R.color.tertiarySystem));

        negativePaint.setStyle(Paint.Style.FILL);
        positivePaint.setStyle(Paint.Style.FILL);

        meanPaint.setColor(BaseEncoder.getColorCompat(R.color.primarySystem));
        meanPaint.setStrokeWidth(strokeWidth);
        meanPaint.setStyle(Paint.Style.STROKE);
        meanPaint.setStrokeJoin(Paint.Join.ROUND);
        meanPaint.setStrokeCap(Paint.Cap.ROUND);
        meanPaint.setAntiAlias(true);

        // The copy takes meanPaint's settings as they stand at this point, anti-aliasing included;
        // onDraw later switches its style to FILL for the markers.
        markerPaint = new Paint(meanPaint);

        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setStrokeWidth(baseMargin);
        selectionPaint.setColor(BaseEncoder.getColorCompat(R.color.tertiaryBordersSystem));
        selectionPaint.setAntiAlias(true);

        // A positive start for maxPositiveValue; refreshBounds replaces it once data arrives.
        maxPositiveValue = 1;
        displayXAxis = false;
        drawMean = false;
        selectedIndex = -1;
        barGap = 0;
        endDateIsThisMonth = false;
        monthlyAmounts = null;

        // Returning true consumes every touch event, moves included, so dragging across the chart
        // keeps moving the selection.
        this.setOnTouchListener((view, event) -> {
            onBarTouched(event);
            return true;
        });
    }

    /**
     * A touch selects the bar under it (see the constructor's note); TouchListener's view branch
     * hands its events here too.
     */
    public static void handleTouch(final MonthBarGraphView bar, final MotionEvent event) {
        // Runs the same hit test as the view's own touch listener.
        bar.onBarTouched(event);
    }

    // Maps a touch to a month and selects it with showPopover true; misses go to
    // setSelectedIndex(-1), which selectIndex ignores, so the previous selection stays in place.
    private void onBarTouched(final MotionEvent event) {
        final float margin = getDrawingMargin();
        final float barWidth = getBarWidth();
        if (barWidth == 0) {
            setSelectedIndex(-1);
        } else if (event.getY() < 0.0F || event.getY() > getHeight()) {
            setSelectedIndex(-1);
        } else if (event.getX() < 0.0F || event.getX() > getWidth()) {
            setSelectedIndex(-1);
        } else {
            // The index is the offset past the start margin divided by one slot-plus-gap step and
            // truncated; with margin 10, slot 41 and gap 40, x = 100 gives 90 / 81 = 1.11, which
            // is index 1, so a touch in the gap after a bar still picks that bar.
            final int index = (int) ((event.getX() - getPaddingStart() - margin) / (slotWidth + barGap));
            if (index < 0 || monthlyAmounts == null || index >= monthlyAmounts.size()) {
                setSelectedIndex(-1);
            } else {
                selectIndex(index, true);
            }
        }
    }

    // Builds a closed rectangle from (startX, startY) to (endX, endY) whose four corners are each
    // either rounded or square, tracing top-right, top edge, left edge, bottom edge, then right
    // edge.
    public static Path createBarPath(
            final float startX, final float startY,
            final float endX, final float endY,
            final float horizontalRadius, final float verticalRadius,
            final boolean topLeft, final boolean topRight,
            final boolean bottomRight, final boolean bottomLeft
    ) {
        final Path path = new Path();
        // Negative radii count as 0, giving square corners.
        final float hRadius = (horizontalRadius < 0) ? 0 : horizontalRadius;
        final float vRadius = (verticalRadius < 0) ? 0 : verticalRadius;

        final float barWidth = endX - startX;
        final float barHeight = endY - startY;
        // Each corner is capped at half the bar's size so opposite corners never overlap: a 40 ×
        // 100 bar with radius 27 gets corners 20 wide and 27 tall, leaving a straight top of 0 and
        // straight sides of 46.
        final float cornerWidth = (hRadius > barWidth / 2) ? barWidth / 2 : hRadius;
        final float cornerHeight = (vRadius > barHeight / 2) ? barHeight / 2 : vRadius;
        final float barWidthNoCorners = barWidth - 2 * cornerWidth;
        final float barHeightNoCorners = barHeight - 2 * cornerHeight;

        // Move to position after top right corner
        path.moveTo(endX, startY + cornerHeight);

        // Draw top right corner, optionally rounded
        if (topRight) {
            // The control point is the box's corner itself, so the quadratic curve bends around
            // that corner.
            path.rQuadTo(0, -cornerHeight, -cornerWidth, -cornerHeight);
        } else {
            // A square corner is two segments that add up to the same displacement as the curve,
            // so each variant ends where the next edge expects to begin.
            path.rLineTo(0, -cornerHeight);
            path.rLineTo(-cornerWidth, 0);
        }

        // Draw top line and optionally top left corner
        path.rLineTo(-barWidthNoCorners, 0);
        if (topLeft) {
            path.rQuadTo(-cornerWidth, 0, -cornerWidth, cornerHeight);
        } else {
            path.rLineTo(-cornerWidth, 0);
            path.rLineTo(0, cornerHeight);
        }

        // Draw left line and optionally bottom left corner
        path.rLineTo(0, barHeightNoCorners);
        if (bottomLeft) {
            path.rQuadTo(0, cornerHeight, cornerWidth, cornerHeight);
        } else {
            path.rLineTo(0, cornerHeight);
            path.rLineTo(cornerWidth, 0);
        }

        // Draw bottom line and optionally bottom right corner
        path.rLineTo(barWidthNoCorners, 0);
        if (bottomRight) {
            path.rQuadTo(cornerWidth, 0, cornerWidth, -cornerHeight);
        } else {
            path.rLineTo(cornerWidth, 0);
            path.rLineTo(0, -cornerHeight);
        }

        // Draw right line
        path.rLineTo(0, -barHeightNoCorners);
        // Closing the contour joins the right edge back to the starting point.
        path.close();

        return path;
    }

    // The drawn width of a bar: its slot width, but never more than maxBarWidth.
    private float getBarWidth() {
        return Math.min(slotWidth, maxBarWidth);
    }

    // Whole-pixel inset on each side of the bar area; it is at least baseMargin truncated, and at
    // least 10 pixels while the mean curve is drawn.
    private int getDrawingMargin() {
        return Math.max((int) baseMargin, drawMean ? 10 : 0);
    }

    // With recompute and data present, this folds each month, derives maxPositiveValue and
    // valueRange and reruns updateLayout; in every case it then schedules a redraw.
    public final void refreshBounds(final boolean recompute) {
        if(recompute && monthlyAmounts != null) {
            float maxPositiveBalance = 0;
            float maxNegativeBalance = 0;
            float maxSavings = 0;
            float maxDebt = 0;
            maxPositiveValue = 1;

            for (MonthlyAmount monthlyAmount: monthlyAmounts) {
                // If either part of an amount is null, the whole amount counts as 0.
                final float monthIncome = (monthlyAmount.getCategorizedIncome() != null && monthlyAmount.getUncategorizedIncome() != null) ?
                        (float) (monthlyAmount.getCategorizedIncome() + monthlyAmount.getUncategorizedIncome()) : 0;
                final float monthOutcome = (monthlyAmount.getCategorizedSpending() != null && monthlyAmount.getUncategorizedSpending() != null) ?
                        (float) (monthlyAmount.getCategorizedSpending() + monthlyAmount.getUncategorizedSpending()) : 0;

                // Fold a negative income or a positive outcome into the other amount
                final float income;
                final float outcome;
                // The fold always leaves income ≥ 0 and outcome ≤ 0 while keeping their sum:
                // income -50 with spending 30 gives income 0 and outcome -20, and income 100 with
                // spending 20 gives income 120 and outcome 0.
                if (monthIncome < 0) {
                    if (monthOutcome <= 0 || monthOutcome > 0 && monthOutcome <= Math.abs(monthIncome)) {
                        income = 0F;
                        outcome = monthOutcome + monthIncome;
                    } else {
                        income = monthIncome + monthOutcome;
                        outcome = 0F;
                    }
                } else if (monthOutcome > 0) {
                    if (monthIncome >= 0 || monthIncome < 0 && Math.abs(monthIncome) <= monthOutcome) {
                        income = monthIncome + monthOutcome;
                        outcome = 0F;
                    } else {
                        income = 0F;
                        outcome = monthOutcome + monthIncome;
                    }
                } else {
                    income = monthIncome;
                    outcome = monthOutcome;
                }

                // Net result of the month; because outcome is never positive, it never exceeds
                // income.
                final float balance = income + outcome;

                maxPositiveBalance = Math.max(maxPositiveBalance, balance);
                maxNegativeBalance = Math.min(maxNegativeBalance, balance);
                maxSavings = Math.max(maxSavings, Math.abs (income));
                maxDebt = Math.max(maxDebt, Math.abs (outcome));
            }

            // Two months, (300, -100) and (0, -250), give balances 200 and -250, so
            // maxPositiveValue = max(200, 300) = 300, the negative extent is max(250, 250) = 250,
            // and valueRange is 550.
            maxPositiveValue = Math.max(maxPositiveBalance, maxSavings);
            final float maxNegativeValue = Math.max(Math.abs(maxNegativeBalance), maxDebt);
            valueRange = maxPositiveValue + maxNegativeValue;
            // valueRange is a divisor in updateLayout, getPointForIndex and onDraw.
            if (valueRange == 0) {
                // All months are zero or there are none; keep the scale divisible.
                valueRange = 1;
            }

            // zeroY and the slot sizes depend on the scale just computed.
            updateLayout();
        }

        // View.invalidate must be called on the UI thread; from any other thread postInvalidate
        // queues the redraw instead.
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    // Sets the selection and, only when the index actually changes, redraws and notifies each
    // listener.
    public final void selectIndex(final int selected, final boolean showPopover) {
        if(selected == -1) {
            // -1 leaves the current selection unchanged
            return;
        }

        // The comparison runs before the assignment so that re-selecting the current month neither
        // redraws nor notifies.
        final boolean indexChanged = selected != selectedIndex;
        selectedIndex = selected;

        if (indexChanged) {
            // Without recompute this only schedules a redraw showing the new outline.
            refreshBounds(false);

            for (final OnSelectionChangeListener listener : listeners) {
                listener.onSelectionChange(this, selectedIndex, showPopover);
            }
        }
    }

    // Recomputes vertical scale placement and slot geometry from the current view size; slotWidth
    // stays 0 when there are no months.
    public final void updateLayout() {
        plotHeight = getHeight() - getPaddingTop() - getPaddingBottom() - 2 * baseMargin;
        // This reduces to plotHeight × maxPositiveValue / valueRange + baseMargin: with plotHeight
        // 200, maxPositiveValue 300 and valueRange 400, zeroY is 150 + baseMargin.
        zeroY = (plotHeight - plotHeight * ((valueRange - maxPositiveValue) / valueRange)) + baseMargin;
        slotWidth = 0;

        if (monthlyAmounts != null && monthlyAmounts.size() > 0) {
            // Kept as an int, so the division below is integer division.
            final int drawableWidth = getWidth() - 2 * getDrawingMargin() - getPaddingStart() - getPaddingEnd();

            // Width 1000 with no padding, drawingMargin 10 and 12 months gives 980 / 12 = 81, so
            // barGap = 40, cornerRadius = 27 and slotWidth = 41.
            final float barSlotWidth = drawableWidth / monthlyAmounts.size();
            this.barGap = (int) (barSlotWidth / 2);
            this.cornerRadius = barSlotWidth / 3;
            this.slotWidth = barSlotWidth - barGap;
        }
    }

    // Returns a new point at the center of month index's slot, at the height of its net result, or
    // null when the index is out of range.
    public final PointF getPointForIndex(final int index) {
        if(index < 0 || monthlyAmounts == null || index >= monthlyAmounts.size()) {
            return null;
        }

        final MonthlyAmount monthlyAmount = monthlyAmounts.get(index);

        final float monthIncome = (monthlyAmount.getCategorizedIncome() != null && monthlyAmount.getUncategorizedIncome() != null) ?
                (float) (monthlyAmount.getCategorizedIncome() + monthlyAmount.getUncategorizedIncome()) : 0;
        final float monthOutcome = (monthlyAmount.getCategorizedSpending() != null && monthlyAmount.getUncategorizedSpending() != null) ?
                (float) (monthlyAmount.getCategorizedSpending() + monthlyAmount.getUncategorizedSpending()) : 0;

        // The unfolded sum equals the folded income plus outcome, so the point sits at the
        // net-result height.
        final float monthResult = monthIncome + monthOutcome;

        final float startX = getPaddingStart() + getDrawingMargin();

        // This equals startX + index × (slotWidth + barGap) + slotWidth / 2: with startX 10, slot
        // 41 and gap 40, index 2 gives 10 + 162 + 20.5 = 192.5.
        final float centerX = startX + (index + 1) * slotWidth - slotWidth / 2 + index * barGap;
        // Positive results sit above zeroY, since screen y grows downward.
        final float centerY = zeroY - monthResult / valueRange * plotHeight;

        return new PointF(centerX, centerY);
    }

    // Draws the optional axis, then for each month the selection outline, the income bar and the
    // spending bar, while collecting the mean curve, which is drawn last along with the selection
    // marker.
    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if(monthlyAmounts == null) {
            return;
        }

        final Path meanPath = this.meanPath;
        meanPath.reset();

        final float drawingMargin = getDrawingMargin();

        // The axis spans the full view width, margins and padding included.
        if(displayXAxis) {
            canvas.drawLine(
                    0, zeroY,
                    getWidth(), zeroY,
                    baselinePaint
            );
        }

        // Left edge of the current slot; it moves one slot plus one gap per month at the end of
        // the loop.
        float startX = 0;
        startX += drawingMargin + getPaddingStart();

        PointF nextStartPoint;
        PointF prevControlPoint = null;
        for (MonthlyAmount monthlyAmount: monthlyAmounts) {
            final int index = monthlyAmounts.indexOf(monthlyAmount);

            final float monthIncome = (monthlyAmount.getCategorizedIncome() != null && monthlyAmount.getUncategorizedIncome() != null) ?
                    (float) (monthlyAmount.getCategorizedIncome() + monthlyAmount.getUncategorizedIncome()) : 0;
            final float monthOutcome = (monthlyAmount.getCategorizedSpending() != null && monthlyAmount.getUncategorizedSpending() != null) ?
                    (float) (monthlyAmount.getCategorizedSpending() + monthlyAmount.getUncategorizedSpending()) : 0;

            // Fold a negative income or a positive outcome into the other amount
            final float income;
            final float outcome;
            if (monthIncome < 0) {
                if (monthOutcome <= 0 || monthOutcome > 0 && monthOutcome <= Math.abs(monthIncome)) {
                    income = 0F;
                    outcome = monthOutcome + monthIncome;
                } else {
                    income = monthIncome + monthOutcome;
                    outcome = 0F;
                }
            } else if (monthOutcome > 0) {
                if (monthIncome >= 0 || monthIncome < 0 && Math.abs(monthIncome) <= monthOutcome) {
                    income = monthIncome + monthOutcome;
                    outcome = 0F;
                } else {
                    income = 0F;
                    outcome = monthOutcome + monthIncome;
                }
            } else {
                income = monthIncome;
                outcome = monthOutcome;
            }

            // Only the last month can be in progress, and it is drawn with the secondary colors.
            final boolean isInProgress = endDateIsThisMonth && monthlyAmounts.indexOf(monthlyAmount) == monthlyAmounts.size() - 1;

            // Top of the income bar: its height in pixels is income / valueRange × plotHeight
            // above zeroY.
            final float startInY = zeroY - Math.abs(income / valueRange * plotHeight);
            final float maxY = Math.min(zeroY, startInY);
            final float minY = Math.max(zeroY, startInY);

            final float startOutY = zeroY + Math.abs(outcome / valueRange * plotHeight);
            // The outline spans from the top of the income bar (startY) to the bottom of the
            // spending bar (endY).
            final float endY = Math.max(minY, startOutY);
            final float startY = Math.min(maxY, startOutY);

            final float barWidth = getBarWidth();

            // The outline is stroked first with width baseMargin around the full-width bar, so the
            // bars drawn afterwards sit on top of it.
            if (selectedIndex == index) {
                final float barStartX = slotWidth / 2 - barWidth / 2 + startX;
                final float barEndX = barStartX + Math.min(slotWidth, maxBarWidth);
                canvas.drawPath(
                        createBarPath(barStartX, startY, barEndX, endY, cornerRadius, cornerRadius,  true, true, true, true),
                        selectionPaint);
            }

            // Colors are set for each bar because the in-progress month changes them.
            positivePaint.setColor(BaseEncoder.getColorCompat(isInProgress ? R.color.secondaryPositive : R.color.primaryPositive));
            negativePaint.setColor(BaseEncoder.getColorCompat(isInProgress ? R.color.secondaryNegative : R.color.primaryNegative));

            // A selected bar moves in by baseMargin / 2 and loses baseMargin of width, so it stays
            // clear of the outline's inner half and the whole stroke shows as a ring.
            final float baseStartX = (selectedIndex == index) ?
                    startX + baseMargin / 2 :
                    startX;
            final float barStartX = slotWidth / 2 + baseStartX - barWidth / 2;
            final float rawEndX = barStartX + ((selectedIndex == index) ?
                    slotWidth - baseMargin :
                    slotWidth);
            // The width is maxBarWidth when the slot is wider than that and the slot width
            // otherwise; since barStartX already subtracted half of getBarWidth, either way the
            // bar stays centered in its slot.
            float barEndX = slotWidth > maxBarWidth ?
                    barStartX + ((selectedIndex == index) ?
                            maxBarWidth - baseMargin :
                            maxBarWidth) :
                    rawEndX;
            // Income bar: rounded at the top only, its flat base on the zero line.
            canvas.drawPath(
                    createBarPath(barStartX, startInY, barEndX, zeroY, cornerRadius, cornerRadius,  true, true, false, false),
                    positivePaint);

            final float baseStartNegX = (selectedIndex == index) ? startX + baseMargin / 2 : startX;
            final float barStartNegX = slotWidth / 2 + baseStartNegX - barWidth / 2;
            final float rawNegEndX = barStartNegX + ((selectedIndex == index) ? slotWidth - baseMargin : slotWidth);
            float barEndNegX = slotWidth > maxBarWidth ?
                    barStartNegX + ((selectedIndex == index) ? maxBarWidth - baseMargin : maxBarWidth) :
                    rawNegEndX;
            // Spending bar: it starts at the zero line and is rounded at the bottom only.
            canvas.drawPath(
                    createBarPath(barStartNegX, zeroY, barEndNegX, startOutY, cornerRadius, cornerRadius,  false, false, true, true),
                    negativePaint);

            if (drawMean) {
                // The curve passes through each month's point; every segment runs from the
                // previous month's end control point to this month's point.
                final PointF currentPoint = getPointForIndex(index);

                if(currentPoint != null) {
                    // For the first month prevControlPoint equals currentPoint, so the first
                    // cubicTo has zero length and only anchors the path.
                    if(prevControlPoint == null) {
                        //move to start point
                        meanPath.moveTo(currentPoint.x, currentPoint.y);
                        prevControlPoint = currentPoint;
                    }

                    // The last month reuses its own point as its neighbour.
                    nextStartPoint = (index < monthlyAmounts.size() - 1) ?
                            getPointForIndex(index + 1) :
                            currentPoint;

                    final PointF currentControlPoint;
                    final PointF currentEndPoint;

                    //control point computation
                    if (index == monthlyAmounts.size() - 1 || nextStartPoint == null) {
                        // The last segment ends straight into its point, with no outgoing control.
                        currentControlPoint = currentPoint;
                        currentEndPoint = currentPoint;
                    } else {
                        // 0.5 places the incoming control halfway between this point and the
                        // previous end control point.
                        float controlMargin = 0.5F;  //how close the control point will be to the current point

                        // This is the midpoint of currentPoint and prevControlPoint.
                        currentControlPoint = new PointF(
                                currentPoint.x - (currentPoint.x - prevControlPoint.x) * controlMargin,
                                currentPoint.y - (currentPoint.y - prevControlPoint.y) * controlMargin
                        );

                        currentEndPoint = new PointF(
                                Strings.scaleOffset(nextStartPoint.x, currentPoint.x, controlMargin, currentPoint.x),
                                Strings.scaleOffset(nextStartPoint.y, currentPoint.y, controlMargin, currentPoint.y)
                        );

                        //control points range clamping ... 0-100%
                        final float controlDistance = (float) Math.sqrt(
                                (double) (currentControlPoint.x - currentPoint.x) * (currentControlPoint.x - currentPoint.x) +
                                        (double) (currentControlPoint.y - currentPoint.y) * (currentControlPoint.y - currentPoint.y));
                        // The two lengths are measured from currentPoint, and factor is the share
                        // of their sum that lies on the incoming side.
                        final float totalDistance = controlDistance + (float) Math.sqrt(
                                (double) (currentEndPoint.x - currentPoint.x) * (currentEndPoint.x - currentPoint.x) +
                                        (double) (currentEndPoint.y - currentPoint.y) * (currentEndPoint.y - currentPoint.y));
                        // Two points at the same spot give a total of 0, so factor falls back to 0
                        // instead of dividing by zero.
                        final float factor = totalDistance != 0 ?
                                controlDistance / totalDistance : 0;

                        controlPoint.set(
                                Strings.scaleOffset(currentEndPoint.x, currentControlPoint.x, factor, currentControlPoint.x),
                                Strings.scaleOffset(currentEndPoint.y, currentControlPoint.y, factor, currentControlPoint.y)
                        );

                        //offset curve to original point position
                        controlOffset.set(
                                controlPoint.x - currentPoint.x,
                                controlPoint.y - currentPoint.y
                        );

                        // Both controls shift by the same offset, so they keep their relation to
                        // each other while controlPoint is moved back onto currentPoint.
                        currentControlPoint.offset(
                                -controlOffset.x,
                                -controlOffset.y
                        );

                        currentEndPoint.offset(
                                -controlOffset.x,
                                -controlOffset.y
                        );
                    }

                    //add segment of the path starting from the prevControlPoint to the currentPoint passing by the currentControlPoint
                    meanPath.cubicTo(
                            prevControlPoint.x, prevControlPoint.y,
                            currentControlPoint.x, currentControlPoint.y,
                            currentPoint.x, currentPoint.y
                    );

                    // This month's outgoing control becomes the first control of the next segment.
                    prevControlPoint = currentEndPoint;
                }
            }

            // Moves on to the next month's slot.
            startX += slotWidth + barGap;
        }

        // The curve is drawn after the loop, so it lies above every bar.
        if (drawMean) {
            canvas.drawPath(meanPath, meanPaint);

            if(selectedIndex != -1) {
                final PointF pointPos = getPointForIndex(selectedIndex);

                if (pointPos != null) {
                    markerPaint.setStyle(Paint.Style.FILL);
                    markerPaint.setColor(android.graphics.Color.WHITE);
                    // The selected month gets a white disc of radius 10 with a disc of radius 6 in
                    // the border color on top; both radii are in pixels and are not
                    // density-scaled.
                    canvas.drawCircle(pointPos.x, pointPos.y, 10, markerPaint);
                    markerPaint.setColor(BaseEncoder.getColorCompat(R.color.tertiaryBordersSystem));
                    canvas.drawCircle(pointPos.x, pointPos.y, 6, markerPaint);
                }
            }
        }
    }

    // A new size changes plotHeight, zeroY and slot widths but not the value scale, so only
    // updateLayout runs.
    @Override
    public final void onSizeChanged(final int sizeW, final int sizeH, final int oldSizeW, final int oldSizeH) {
        super.onSizeChanged(sizeW, sizeH, oldSizeW, oldSizeH);

        updateLayout();

        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    // The check compares references, so a list changed in place and passed again is ignored;
    // refreshBounds(true) reprocesses it.
    public void setMonthlyAmounts(final List<MonthlyAmount> amounts) {
        if (amounts == monthlyAmounts) {
            return; //Same data has already been set, no update
        }
        monthlyAmounts = amounts;
        refreshBounds(true);
    }

    public void setDisplayXAxis(final boolean display) {
        if (display == displayXAxis) {
            return;
        }
        displayXAxis = display;
        refreshBounds(false);
    }

    // Toggling the curve changes getDrawingMargin and with it the slot widths, which needs the
    // recomputing refresh.
    public void setDrawMean(final boolean draw) {
        if (draw == drawMean) {
            return;
        }
        drawMean = draw;
        refreshBounds(true);
    }

    public void setEndDateIsThisMonth(final boolean isThisMonth) {
        if (isThisMonth == endDateIsThisMonth) {
            return;
        }
        endDateIsThisMonth = isThisMonth;
        refreshBounds(false);
    }

    // Selects without a popover; -1 leaves the current selection as it is.
    public void setSelectedIndex(final int mouthIndex) {
        selectIndex(mouthIndex, false);
    }
}
