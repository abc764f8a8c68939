package testing

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.receiver.ActionReceiver
import com.pelnenex.api.v1.polling.ApiEventPolling
import org.greenrobot.eventbus.EventBus
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import timber.log.Timber

/**
 * Cuts the apps of earlier tests off before each test's app is created (Robolectric loads it through
 * src/test/resources/META-INF/services). In one JVM every test's BaseApplication.onCreate registers on
 * process-wide singletons that outlive its test: the LocalBroadcastManager (its ActionReceivers: login,
 * logout, polling), EventBus.getDefault() (presenters and view models), ProcessLifecycleOwner and Timber's
 * forest. The earlier apps' receivers and subscribers are dropped, their event polling ends, and the next
 * app gets a fresh broadcast manager and event bus.
 */
class EarlierApps : TestEnvironmentLifecyclePlugin {
    private var earlierApp = false

    override fun onSetupApplicationState() {
        if (!earlierApp) {
            earlierApp = true
            return
        }
        val managerField = LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }
        (managerField.get(null) as LocalBroadcastManager?)?.let { manager ->
            val receivers = read(manager, "mReceivers") as HashMap<*, *>
            synchronized(receivers) {
                receivers.keys.forEach { ((it as? ActionReceiver)?.target as? ApiEventPolling)?.finish() }
                receivers.clear()
                (read(manager, "mActions") as HashMap<*, *>).clear()
            }
        }
        managerField.set(null, null)

        val busField = EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }
        (busField.get(null) as EventBus?)?.let { bus ->
            synchronized(bus) {
                listOf("subscriptionsByEventType", "typesBySubscriber", "stickyEvents").forEach { (read(bus, it) as MutableMap<*, *>).clear() }
            }
        }
        busField.set(null, null)

        val lifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        @Suppress("UNCHECKED_CAST")
        (read(lifecycle, "observerMap") as Iterable<Map.Entry<LifecycleObserver, *>>).map { it.key }.forEach(lifecycle::removeObserver)

        Timber.uprootAll()
    }

    private fun read(owner: Any, name: String): Any =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
}
