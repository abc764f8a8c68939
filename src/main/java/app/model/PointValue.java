/*
 * Immutable Tagged value holding a horizontal and a vertical float; getTag returns 38 for every
 * instance.
 */
package app.model;

import basemodels.Tagged;

public final class PointValue implements Tagged {

    public final float horizontal;
    public final float vertical;

    public PointValue(final float horizontal, final float vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public final int getTag() {
        return 38;
    }
}
