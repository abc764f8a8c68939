/*
 * Builds one of four services, chosen by the integer profileStore. Each call to get reads one
 * value from each provider in the order primaryProvider, id, dealFlag. It casts each value to the
 * type the chosen case expects and constructs a new object. The providers must supply matching
 * types for the selected case, otherwise the cast throws ClassCastException.
 */
package app.injection

import app.advertising.AdsInteractor
import app.broadcast.BroadcastReceiverInteractor
import app.build.Marker
import app.di.Provider2
import app.di.ScopedFactory
import app.features.FeatureGate
import app.lifecycle.holder.LifecycleHolder
import auth.activation.ActivationEmailSender
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface
import legacy.LegacyApiRepository
import core.CoreService
import observers.Observer
import scheduling.Scheduler
import sessions.SessionsRepositoryInterface
import tracking.Tracker2
import user.UserRepository
import java.util.HashMap

class CoreServiceProvider(
    val moduleFactory: ActivityHost,
    val primaryProvider: Provider2<*>,
    val id: Provider2<*>,
    val dealFlag: Provider2<*>,
    val profileStore: Int
) : ScopedFactory<Any?> {

    /**
     * Value 0 builds CoreService, 1 builds SessionsRepositoryInterface and 2 builds AdsInteractor.
     * Any other value, including negatives, builds a FeatureGate. Nothing is cached, so every call
     * gives a new instance.
     */
    override fun get(): Any = when (profileStore) {
        0 -> {
            val activityHolder = primaryProvider.get() as LegacyApiRepository
            val lifecycleHolder = id.get() as LifecycleHolder
            val scheduler = dealFlag.get() as Scheduler
            CoreService(activityHolder, lifecycleHolder, scheduler)
        }
        1 -> {
            val sessionObserver = primaryProvider.get() as Observer
            val buildMarker = id.get() as Marker
            val userRepository = dealFlag.get() as UserRepository
            SessionsRepositoryInterface(sessionObserver, buildMarker, userRepository)
        }
        2 -> {
            val activationEmailSender = primaryProvider.get() as UserRepository
            val dynamicDataInterface = id.get() as DynamicDataInterface
            val broadcastReceiverInteractor = dealFlag.get() as BroadcastReceiverInteractor
            AdsInteractor(activationEmailSender, dynamicDataInterface, broadcastReceiverInteractor)
        }
        else -> {
            val profileRepository = primaryProvider.get() as ActivationEmailSender
            val userSessionStore = id.get() as BroadcastReceiverInteractor
            val featureRegistry = dealFlag.get() as Tracker2
            // FeatureGate is configured by property assignment, not constructor arguments.
            FeatureGate().apply {
                activationEmailSender = profileRepository
                settings = userSessionStore
                this.featureRegistry = featureRegistry
                // Each new FeatureGate starts with its own empty state map, so no feature state is
                // shared between instances.
                featureStates = HashMap()
            }
        }
    }
}
