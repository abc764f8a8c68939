/*
 * Receives the outcome of a load: onLoaded with a HashMap of results, or onError when it fails.
 */
package app.forecast4;

import java.util.HashMap;

public interface UpcomingLoadCallback {

    void onLoaded(HashMap map);

    void onError();
}
