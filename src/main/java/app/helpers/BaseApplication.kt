package app.helpers

import android.app.Application
import android.content.IntentFilter
import android.content.pm.PackageManager
import androidx.appcompat.widget.g3_2
import androidx.lifecycle.ProcessLifecycleOwner
import app.account4.FragmentInjector
import app.account.calc.MiscUtils
import app.injection.ActivityHost
import app.injection.AppComponent
import app.injection.ApiEventListener
import app.injection.ApiTokenListener
import app.injection.HttpClientProvider
import app.injection.VersionInfo
import app.launch.AppUtils
import app.launch.AttemptMapper
import app.launch.ConnectionMapper
import app.util.Strings
import com.braze.Braze
import com.google.common.collect.ImmutableMap
import com.pelnenex.androlinxo.featurebase.AppLifecycleHandler
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractBaseActivity
import com.pelnenex.api.v1.Api
import com.pelnenex.api.v1.core.ApiConfig
import com.pelnenex.api.v1.core.ApiConfigBuilder
import com.pelnenex.api.v1.polling.ApiEventPolling
import com.pelnenex.api.v2.services.WidgetConfig
import observers.Observer
import observers.SharedPreferencesStore
import polling.EventPollingReceiver
import polling.PollingDefaults
import polling.PollingMode
import registry.TreeRegistry
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import java.util.Random
import zj.if__2

abstract class BaseApplication : Application(), HasAndroidInjector {
  lateinit var appComponent: AppComponent
  lateinit var featureBase: AppLifecycleHandler
  lateinit var uiBase: AbstractBaseActivity
  lateinit var preferences: Observer
  lateinit var componentMap: DispatchingAndroidInjector<Any>

  /**
   * The id is generated once and stored under PelnenexDeviceID; later reads return the stored value.
   * preferences must be set first, or the lateinit read throws.
   */
  val deviceId: String
    get() {
      var deviceId = MiscUtils.getStringPreference(preferences, "PelnenexDeviceID")
      if (deviceId.isEmpty()) {
        deviceId = try {
          val packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0)
          "" + packageInfo.firstInstallTime + "-" + Math.abs(Random().nextLong())
        } catch (e: PackageManager.NameNotFoundException) {
          // Without package info, the current time stands in for the install time.
          System.currentTimeMillis().toString() + "-5393452036178385130451898831"
        }

        (preferences as SharedPreferencesStore).putString("PelnenexDeviceID", deviceId)
      }
      return deviceId
    }

  override fun onCreate() {
    super.onCreate()
    val pollingMode: PollingMode = PollingDefaults.DEFAULT
    val tintState = g3_2.Code
    ConnectionMapper()
    val attemptMapper = AttemptMapper()
    (TreeRegistry.instance.entries as MutableList<Any?>).add(attemptMapper)

    // Plant the local log tree into the shared forest
    val forest = if__2.Code
    // Mode 0 makes this tree write through S itself instead of forwarding to the planted trees,
    // which now include it.
    val localTree = DelegatingLogTree(0)
    require(localTree !== forest) { "Cannot plant Timber into itself." }
    val plantedTrees = if__2.V
    // The list and its array snapshot if__2.I change together under the lock. The loggers iterate
    // the snapshot.
    synchronized(plantedTrees) {
      plantedTrees.add(localTree)
      if__2.I = plantedTrees.toTypedArray()
    }

    val versionInfo = VersionInfo()
    // The log tree is planted first, so logging works from here on.
    forest.B("start")
    val appVersion = VersionInfo.getAppVersionName()
    val versionCode = VersionInfo.getAppVersionCode()
    val config: ApiConfig = ApiConfigBuilder().apiKey("YOUR_API_KEY")
        .apiSecret("TixHYuwLBSeWN34H8,UMxjxLNQb0a5Ljd3GUuzTKm5pbPuCgOlEQmCXTEPCo")
        .apiUrl("https://" + Strings.getString(R.string.app_host)).apiVersion("1.15.0").debug(false).appVersion(appVersion)
        .versionCode(versionCode).logger(ConnectionMapper()).build()!!
    versionInfo.apiV1 = Api(config, ApiEventListener())

    val appVersionV2 = VersionInfo.getAppVersionName()
    val versionCodeV2 = VersionInfo.getAppVersionCode()
    val v2Url = "https://" + Strings.getString(R.string.app_host_v2)
    val widgetConfig = WidgetConfig("https://embed.service.example/", "widget_session")
    val emptyWidgetConfig = WidgetConfig("", "")
    val appUtils = AppUtils()
    val v2Config = com.pelnenex.api.v2.core.ApiConfig("https://auth.service.example",
        "88/55d1e`e5:1.82,:d23ce.bc,7727eega6", "YOUR_CLIENT_ID", v2Url, appVersionV2, versionCodeV2, false, true,
        logger = appUtils, widgetConfig = widgetConfig, fallbackWidgetConfig = emptyWidgetConfig)
    versionInfo.apiV2 = com.pelnenex.api.v2.Api(v2Config, ApiTokenListener(versionInfo))

    // The receiver is registered only once. It needs apiV1 for eventPolling, so this block must
    // run after apiV1 is set.
    if (versionInfo.pollingReceiver == null) {
      val api: Api = versionInfo.apiV1
      val eventPolling: ApiEventPolling = api.eventPolling
      versionInfo.pollingReceiver = EventPollingReceiver(eventPolling, 4)
      val broadcastManager = app.broadcast3.LocalBroadcastManager.getInstance(AppUtils.getAppInstance())
      val filter = IntentFilter()
      filter.addAction("ACTION_SUCCESSFUL_LOGIN")
      filter.addAction("ACTION_SUCCESSFUL_LOGOUT")
      filter.addAction("ACTION_APP_SWITCH_BACKGROUND")
      filter.addAction("ACTION_INVALID_SESSION")
      filter.addAction("ACTION_SUCCESSFUL_REGISTER_POLLING")
      val receiver = versionInfo.pollingReceiver
      if (receiver != null) {
        broadcastManager.registerReceiver(receiver, filter)
      }
    }

    appComponent = AppComponent(versionInfo, ActivityHost(), HttpClientProvider(), this)
    // From here on deviceId can read preferences.
    preferences = appComponent.apiInterfaceProvider.get() as Observer
    val componentMap = appComponent.provideActivityInjectorMap()
    this.componentMap = dagger.android.DispatchingAndroidInjector_Factory.newInstance(componentMap, ImmutableMap.of())
    // Injectors reach the component through this static field.
    FragmentInjector.appComponent = appComponent

    featureBase = AppLifecycleHandler(this, app.broadcast3.LocalBroadcastManager.getInstance(this))
    ProcessLifecycleOwner.get().lifecycle.addObserver(featureBase)

    Braze.getInstance(this).subscribeToPushNotificationEvents(bo.app.new_(this, 2))

  }

  companion object {
    /**
     * Reads AppUtils.getAppInstance(), not the instance field below.
     */
    @JvmStatic
    val currentInstance: BaseApplication
      get() = AppUtils.getAppInstance()
    lateinit var instance: BaseApplication
  }

}
