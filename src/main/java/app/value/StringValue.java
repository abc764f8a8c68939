/*
 * Tagged 1, wrapping a String fixed at construction.
 */
package app.value;

import basemodels.Tagged;

public final class StringValue implements Tagged {

    public final String value;

    public StringValue(final String value) {
        this.value = value;
    }

    @Override
    public final int getTag() {
        return 1;
    }
}
