package app.images

import android.app.Activity
import android.content.DialogInterface
import app.helpers.LoginDeviceHolder
import app.helpers2.IntentUtils
import app.ui.DialogButton
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.Session
import com.pelnenex.gwt.rpc.client.dto.device.AppInfo

/**
 * The buttons of the dialog that asks for a newer version of the app: OK opens the app's store
 * page; when the upgrade is not required, Cancel goes on with the login that asked for it.
 */
class UpgradeDialogButtons(info: AppInfo?, activity: Activity, loginDevice: LoginDeviceHolder?) : ArrayList<DialogButton>() {
    init {
        add(DialogButton(activity.getString(R.string.ok), null, DialogInterface.OnClickListener { _, _ ->
            IntentUtils.openPlayStoreListing(activity, activity.packageName)
        }))
        if (info?.upgradeRequired != true && loginDevice != null) {
            add(DialogButton(activity.getString(R.string.cancel), null, DialogInterface.OnClickListener { _, _ ->
                Session.handleLoginResult(loginDevice.session, loginDevice.callback, loginDevice.result)
            }))
        }
    }
}
