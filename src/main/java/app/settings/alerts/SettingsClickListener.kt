/*
 * Handles clicks in the alerts fragment. clickType 0 opens the email settings activity, and any
 * other value opens the system notification settings for this app. Neither branch acts when the
 * fragment is not added or has no activity.
 */
package app.settings.alerts

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import com.pelnenex.androlinxo.featurebase.ui.identity.email.SettingsEmailActivity

class SettingsClickListener(val fragment: AlertsFragment, val clickType: Int) : View.OnClickListener {
    /**
     * The only click code with its own branch; every other value falls to else.
     */
    private val CLICK_EVENT_EMAIL = 0

    override fun onClick(v: View?) {

        when (clickType) {
            CLICK_EVENT_EMAIL -> {
                if (!fragment.isAdded || fragment.activity == null) {
                    return
                }
                val context: Context = fragment.activity!!
                val intent = Intent(context, SettingsEmailActivity::class.java)
                context.startActivity(intent)
            }

            // Any other click type opens the app's notification settings
            else -> {
                if (!fragment.isAdded || fragment.activity == null) {
                    return
                }

                val intent = Intent()
                // Above API 25 (N_MR1) the platform constants are used; older versions get the
                // action as a literal string with app_package and app_uid extras instead.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, fragment.activity!!.packageName)
                } else {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", fragment.activity!!.packageName)
                    intent.putExtra("app_uid", fragment.activity!!.applicationInfo.uid)
                }

                // Started from the fragment, whereas the email branch starts from the activity
                // context.
                fragment.startActivity(intent)
            }
        }
    }
}
