/*
 * Hosts a ConnectionsFragment under a toolbar and offers an add action in the menu. Tapping it
 * records two tracking origins and then starts the add-bank flow through the navigator, passing
 * the sync status checker along. This class never assigns its three lateinit fields, so they must
 * be set before the add item is tapped, or access throws UninitializedPropertyAccessException.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.connections

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import account.SyncStatusChecker
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.databinding.SettingsConnectionsActivityBinding
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity
import app.settings.connections.ConnectionsFragment
import app.account.label.tintMenuIcons
import app.braze.LoginNavigator
import app.braze.Navigator
import app.tracking.EventCategory
import app.tracking.TrackingEvent
import app.tracking2.TrackingOriginWriter

class ConnectionsSettingsActivity : BaseSlidingPanelActivity() {

    lateinit var navigator: Navigator
    lateinit var hasBankConnectionRunning: SyncStatusChecker
    lateinit var saveTrackingOrigin: TrackingOriginWriter


    override fun onCreate(savedInstanceState: Bundle?) {
        val binding = SettingsConnectionsActivityBinding.inflate(layoutInflater)
        onCreate(binding.root, savedInstanceState)

        // Make new fragment to show the connections
        val fragment = ConnectionsFragment()

        // Perform a fragment transaction
        val transaction = supportFragmentManager.beginTransaction()
        // This runs on every onCreate, so after recreation the fragment restored by the fragment
        // manager is swapped for a fresh one.
        transaction.replace(R.id.fragmentContainer, fragment)

        // Commit the transaction
        transaction.commit()
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.settings_connections_menu, menu)
        menu.tintMenuIcons(this)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.settings_add) {
            // Both origins are written before navigation, so they are already stored when the next
            // screen starts; the navigator must be a LoginNavigator or the cast throws
            // ClassCastException.
            saveTrackingOrigin.write(TrackingEvent.ADD_BANK, EventCategory.SETTINGS)
            saveTrackingOrigin.write(TrackingEvent.SUBMIT_CONSENT, EventCategory.SETTINGS)

            (navigator as LoginNavigator).startAddBankSecondActivity(this, 9, hasBankConnectionRunning)

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        initToolBar(getString(R.string.settings_accounts), null, false)

    }

}
