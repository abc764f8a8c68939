/*
 * Inflates the alert activation row and binds its title text and its action button.
 */
package com.pelnenex.androlinxo.featurebase.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.pelnenex.androlinxo.featurebase.R

/**
 * The alert activation row (layout settings_alert_activation_layout): its title and its action
 * button.
 */
class SettingsAlertActivationLayoutBinding(val root: View, val mainTitle: TextView, val layoutButton: Button) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SettingsAlertActivationLayoutBinding {
            // Inflated unattached so root is always the row itself; a non-null parent still
            // supplies its layout params.
            val root = inflater.inflate(R.layout.settings_alert_activation_layout, parent, false)
            // Attaching here keeps root on the row; with a null parent nothing is attached.
            if (attachToParent) parent?.addView(root)
            return SettingsAlertActivationLayoutBinding(root, root.findViewById(R.id.mainTitle), root.findViewById(R.id.layoutButton))
        }
    }
}
