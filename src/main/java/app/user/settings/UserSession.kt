/*
 * Holds the signed-in user's profile, deal, permissions and preferences by reading and writing
 * injected stores, and tells other parts of the app about each change. Update methods write a
 * store first and then send an action string, and the deal path also refreshes a tracking super
 * property and sometimes the support identity. Device authorization, EventBus events and direct
 * calls all go through the same update methods. Clear wipes every store and emits on the property
 * updates stream.
 */
package app.user.settings

import analytics2.Placeholder
import app.broadcast2.BroadcastReceiverController
import app.braze.ZendeskHelper
import app.features.FeatureGate
import app.flags.Option
import app.storage.PropertyStore
import tracking.Tracker2
import app.trends.TaskCallback
import user.UserRepository
import auth.activation.ActivationEmailSender
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.gwt.rpc.client.auth.AuthorizeDeviceResult
import com.pelnenex.gwt.rpc.client.dto.user.DealInfo
import com.pelnenex.gwt.rpc.client.dto.user.PermissionInfo
import com.pelnenex.gwt.rpc.client.dto.user.UserProfileInfo
import com.pelnenex.gwt.rpc.client.pfm.events.DealsUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.PermissionsUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.UserInfoUpdatedEvent
import com.pelnenex.gwt.rpc.client.user.GetUserProfileAction
import com.pelnenex.gwt.rpc.client.user.GetUserProfileResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * All six collaborators are lateinit, so each must be assigned before any method runs; otherwise
 * Kotlin throws UninitializedPropertyAccessException.
 */
class UserSession : UserRepository {
    /**
     * Only updateDeal reads this, and only the value 4 turns on the support identity refresh.
     */
    var state: Int = 0
    lateinit var supportHelper: ZendeskHelper

    lateinit var properties: PropertyStore

    lateinit var profileStore: ActivationEmailSender

    lateinit var dealFlag: Tracker2

    lateinit var permissionStore: FeatureGate

    lateinit var dealStore: BroadcastReceiverController

    /**
     * Gives null when the feature map is null or has no entry for the feature.
     */
    override fun getPermission(feature: Feature): PermissionInfo? {
        return permissionStore.featureStates?.get(feature) as PermissionInfo?
    }

    /**
     * Never null: a missing profile or code gives an empty string.
     */
    override fun getSponsorCode(): String {
        return profileStore.userProfileLocalRepository.userProfile?.sponsorCode.orEmpty()
    }

    override fun clear() {
        profileStore.userProfileLocalRepository.userProfile = null
        dealStore.lifecycleHolder.value = null
        permissionStore.featureStates?.clear()

        properties.cache.clear()
        // The cache is emptied before this emission, so observers of updates see no stale values.
        properties.updates.onNext(Option.VALUE_OPTION)

        dealFlag.setLoginSuperProperty(null)
    }

    /**
     * Returns at once; the TaskCallback handles the result later.
     */
    override fun fetchUserProfile() {
        profileStore.api
            .send(GetUserProfileAction())
            .enqueue(TaskCallback(profileStore, 5) as retrofit2.Callback<GetUserProfileResult>)
    }

    override fun hasPermission(feature: Feature): Boolean {
        // A null map gives false rather than throwing.
        return permissionStore.featureStates?.get(feature) != null
    }

    override fun getEmail(): String {
        return profileStore.userProfileLocalRepository.userProfile?.email.orEmpty()
    }

    /**
     * The profile is stored before updateDeal runs because that step reads it to build the support
     * identity. Null permissions keep the earlier set.
     */
    override fun onDeviceAuthorized(authorizeDeviceResult: AuthorizeDeviceResult) {
        profileStore.userProfileLocalRepository.userProfile = authorizeDeviceResult.userProfileInfo
        profileStore.broadcastReceiverInteractor.send("ACTION_USER_PROFILE_UPDATED")
        EventBus.getDefault().post(Placeholder())
        updateDeal(authorizeDeviceResult.deal)
        updatePermissions(authorizeDeviceResult.permissions)
        properties.setFlag(false)
    }

    override fun getUserProfile(): UserProfileInfo? {
        return profileStore.userProfileLocalRepository.userProfile
    }

    override fun getDeal(): DealInfo? {
        return dealStore.lifecycleHolder.value as DealInfo?
    }

    override fun getLowBalanceThreshold(): Double {
        // A missing key gives 0.0.
        return properties.getDouble("alerts.low.balance.threshold.long") ?: 0.0
    }

    override fun updateDeal(dealInfo: DealInfo?) {
        // A null deal keeps the stored one, but the broadcast and super property still refresh, so
        // the property can stay true from an older deal.
        dealInfo?.let { dealStore.lifecycleHolder.value = it }
        dealStore.broadcastReceiverInteractor.send("ACTION_USER_DEAL_UPDATED")
        dealFlag.setLoginSuperProperty(getDeal() != null)
        if (state == 4) {
            // The support identity uses the full name only when both parts are set
            val profile = profileStore.userProfileLocalRepository.userProfile
            // The name stays empty unless both parts are non-empty; first "A" with last "B" gives
            // "A B", while a null last name gives "".
            var name = ""
            if (profile != null) {
                val firstName = profile.firstName
                if (!firstName.isNullOrEmpty()) {
                    val lastName = profile.lastName
                    if (!lastName.isNullOrEmpty()) {
                        name = "${profile.firstName} ${profile.lastName}"
                    }
                }
            }
            // The email is empty when there is no profile.
            supportHelper.updateIdentity(
                name,
                getEmail()
            )
        }
    }

    override fun updatePermissions(permissions: HashSet<PermissionInfo>?) {
        // Null leaves the current permissions in place; nothing is cleared.
        if (permissions != null) {
            permissionStore.setPermissions(permissions)
        }
    }

    override fun updateProfile(userProfileInfo: UserProfileInfo?) {
        // A null profile is stored as-is and still broadcast.
        profileStore.userProfileLocalRepository.userProfile = userProfileInfo
        profileStore.broadcastReceiverInteractor.send("ACTION_USER_PROFILE_UPDATED")
    }

    override fun setPreference(key: String, value: String?) {
        // Null is stored as an empty string.
        properties[key] = value.orEmpty()
    }

    /**
     * These handlers run only while this instance is registered with EventBus.
     */
    @Subscribe
    fun onDealsUpdateEventReceived(event: DealsUpdateEvent) {
        updateDeal(event.dealInfo)
    }

    @Subscribe
    fun onPermissionsUpdateEventReceived(event: PermissionsUpdateEvent) {
        updatePermissions(event.permissionInfoSet)
    }

    @Subscribe
    fun onUserInfoUpdatedEventReceived(event: UserInfoUpdatedEvent) {
        updateProfile(event.userProfileInfo)
        // updateProfile alone posts nothing, so this post matches the one in onDeviceAuthorized.
        EventBus.getDefault().post(Placeholder())
    }
}
