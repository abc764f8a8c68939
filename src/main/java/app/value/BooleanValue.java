/*
 * Tagged 2, wrapping a boolean that can still be changed after construction.
 */
package app.value;

import basemodels.Tagged;

public final class BooleanValue implements Tagged {

    public boolean value;

    public BooleanValue(final boolean value) {
        this.value = value;
    }

    @Override
    public final int getTag() {
        return 2;
    }
}
