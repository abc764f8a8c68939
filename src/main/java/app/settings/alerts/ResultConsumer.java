/*
 * Refreshes the alerts fragment when an asynchronous operation finishes, whether the result is a
 * marker (type 0) or an error (any other type).
 */
package app.settings.alerts;

import app.flags.Marker;
import functions2.Consumer2;

public final class ResultConsumer implements Consumer2, io.reactivex.functions.Consumer {

    public final AlertsFragment owner;
    public final int type;

    public ResultConsumer(AlertsFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void accept(Object result) {
        // The casts require type 0 to receive a Marker and every other type a Throwable.
        switch (type) {

            case 0:
                Marker marker = (Marker) result;
                AlertsFragment.refreshView(owner);
                break;

            default:
                Throwable throwable = (Throwable) result;
                AlertsFragment.refreshView(owner);
                break;
        }
    }

}
