/*
 * Fieldless Tagged item; getTag always returns the constant 37.
 */
package app.model;

import basemodels.Tagged;

public final class ErrorItem implements Tagged {

    @Override
    public final int getTag() {
        return 37;
    }
}
