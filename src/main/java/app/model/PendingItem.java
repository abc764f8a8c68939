/*
 * Fieldless Tagged item; getTag always returns the constant 35.
 */
package app.model;

import basemodels.Tagged;

public final class PendingItem implements Tagged {

    @Override
    public final int getTag() {
        return 35;
    }
}
