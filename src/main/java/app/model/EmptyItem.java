/*
 * Fieldless Tagged item; getTag always returns the constant 12.
 */
package app.model;

import basemodels.Tagged;

public final class EmptyItem implements Tagged {

    @Override
    public final int getTag() {
        return 12;
    }
}
