package alertlist

import android.content.Intent
import android.view.View
import com.pelnenex.androlinxo.featurebase.ui.identity.email.SettingsEmailActivity
import com.pelnenex.androlinxo.featurebase.ui.notification.list.AlertFragment
import com.pelnenex.androlinxo.featurebase.ui.settings.notifications.AlertSettingActivity

/**
 * The buttons of the alert list screen: kind 0 the e-mail verification card's button (e-mail
 * settings), 1 the delete icon (deletes the alerts), any other the alert settings.
 */
class AlertScreenClickListener(private val fragment: AlertFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.startActivity(Intent(fragment.activity, SettingsEmailActivity::class.java))
            1 -> AlertFragment.deleteAllAlerts(fragment)
            else -> fragment.startActivity(Intent(fragment.activity, AlertSettingActivity::class.java))
        }
    }
}
