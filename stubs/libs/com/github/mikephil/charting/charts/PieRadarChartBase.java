// Stand-in for MPAndroidChart (not served by the registry), written from the app's calls:
// a round chart that turns: its rotation angle and the spin animation.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.ChartData;

public abstract class PieRadarChartBase<T extends ChartData<?>> extends Chart<T> {
    private float rotationAngle = 270f;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The rotation in degrees, kept within 0 to 360. */
    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float angle) {
        float normalized = angle % 360f;
        rotationAngle = normalized < 0 ? normalized + 360f : normalized;
        invalidate();
    }

    /** Turns the chart from one angle to another over [durationMillis]. */
    public void spin(int durationMillis, float fromAngle, float toAngle, Easing.EasingFunction easing) {
        setRotationAngle(fromAngle);
        ValueAnimator animator = ValueAnimator.ofFloat(fromAngle, toAngle);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> setRotationAngle((Float) a.getAnimatedValue()));
        animator.start();
    }

    /** The radius of the chart's circle, in pixels. */
    public float getRadius() {
        android.graphics.RectF area = getContentRect();
        return Math.max(0f, Math.min(area.width(), area.height()) / 2f);
    }
}
