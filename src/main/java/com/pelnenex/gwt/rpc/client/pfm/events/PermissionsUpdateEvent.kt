/*
 * Sends a set of feature permissions to a client as a sync event and trims the set to what the
 * client version supports. prepareFor sets a removal flag for a feature only when the version
 * lacks that feature and the set contains it. If no flag is set, the same instance is sent.
 * Otherwise it sends a new event with the kept entries, the same event number and the same
 * reloadWeb value.
 */
package com.pelnenex.gwt.rpc.client.pfm.events

import com.google.gwt.event.shared.GwtEvent
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.data.shared.client.support.Version
import com.pelnenex.gwt.rpc.client.dto.user.PermissionInfo

class PermissionsUpdateEvent : AbstractSyncEvent<PermissionsUpdateEventHandler>() {
    var permissionInfoSet = HashSet<com.pelnenex.gwt.rpc.client.dto.user.PermissionInfo>()
    override var eventNumber: Long = 0
    var reloadWeb: Boolean = false

    /**
     * Returns true for an entry to drop, meaning its feature's flag is set. For example, with only
     * filterCustomCategories true, a CustomCategories entry gives true and an UpcomingTransactions
     * entry gives false.
     */
    private fun filterFeature(p: PermissionInfo, filterUpcomingTransactions: Boolean, filterCustomCategories: Boolean, filterSpecializedTypes: Boolean): Boolean {
        when {
            filterUpcomingTransactions && p.feature == Feature.UpcomingTransactions -> {
                // ne doit pas être renvoyé
                return true
            }
            filterCustomCategories && p.feature == Feature.CustomCategories -> {
                // ne doit pas être renvoyé
                return true
            }
            filterSpecializedTypes && p.feature == Feature.AlvoLix -> {
                // ne doit pas être renvoyé
                return true
            }
            else -> return false
        }
    }

    /**
     * Scans the whole set and compares each entry's first destructured component to feature by
     * reference. An empty set gives false.
     */
    private fun hasFeature(feature: Feature): Boolean {
        for ((itFeature) in permissionInfoSet) {
            if (itFeature === feature) {
                return true
            }
        }
        return false

    }

    override fun toString(): String {
        return "PermissionsUpdateEvent{" +
                "permissionInfoSet=" + permissionInfoSet +
                ", eventNumber=" + eventNumber +
                '}'.toString()
    }

    override fun dispatch(handler: PermissionsUpdateEventHandler?) {
        if (handler != null) {
            handler.onPermission(this)
        }
    }

    private val associatedType: GwtEvent.Type<PermissionsUpdateEventHandler> = TYPE
    override fun getAssociatedType() = associatedType

    companion object {
        @JvmField
        val TYPE: GwtEvent.Type<PermissionsUpdateEventHandler> = GwtEvent.Type()
    }

    override fun prepareFor(version: Version?): PermissionsUpdateEvent? {
        if (version != null) {
            // A version without deal events gets no permission event at all, and this check runs
            // before any filtering.
            if (version.hasNoDealEvents()) {
                return null
            }
            val filterUpcomingTransactions = !version.hasUpcomingTransactions() &&
                    this.hasFeature(Feature.UpcomingTransactions)
            val filterCustomCategories = !version.hasCustomCategories() &&
                    this.hasFeature(Feature.CustomCategories)

            val filterSpecializedTypes = version.hasNoSpecializedTypes() &&
                    this.hasFeature(Feature.AlvoLix)


            if (filterSpecializedTypes || filterCustomCategories || filterUpcomingTransactions) {
                val event = PermissionsUpdateEvent()
                event.reloadWeb = reloadWeb
                event.eventNumber = eventNumber
                for (p in permissionInfoSet) {
                    if (!filterFeature(p, filterUpcomingTransactions, filterCustomCategories, filterSpecializedTypes)) {
                        event.permissionInfoSet.add(p)
                    }
                }
                return event
            }

            return this
        } else {
            return null
        }

    }
}
