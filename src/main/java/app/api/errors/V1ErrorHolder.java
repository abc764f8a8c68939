/*
 * Holds one mutable public reference to a v1 core ApiException, which starts as null.
 */
package app.api.errors;

import com.pelnenex.api.v1.core.ApiException;

public final class V1ErrorHolder {
    public ApiException exception;
}
