/*
 * A Drawable.Callback that forwards invalidate, schedule and unschedule requests according to a
 * kind code. The only constructor sets kind 1. Kind 1 sends each request to the wrapped
 * AnimatedVectorDrawableCompat's invalidateSelf, scheduleSelf and unscheduleSelf, and drops the
 * who argument. Kind 0 treats the target as another Drawable.Callback, passes schedule and
 * unschedule through, and skips the call when the target is null.
 */
package ui.graphics;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public final class DelegatingCallback implements Drawable.Callback {
    public final int kind;
    public final Object target;

    public DelegatingCallback(AnimatedVectorDrawableCompat drawable) {
        this.target = drawable;
        // Kind 1 routes every call to the AnimatedVectorDrawableCompat target's own self methods.
        kind = 1;
    }
    @Override
    public final void invalidateDrawable(Drawable who) {
        switch(kind) {
            // Kind 0 ignores invalidation entirely, unlike its schedule and unschedule branches.
            case 0: { break; }
            default: { ((AnimatedVectorDrawableCompat) target).invalidateSelf(); break; }
        }
    }
    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        switch(kind) {
            case 0: {
                final Drawable.Callback callback = (Drawable.Callback) target;
                if (callback != null) {
                    callback.scheduleDrawable(who, what, when);
                }
                break;
            }
            default: { ((AnimatedVectorDrawableCompat) target).scheduleSelf(what, when); break; }
        }
    }
    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        switch(kind) {
            case 0: {
                final Drawable.Callback callback = (Drawable.Callback) target;
                if (callback != null) {
                    callback.unscheduleDrawable(who, what);
                }
                break;
            }
            default: { ((AnimatedVectorDrawableCompat) target).unscheduleSelf(what); break; }
        }
    }
}
