/*
 * One alignment class whose kind selects undefined, leading, trailing, center, baseline or fill
 * behaviour in every override; only baseline uses ExtendedBounds state.
 */
package grid.layout.internal;

import android.view.View;

import ui.graphics.VisibilityAdapter;

public final class GridAlignment extends VisibilityAdapter {
    // 0..5 select the behaviour whose name getLabel() returns
    public final int kind;

    public GridAlignment(int kind) {
        super(3);
        this.kind = kind;
    }

    /**
     * Kind 0 yields the MIN_VALUE sentinel, 3 half the measurement rounded down (7 gives 3), and 4
     * and 5 yield 0.
     */
    @Override
    public int measureOffset(int measurement, View sourceView) {
        switch (kind) {
            case 0:
                return Integer.MIN_VALUE;
            case 1:
                return 0;
            case 2:
                return measurement;
            case 3:
                return measurement >> 1;
            default:
                return 0;
        }
    }

    @Override
    public int adjustPosition(int position, int measurement) {
        // Only fill (kind 5) replaces the position with the measurement.
        if (kind == 5)
            return measurement;
        return position;
    }

    /**
     * Kind 4 needs ExtendedBounds so the largest combined extent is tracked.
     */
    @Override
    public Bounds createState() {
        switch (kind) {
            case 4:
                return new ExtendedBounds();
            default:
                return new Bounds();
        }
    }

    /**
     * Kinds 0 and 5 fall through to the MIN_VALUE sentinel.
     */
    @Override
    public int computeSlide(View view, int viewSize, int layoutMode) {
        switch (kind) {
            case 1:
                return 0;
            case 2:
                return viewSize;
            case 3:
                return viewSize >> 1;
            case 4:
                // A GONE view contributes a slide of 0; otherwise View.getBaseline() returning -1,
                // meaning no baseline, becomes MIN_VALUE.
                if (view.getVisibility() == View.GONE) {
                    return 0;
                } else {
                    int measuredBaseline = view.getBaseline();
                    return measuredBaseline == -1 ? Integer.MIN_VALUE : measuredBaseline;
                }
        }
        return Integer.MIN_VALUE;
    }

    @Override
    public final String getLabel() {
        // Kind 5 and any value beyond it report FILL.
        switch (kind) {
            case 0:
                return "UNDEFINED";
            case 1:
                return "LEADING";
            case 2:
                return "TRAILING";
            case 3:
                return "CENTER";
            case 4:
                return "BASELINE";
            default:
                return "FILL";
        }
    }
}
