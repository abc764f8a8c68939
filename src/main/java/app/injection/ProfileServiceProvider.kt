/*
 * Builds one of three objects, selected by variant. It reads one value from each of its five
 * providers in order and casts each to the type the chosen case needs. Variant 0 constructs
 * AccountsRepository, and variant 1 builds an ActivationEmailSender set up through property
 * assignment. Any other variant builds a UserSession, set up the same way. A provider that
 * supplies the wrong type for the selected variant makes get throw ClassCastException.
 */
package app.injection

import app.factory.ActionCardsRepositoryInterface
import app.account.data.AccountSource
import app.account.source.AccountsRepository
import app.account.subtype.BankAccountFactory
import app.broadcast.BroadcastReceiverInteractor
import app.broadcast2.BroadcastReceiverController
import app.di.Provider2
import app.di.ScopedFactory
import app.features.FeatureGate
import app.filter.AccountsRepositoryLocalInterface
import app.api.ApiHolder
import app.sync.Task2
import app.tracking3.TrackerManager
import app.user.settings.UserSession
import app.braze.ZendeskHelper
import app.account3.UserProfileApiRepositoryV2
import auth.activation.ActivationEmailSender
import com.pelnenex.api.v1.ApiInterface
import app.storage.PropertyStore
import tracking.Tracker2
import userprofile.UserProfileLocalRepository

class ProfileServiceProvider(
    val moduleFactory: ActivityHost,
    val primaryProvider: Provider2<*>,
    val id: Provider2<*>,
    val dealFlag: Provider2<*>,
    val profileStore: Provider2<*>,
    val permissionStore: Provider2<*>,
    val variant: Int
) : ScopedFactory<Any?> {

    /**
     * Each call reads fresh values from the providers and returns a new object; nothing is cached
     * here.
     */
    override fun get(): Any = when (variant) {
        0 -> {
            val accountsRepositoryLocal = primaryProvider.get() as AccountsRepositoryLocalInterface
            val accountSource = id.get() as AccountSource
            val bankAccountFactory = dealFlag.get() as BankAccountFactory
            val actionCardsRepository = profileStore.get() as ActionCardsRepositoryInterface
            val task2 = permissionStore.get() as Task2
            AccountsRepository(accountsRepositoryLocal, accountSource, bankAccountFactory, actionCardsRepository, task2)
        }
        1 -> {
            val userSessionStore = primaryProvider.get() as BroadcastReceiverInteractor
            val userTokenStore = id.get() as ApiHolder
            val clientRequestMapper = dealFlag.get() as UserProfileApiRepositoryV2
            val sessionTracker = profileStore.get() as UserProfileLocalRepository
            val requestExecutor = permissionStore.get() as ApiInterface
            // The names inside apply refer to ActivationEmailSender's properties, not to this
            // provider's constructor values.
            ActivationEmailSender().apply {
                broadcastReceiverInteractor = userSessionStore
                tokenStore = userTokenStore
                requestMapper = clientRequestMapper
                userProfileLocalRepository = sessionTracker
                api = requestExecutor
            }
        }
        else -> {
            val appPropertyStore = primaryProvider.get() as PropertyStore
            val userPermissionStore = id.get() as FeatureGate
            val userProfileStore = dealFlag.get() as ActivationEmailSender
            val dealStore = profileStore.get() as BroadcastReceiverController
            val trackers = permissionStore.get() as Tracker2
            val userSession = UserSession().apply {
                properties = appPropertyStore
                permissionStore = userPermissionStore
                profileStore = userProfileStore
                // The local dealStore hides the property of the same name, so this. is required
                // here. The plain permissionStore, profileStore and dealFlag above refer to
                // UserSession's members, because the apply receiver comes before this provider's
                // own properties.
                this.dealStore = dealStore
                state = 4
                supportHelper = ZendeskHelper
                dealFlag = trackers
            }
            (trackers as TrackerManager).setUser(null)
            userSession
        }
    }
}
