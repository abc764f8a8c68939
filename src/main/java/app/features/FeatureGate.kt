/*
 * Stores permissions per feature and, for upcoming transactions, walks the enabled trackers.
 * setPermissions only stores anything once featureStates has been assigned, because a null map
 * drops every permission. applyUpcomingTransactions needs activationEmailSender and featureStates
 * set and featureRegistry to be a TrackerManager.
 */
package app.features

import app.broadcast.BroadcastReceiverInteractor
import app.tracking.ToggleFeature
import tracking.Tracker2
import app.tracking3.TrackerManager
import auth.activation.ActivationEmailSender
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.gwt.rpc.client.dto.EntityInfo
import com.pelnenex.gwt.rpc.client.dto.user.PermissionInfo

class FeatureGate {
    @JvmField
    var activationEmailSender: ActivationEmailSender? = null

    @JvmField
    var settings: BroadcastReceiverInteractor? = null

    @JvmField
    var featureRegistry: Tracker2? = null

    @JvmField
    var featureStates: HashMap<Feature, Any?>? = null

    /** Keeps each permission under its feature, replacing the one held before. */
    fun setPermissions(permissions: HashSet<PermissionInfo>) {
        // Permissions without a feature are skipped. When two share a feature, the one met later
        // in the set's iteration order wins.
        permissions.forEach { permission -> permission.feature?.let { featureStates?.put(it, permission) } }
    }

    fun applyUpcomingTransactions() {
        // Stops when no profile is stored or it has no id. Throws if activationEmailSender is
        // null.
        val info: EntityInfo = activationEmailSender!!.userProfileLocalRepository.userProfile ?: return
        info.id ?: return

        val feature = Feature.UpcomingTransactions
        featureStates!![feature]

        // Throws if featureRegistry is null or of another type.
        val trackerManager = featureRegistry as TrackerManager

        for (key in trackerManager.trackers.keys) {
            // Each key is looked up again. Null and disabled entries are skipped.
            val entry = trackerManager.trackers[key] ?: continue
            if (!entry.isEnabled) continue

            if (entry is ToggleFeature) {
                // no per-entry action is taken for toggle features
            }
        }
    }
}
