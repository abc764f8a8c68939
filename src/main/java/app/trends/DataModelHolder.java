/*
 * Extends DataModel so that each real state change is both posted to LiveData observers and
 * announced by a broadcast carrying the model's id.
 */
package app.trends;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import budgetmodel.DataModel;
import budgetmodel.LoadState;

public abstract class DataModelHolder extends DataModel {

    public final MutableLiveData liveState = new MutableLiveData();

    @Override
    public final void setState(final LoadState newState) {
        // Setting an equal state again does nothing, so observers and receivers see only actual
        // changes; the current state must be non-null for equals to run.
        if (state.equals(newState)) {
            return;
        }
        state = newState;

        // postValue may be called off the main thread; observers receive the value later on it.
        liveState.postValue(newState);

        final Intent intent = new Intent("DATA_MODEL_STATE_CHANGED");
        intent.putExtra("DATA_MODEL_UUID", id);
        broadcaster.sendBroadcast(intent);
    }
}
