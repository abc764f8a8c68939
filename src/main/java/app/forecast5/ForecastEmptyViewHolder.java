/*
 * The same empty-state row as its parent, with view type 1 and both buttons.
 */
package app.forecast5;

import android.view.View;

public final class ForecastEmptyViewHolder extends EmptyStateViewHolder {
    public ForecastEmptyViewHolder(ForecastListAdapter callbackListener, View view) {
        super(callbackListener, view);
    }
}
