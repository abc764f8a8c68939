/*
 * Base for loadable data models: each instance starts Idle with refresh enabled, gets a random
 * UUID string as id, and looks up a LocalBroadcastManager from the app context. Subclasses supply
 * init and refresh, and refreshIfEnabled calls refresh only while refreshEnabled is true. setState
 * broadcasts a local intent carrying the id whenever the state actually changes.
 */
package budgetmodel;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelnenex.androlinxo.featurebase.AppContext;

import java.io.Serializable;
import java.util.UUID;

public abstract class DataModel implements Serializable {
    public final transient LocalBroadcastManager broadcaster;
    public final String id;
    public boolean refreshEnabled;
    public LoadState state;

    public DataModel() {
        this.state = LoadState.Idle;
        this.refreshEnabled = true;
        this.broadcaster = LocalBroadcastManager.getInstance(AppContext.getContext());
        // init runs before id is assigned, so a subclass init that reads id sees null.
        init();
        UUID randomUUID = UUID.randomUUID();
        this.id = randomUUID.toString();
    }

    public abstract void init();

    public final void refreshIfEnabled() {
        if (this.refreshEnabled) {
            refresh();
        }
    }

    public abstract void refresh();

    public void setState(LoadState loadState) {
        if (this.state.equals(loadState)) {
            return;
        }
        this.state = loadState;
        Intent intent = new Intent("DATA_MODEL_STATE_CHANGED");
        intent.putExtra("DATA_MODEL_UUID", this.id);
        this.broadcaster.sendBroadcast(intent);
    }
}
