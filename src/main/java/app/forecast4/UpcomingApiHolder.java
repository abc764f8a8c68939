/*
 * Holds one ApiInterface in a final field; UpcomingTransactionCache keeps an instance as its
 * service.
 */
package app.forecast4;

import com.pelnenex.api.v1.ApiInterface;

public final class UpcomingApiHolder {

    public final ApiInterface api;

    public UpcomingApiHolder(final ApiInterface api) {
        this.api = api;
    }
}
