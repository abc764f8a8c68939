package com.pelnenex.androlinxo.featurebase.databinding

import android.view.LayoutInflater
import android.view.View
import com.pelnenex.androlinxo.featurebase.R

/** The connections settings screen (settings_connections_activity): a container for the connections list. */
class SettingsConnectionsActivityBinding(val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            SettingsConnectionsActivityBinding(inflater.inflate(R.layout.settings_connections_activity, null, false))
    }
}
