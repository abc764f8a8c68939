/*
 * Handles clicks in the connections list for one of two row kinds, fixed when the listener is
 * built. A connection row opens ConnectionSettingsActivity for the id stored in the clicked view's
 * tag. The add-bank row records two tracking origins and then hands off to the navigator. Both
 * paths pass ConnectionsFragment.REQUEST_CODE_CONNECTIONS, so the fragment reloads its list when
 * the launched screen returns.
 */
package app.settings.connections

import android.os.Bundle
import android.view.View
import app.helpers2.IntentUtils
import app.receiver.Context2
import app.braze.LoginNavigator
import app.tracking.EventCategory
import app.tracking.TrackingEvent
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.ConnectionSettingsActivity

class ConnectionClickListener(private val fragment: ConnectionsFragment,
                              private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any other type value makes a click do nothing.
        when(type) {
            TYPE_CONNECTION -> {
                fragment.run {
                    // The row view's tag must hold the connection id as a String; any other tag
                    // throws ClassCastException.
                    val connectionId = view.tag as String
                    IntentUtils.launchFragmentActivity(
                        this,
                        ConnectionSettingsActivity::class.java,
                        ConnectionsFragment.REQUEST_CODE_CONNECTIONS,
                        Bundle().apply {
                            putString("extraConnectionId", connectionId)
                        }
                    )
                }
            }
            TYPE_ADD_BANK -> {
                // Nothing happens while the fragment has no activity. The navigator must be a
                // LoginNavigator and the activity a Context2, otherwise the casts below throw.
                fragment.activity?.let {
                    fragment.viewModel.run {
                        saveTrackingOrigin.write(TrackingEvent.ADD_BANK, EventCategory.BANK_CONNECTION)
                        saveTrackingOrigin.write(TrackingEvent.SUBMIT_CONSENT, EventCategory.CONSENT)
                    }
                    (fragment.navigator as LoginNavigator).startAddBankSecondActivity(
                        it as Context2,
                        ConnectionsFragment.REQUEST_CODE_CONNECTIONS,
                        fragment.hasBankConnectionRunning
                    )
                }
            }
        }
    }

    companion object {
        const val TYPE_ADD_BANK = 0
        const val TYPE_CONNECTION = 1
    }
}
