/*
 * Mutable holder exposing a single public ApiInterface reference field.
 */
package app.api.holder;

import com.pelnenex.api.v2.ApiInterface;

public final class ApiHolder {
    public ApiInterface apiInterface;
}
