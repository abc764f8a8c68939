/*
 * Keeps an ad-blocked flag and a randomly chosen ad provider up to date by subscribing to two
 * broadcast actions when constructed. Permission updates recompute adsBlocked from the
 * BlockAdvertisement permission, and dynamic data updates pick a new provider from the fetched
 * list.
 */
package app.advertising

import app.broadcast.BroadcastAction
import app.broadcast.BroadcastReceiverData
import app.broadcast.BroadcastReceiverInteractor
import user.UserRepository
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.gwt.rpc.client.dto.user.PermissionInfo
import java.util.Random

class AdsInteractor(
        val userRepository: UserRepository,
        val dynamicDataInterface: DynamicDataInterface,
        broadcastReceiverInteractor: BroadcastReceiverInteractor
) {
    var adsBlocked = false

    /** The ad provider picked at the last dynamic data update; null until one is picked. */
    var provider: String? = null

    /**
     * Until the first matching broadcast arrives, adsBlocked stays false and provider stays null.
     */
    init {
        broadcastReceiverInteractor.subscribe(
            "ADS_INTERACTOR",
            BroadcastReceiverData(listOf(
                BroadcastAction("ACTION_USER_PERMISSIONS_UPDATED") { updateBlockedState() },
                BroadcastAction("ACTION_DYNAMIC_DATA_UPDATED") { chooseRandomProvider() }
            ))
        )
    }

    /**
     * The net effect is that adsBlocked becomes true when getPermission returns null and false
     * otherwise, and it is only written when that value changes.
     */
    fun updateBlockedState() {
        val blocked = userRepository.getPermission(Feature.BlockAdvertisement)
        if (blocked != null && adsBlocked) {
            adsBlocked = false
        } else if (blocked == null && !adsBlocked) {
            adsBlocked = true
        }
    }

    fun chooseRandomProvider() {
        try {
            val providers = dynamicDataInterface.getProviders()
            // "pelnenex" is removed from the returned list before picking, so it is never chosen.
            providers.remove("pelnenex")
            // An empty list leaves the previous provider in place; otherwise nextInt picks an
            // index from 0 to size minus 1, for example 0, 1 or 2 for three providers.
            if (providers.isNotEmpty()) {
                val index = Random().nextInt(providers.size)
                provider = providers[index]
            }
        } catch (e: NullPointerException) {
        }
    }
}
