/*
 * Holds one mutable public reference to a v2 core ApiException, which starts as null.
 */
package app.api.errors;

import com.pelnenex.api.v2.core.ApiException;

public final class V2ErrorHolder {
    public ApiException exception;
}
