/*
 * Reloads data through the injected view model whenever the "viewFilter" preference changes, but
 * only while the owning lifecycle is started. Dependencies are injected from the app component as
 * soon as the object is built. ON_START registers this object as a preference listener and ON_STOP
 * removes it, so changes made while stopped cause no reload.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour

import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.text.CommonUtils
import app.injection.FeatureComponent
import javax.inject.Inject
import app.launch.AppUtils
import observers.Observer
import observers.SharedPreferencesStore
import app.lorsadex.AlvoLixViewModel
import app.alvolix.ViewsRepositoryLink

class AlvoLixBehaviour : LifecycleObserver, SharedPreferences.OnSharedPreferenceChangeListener {

    @Inject lateinit var refreshAlvoLix: ViewsRepositoryLink
    @Inject lateinit var alvoLixManager: AlvoLixViewModel
    @Inject lateinit var preferences: Observer

    init {
        val component = (AppUtils.getAppComponent() as FeatureComponent)
        // Injection runs in init, so the fields are set before any lifecycle callback. If the app
        // component is not a FeatureComponent, the cast throws ClassCastException.
        component.inject(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // A reload needs three things: a matching key, non-null preferences, and the key still
        // being present. Removing "viewFilter" therefore causes no reload.
        if (CommonUtils.areEqual("viewFilter", key) && sharedPreferences != null && sharedPreferences.contains("viewFilter")) {
            alvoLixManager.loadAlvoLix(false)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun register() {
        (preferences as SharedPreferencesStore).registerListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun unregister() {
        (preferences as SharedPreferencesStore).unregisterListener(this)
    }

}
