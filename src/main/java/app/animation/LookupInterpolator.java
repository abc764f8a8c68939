package app.animation;

import app.util.Strings;

import android.view.animation.Interpolator;

/**
 * Common base for interpolators that
 * use a float[] array as lookup table
 * with evenly spaced x values and
 * interpolate linearly between them.
 */
public abstract class LookupInterpolator implements Interpolator {
    public final float[] values;
    public final float  step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        this.step = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if(input >= 1f)
            return 1f;
        if(input <= 0f)
            return 0f;

        // Left table point, capped at length - 2 so index + 1 stays in range, which needs at least
        // two values. Example: 5 values and input 0.6 give index 2 and fraction 0.4.
        int index = Math.min((int) (input * (values.length - 1)), values.length - 2);

        float start = values[index];
        float end  = values[index + 1];

        return Strings.scaleOffset(end, start, (input - (index * step)) / step, start);
    }

}
