/*
 * Single-method callback that is handed a Context.
 */
package app.context;

import android.content.Context;

public interface ContextAvailableListener {
    void onContextAvailable(Context context);
}
