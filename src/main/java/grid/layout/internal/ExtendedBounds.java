/*
 * Bounds that also remember the largest single before+after pair passed to include(), clamp
 * offsets at zero and report at least that size as the total.
 */
package grid.layout.internal;

import android.view.View;

import androidx.gridlayout.widget.GridLayout;

import ui.graphics.VisibilityAdapter;

public final class ExtendedBounds extends Bounds {
    public int size;

    @Override
    public final int computeOffset(GridLayout gl, View view, VisibilityAdapter alignment, int any, boolean classContext) {
        return Math.max(0, super.computeOffset(gl, view, alignment, any, classContext));
    }

    @Override
    public final void reset() {
        super.reset();
        // Bounds() calls reset() virtually, so this runs during construction; size has no
        // initializer, so the MIN_VALUE set then survives.
        size = Integer.MIN_VALUE;
    }

    @Override
    public final void include(int before, int after) {
        super.include(before, after);
        size = Math.max(size, before + after);
    }

    @Override
    public final int getTotal(boolean disableDefaults) {
        return Math.max(super.getTotal(disableDefaults), size);
    }
}
