// Stand-in for the Tealium SDK (not served by the registry): a plain stand-in that lets the app
// run; tracked views and events are written to the log and sent nowhere.
package com.tealium.core;

import android.util.Log;

import com.tealium.dispatcher.Dispatch;

public class Tealium {
    public void track(Dispatch dispatch) {
        Log.d("Tealium", dispatch.toString());
    }
}
