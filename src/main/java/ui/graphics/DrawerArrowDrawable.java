/*
 * Draws three stroked bars. As progress changes, the outer two tilt toward a 45-degree arrow head
 * and the middle one is trimmed. The constructor reads the color, thickness, spin, bar gap, size
 * and lengths once from the DrawerArrowToggle theme style. setProgress stores a new progress and
 * invalidates. draw blends each length, angle and offset by progress and builds one path around
 * the origin. It then translates to the bounds and rotates the canvas before stroking.
 */
package ui.graphics;

import app.util.Strings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.R;

public final class DrawerArrowDrawable extends Drawable {

    /**
     * 45 degrees in radians, the end value for the tilt of the outer bars.
     */
    public static final float ARROW_ANGLE = (float) Math.toRadians(45.0);

    public final Paint paint = new Paint();
    public final Path path = new Path();

    public final int size;
    public final float barLength;
    public final float arrowHeadLength;
    public final float arrowShaftLength;
    /**
     * Layout mode read by draw. The constructor fixes it at 2, which takes draw's default branch,
     * so rotation applies only under right-to-left layout.
     */
    public final int direction;

    public float gapBetweenBars;
    public boolean spin;

    /**
     * Half the stroke width times cos 45 degrees, and set only when the thickness changes; for
     * example, stroke 4 gives about 1.414. draw uses it to trim the middle bar and to pull the
     * outer bars in.
     */
    public float arrowOffset;
    public float progress;

    public DrawerArrowDrawable(final Context themedContext) {
        direction = 2;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);

        final TypedArray a = themedContext.getTheme()
                .obtainStyledAttributes(null, R.styleable.DrawerArrowToggle, R.attr.drawerArrowStyle,
                        R.style.Base_Widget_AppCompat_DrawerArrowToggle);

        // Each attribute is applied only when it differs from the current state and then
        // invalidates, the way a setter would.
        final int color = a.getColor(R.styleable.DrawerArrowToggle_color, 0);
        if (color != paint.getColor()) {
            paint.setColor(color);
            invalidateSelf();
        }
        final float strokeWidth = a.getDimension(R.styleable.DrawerArrowToggle_thickness, 0);
        // If the theme thickness equals the paint's current width, arrowOffset keeps its default
        // of 0.
        if (paint.getStrokeWidth() != strokeWidth) {
            paint.setStrokeWidth(strokeWidth);
            arrowOffset = (float) (strokeWidth / 2 * Math.cos(ARROW_ANGLE));
            invalidateSelf();
        }
        final boolean spin = a.getBoolean(R.styleable.DrawerArrowToggle_spinBars, true);

        if (this.spin != spin) {
            this.spin = spin;
            invalidateSelf();
        }

        // Rounded to whole pixels, as barLength and arrowHeadLength are below; arrowShaftLength is
        // left fractional.
        final float gapBetweenBars = Math.round(a.getDimension(R.styleable.DrawerArrowToggle_gapBetweenBars, 0));

        if (gapBetweenBars != this.gapBetweenBars) {
            this.gapBetweenBars = gapBetweenBars;
            invalidateSelf();
        }
        final int size = a.getDimensionPixelSize(R.styleable.DrawerArrowToggle_drawableSize, 0);

        this.size = size;

        barLength = Math.round(a.getDimension(R.styleable.DrawerArrowToggle_barLength, 0));
        arrowHeadLength = Math.round(a.getDimension(R.styleable.DrawerArrowToggle_arrowHeadLength, 0));
        arrowShaftLength = a.getDimension(R.styleable.DrawerArrowToggle_arrowShaftLength, 0);

        // Recycled after the last read; the TypedArray must not be touched afterwards.
        a.recycle();
    }

    public final void setProgress(final float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    /**
     * draw calls this with progress as amt for every quantity that changes shape; it passes end,
     * start, amt and start to Strings.scaleOffset in that order.
     */
    public static float interpolate(
            final float start,
            final float end,
            final float amt) {
        return Strings.scaleOffset(end, start, amt, start);
    }

    @Override
    public final void draw(final Canvas canvas) {
        final Rect bounds = getBounds();
        final int direction = this.direction;
        boolean canRotate = false;
        // 0 and 1 are fixed; 3 rotates in left-to-right layouts, any other value in right-to-left ones
        switch (direction) {
            case 0:
                canRotate = false;
                break;
            case 1:
                canRotate = true;
                break;
            case 3:
                canRotate = getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;
                break;
            default:
                canRotate = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                break;
        }
        // The diagonal of a square with side arrowHeadLength, that is, the length times the square
        // root of 2; for example, 8 gives about 11.31.
        final float arrowHeadBarGap = (float) Math.sqrt(arrowHeadLength * arrowHeadLength * 2);
        final float progress = this.progress;
        final float barLength = interpolate(this.barLength, arrowHeadBarGap, progress);
        final float barLength2 = interpolate(this.barLength, arrowShaftLength, progress);
        final float shaftCut = Math.round(interpolate(0, arrowOffset, progress));
        final float arrowAngle = interpolate(0, ARROW_ANGLE, progress);
        final float middleBarDegrees = interpolate(canRotate ? 0 : -180, canRotate ? 180 : 0, progress);
        // The horizontal and vertical reach of an outer bar of length barLength tilted by
        // arrowAngle, each rounded to a pixel.
        final float arrowWidth = Math.round(barLength * Math.cos(arrowAngle));
        final float arrowHeight = Math.round(barLength * Math.sin(arrowAngle));

        final Path path = this.path;
        // rewind clears the previous frame's segments and keeps the allocated storage for reuse.
        path.rewind();

        final float strokeWidth = paint.getStrokeWidth();
        final float topMiddleBarOffset = interpolate(gapBetweenBars + strokeWidth, -arrowOffset, progress);
        // The middle bar is centred on the origin and shortened by shaftCut at each end.
        path.moveTo(-barLength2 / 2 + shaftCut, 0);
        path.rLineTo(barLength2 - 2 * shaftCut, 0);
        // The upper and lower bars both start at the middle bar's untrimmed left end, and they
        // mirror each other across the horizontal axis through ±topMiddleBarOffset and
        // ±arrowHeight.
        path.moveTo(-barLength2 / 2, topMiddleBarOffset);
        path.rLineTo(arrowWidth, arrowHeight);
        path.moveTo(-barLength2 / 2, -topMiddleBarOffset);
        path.rLineTo(arrowWidth, -arrowHeight);
        path.close();

        // save and restore keep the translate and rotate below from leaking into other drawing on
        // this canvas.
        canvas.save();

        // Height left over after three strokes and two gaps. For height 24, stroke 2 and gap 3,
        // this is 12, and the y translation is 3 + 3 + 12/4*2 = 12. The int division snaps it, so
        // 13 also adds 6.
        final float bottomBarY = bounds.height() - 3 * paint.getStrokeWidth() - 2 * gapBetweenBars;
        canvas.translate(bounds.centerX(), 1.5f * paint.getStrokeWidth()
                + gapBetweenBars
                + (float) ((int) bottomBarY / 4 * 2));

        // With spin, the canvas turns by middleBarDegrees, negated when canRotate holds; without
        // spin, a rotating layout simply flips the icon 180 degrees.
        if (spin) {
            canvas.rotate(middleBarDegrees * (canRotate ? -1 : 1));
        } else if (canRotate) {
            canvas.rotate(180);
        }
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public final void setAlpha(final int alpha) {
        final Paint paint = this.paint;
        if (alpha != paint.getAlpha()) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public final void setColorFilter(final ColorFilter colorFilter) {
        // Invalidates every time, even when the same filter is passed again.
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getIntrinsicWidth() {
        // Width and height both come from drawableSize, so the intrinsic shape is square.
        return size;
    }

    @Override
    public final int getIntrinsicHeight() {
        return size;
    }

    @Override
    public final int getOpacity() {
        // Always reports translucent, whatever the alpha or color.
        return PixelFormat.TRANSLUCENT;
    }

}
