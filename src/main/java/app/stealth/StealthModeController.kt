package app.stealth

import android.content.Context
import android.content.SharedPreferences
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.account4.FragmentInjector
import app.dialog.ResourceProvider
import app.receiver.Context2
import sensor.SensorBridge
import observers.Observer
import observers.SharedPreferencesStore
import stealth.ShakeDetector
import stealth.StealthContext
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Shows stealthBar while the "StealthMode" preference is on. Otherwise it hides stealthBar and
 * shows secureConnection only when keepVisible is set. The context is held weakly, so this controller
 * does not keep it alive.
 */
class StealthModeController(
    val contextRef: WeakReference<Context2>,
    val stealthBar: View? = null,
    val secureConnection: View? = null
) : LifecycleObserver, SharedPreferences.OnSharedPreferenceChangeListener {

    @Inject
    lateinit var pref: Observer

    @Inject
    lateinit var resourceProvider: ResourceProvider

    val sensorHelper: SensorBridge

    var keepVisible = false

    init {
        // This runs before any lifecycle callback, because every callback reads pref. So
        // appComponent must already be set when the controller is built.
        FragmentInjector.appComponent?.inject(this)
        sensorHelper = SensorBridge()
    }

    /**
     * keepVisible is read only while stealth mode is off. While it is on, secureConnection keeps
     * whatever visibility it already had.
     */
    fun updateVisibility() {
        if ((pref as SharedPreferencesStore).getBoolean("StealthMode", false)) {
            stealthBar?.setVisibility(View.VISIBLE)
        } else {
            stealthBar?.setVisibility(View.GONE)
            secureConnection?.let { view ->
                if (keepVisible) {
                    view.setVisibility(View.VISIBLE)
                } else {
                    view.setVisibility(View.GONE)
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun initHelper() {
        val context = contextRef.get()
        val stealthContext = StealthContext(sensorHelper, pref, context, this)
        // The cast is nullable. Without a sensor service, no sensor is looked up and
        // sensorHelper.sensor stays unset.
        val sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        sensorHelper.sensorManager = sensorManager
        sensorManager?.let {
            sensorHelper.sensor = it.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        }
        // A new detector is created on every ON_START. ON_RESUME always follows ON_START, so it
        // registers this newest detector.
        sensorHelper.shakeDetector = ShakeDetector()
        sensorHelper.shakeDetector.host = stealthContext
    }

    /** The stealth-mode menu item: flips the "StealthMode" preference (visibility follows through the listener). */
    fun triggerButton() {
        val store = pref as SharedPreferencesStore
        store.putBoolean("StealthMode", !store.getBoolean("StealthMode", false))
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Changes to other preference keys do not affect visibility.
        if (key == "StealthMode") {
            updateVisibility()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pauseHelper() {
        // This mirrors resumeHelper: the sensor listener and the preference listener live only
        // between resume and pause.
        sensorHelper.sensorManager.unregisterListener(sensorHelper.shakeDetector)
        (pref as SharedPreferencesStore).unregisterListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumeHelper() {
        sensorHelper.sensorManager.registerListener(sensorHelper.shakeDetector, sensorHelper.sensor, SensorManager.SENSOR_DELAY_UI)
        (pref as SharedPreferencesStore).registerListener(this)
        // Preference changes made while paused were not delivered, so visibility is recomputed on
        // every resume.
        updateVisibility()
    }
}
