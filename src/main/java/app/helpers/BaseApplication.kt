/*
 * Sets up the application process. On start it initialises the app context, plants a logging tree,
 * builds the v1 and v2 API clients into one VersionInfo, and registers an event-polling receiver
 * for login, logout, background, invalid-session and polling-registration broadcasts. It then
 * builds the dependency component from that VersionInfo, reads the preferences store from it, and
 * builds the dispatching injector that androidInjector returns. Process lifecycle events go to an
 * AppLifeCycleHandler, and push events are only logged. preferences and componentMap are lateinit
 * and only assigned in onCreate, so deviceId and androidInjector must not be used before onCreate
 * has run.
 */
package app.helpers

import android.app.Application
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.app.Activity
import android.os.Bundle
import androidx.appcompat.widget.ResourceManagerInternal
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.account4.FragmentInjector
import app.injection.ActivityHost
import app.injection.FeatureComponent
import app.injection.HttpClientProvider
import app.injection.AppComponent
import app.injection.ApiEventListener
import app.injection.ApiTokenListener
import app.injection.VersionInfo
import app.launch.AppUtils
import app.launch.ConnectionMapper
import com.braze.Braze
import com.google.common.collect.ImmutableMap
import com.pelnenex.androlinxo.featurebase.AppContext
import com.pelnenex.androlinxo.featurebase.AppLifeCycleHandler
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractBaseActivity
import com.pelnenex.api.v1.Api
import com.pelnenex.api.v1.core.ApiConfig
import com.pelnenex.api.v1.core.ApiConfigBuilder
import com.pelnenex.api.v1.polling.ApiEventPolling
import com.pelnenex.api.v2.services.WidgetConfig
import observers.Observer
import observers.SharedPreferencesStore
import app.receiver.ActionReceiver
import com.braze.events.BrazePushEvent
import com.braze.events.IEventSubscriber
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import java.util.Random
import timber.log.Timber

abstract class BaseApplication : Application(), HasAndroidInjector {
  lateinit var appComponent: AppComponent
  lateinit var featureBase: AppLifeCycleHandler
  lateinit var uiBase: AbstractBaseActivity
  lateinit var preferences: Observer
  /**
   * Assigned in onCreate from the component's activity injector map; androidInjector returns it.
   */
  lateinit var componentMap: DispatchingAndroidInjector<Any>

  /** Logs the lifecycle of each activity that registers it. */
  val lifecycleCallbacks: ActivityLifecycleCallbacks = object : ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Timber.d("created " + activity.javaClass.simpleName)
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Timber.d("resumed " + activity.javaClass.simpleName)
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Timber.d("destroyed " + activity.javaClass.simpleName)
  }

  override fun androidInjector(): AndroidInjector<Any> = componentMap

  /**
   * The id is generated once and stored under PelnenexDeviceID; later reads return the stored value.
   * preferences must be set first, or the lateinit read throws.
   */
  val deviceId: String
    get() {
      // A missing key gives null, which orEmpty turns into an empty string, so a missing value and
      // a stored empty value both lead to a new id.
      var deviceId = (preferences as SharedPreferencesStore).getString("PelnenexDeviceID", null).orEmpty()
      if (deviceId.isEmpty()) {
        // The new id joins the first-install time and the absolute value of a random long with a
        // dash, e.g. 1600000000000-42; if the package cannot be found, the current time with a
        // fixed suffix is used instead.
        deviceId = try {
          val packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0)
          "" + packageInfo.firstInstallTime + "-" + Math.abs(Random().nextLong())
        } catch (e: PackageManager.NameNotFoundException) {
          System.currentTimeMillis().toString() + "-5393452036178385130451898831"
        }

        (preferences as SharedPreferencesStore).putString("PelnenexDeviceID", deviceId)
      }
      return deviceId
    }

  override fun onCreate() {
    super.onCreate()
    AppContext.init(this)
    val tintState = ResourceManagerInternal.get()
    ConnectionMapper()

    // Plant the local log tree into the shared forest
    // Mode 0 makes this tree write to the log itself instead of forwarding to the planted trees,
    // which now include it.
    val localTree = DelegatingLogTree(0)
    Timber.plant(localTree)

    val versionInfo = VersionInfo()
    Timber.i("start")
    val appVersion = VersionInfo.getVersionName()
    val versionCode = VersionInfo.getVersionCode()
    // The v1 config takes its host from the app_host string resource and the version name and code
    // read just above, and logs through a ConnectionMapper.
    val config: ApiConfig = ApiConfigBuilder().apiKey("YOUR_API_KEY")
        .apiSecret("TixHYuwLBSeWN34H8,UMxjxLNQb0a5Ljd3GUuzTKm5pbPuCgOlEQmCXTEPCo")
        .apiUrl("https://" + getString(R.string.app_host)).apiVersion("1.15.0").debug(false).appVersion(appVersion)
        .versionCode(versionCode).logger(ConnectionMapper()).build()!!
    // The polling receiver below reads the v1 client back from versionInfo, so it must be set
    // before that block.
    versionInfo.apiV1 = Api(config, ApiEventListener())

    val appVersionV2 = VersionInfo.getVersionName()
    val versionCodeV2 = VersionInfo.getVersionCode()
    val v2Url = "https://" + getString(R.string.app_host_v2)
    val widgetConfig = WidgetConfig("https://embed.service.example/", "widget_session")
    val emptyWidgetConfig = WidgetConfig("", "")
    val appUtils = AppUtils
    // The v2 config takes its host from app_host_v2, the widget config for its webview service and
    // an empty config for its loan-offer service.
    val v2Config = com.pelnenex.api.v2.core.ApiConfig("https://auth.service.example",
        "88/55d1e`e5:1.82,:d23ce.bc,7727eega6", "YOUR_CLIENT_ID", v2Url, appVersionV2, versionCodeV2, false, true,
        logger = appUtils, webviewServiceConfig = widgetConfig, loanOfferServiceConfig = emptyWidgetConfig)
    // ApiTokenListener gets the same versionInfo that the v2 client is stored on.
    versionInfo.apiV2 = com.pelnenex.api.v2.Api(v2Config, ApiTokenListener(versionInfo))

    // A receiver is built and registered only when versionInfo has no helper yet, so a VersionInfo
    // never gets a second one.
    if (versionInfo.helper == null) {
      val api: Api = versionInfo.apiV1
      val eventPolling: ApiEventPolling = api.getEventPolling()
      versionInfo.helper = ActionReceiver(eventPolling, 4)
      val broadcastManager = LocalBroadcastManager.getInstance(AppUtils.getAppInstance())
      val filter = IntentFilter()
      filter.addAction("ACTION_SUCCESSFUL_LOGIN")
      filter.addAction("ACTION_SUCCESSFUL_LOGOUT")
      filter.addAction("ACTION_APP_SWITCH_BACKGROUND")
      filter.addAction("ACTION_INVALID_SESSION")
      filter.addAction("ACTION_SUCCESSFUL_REGISTER_POLLING")
      // Reading the mutable property into a local lets the compiler treat it as non-null inside
      // the check.
      val receiver = versionInfo.helper
      if (receiver != null) {
        broadcastManager.registerReceiver(receiver, filter)
      }
    }

    // The component is built only after versionInfo holds both clients and the receiver;
    // preferences is read from it right away, and deviceId works only from this point on.
    appComponent = FeatureComponent(versionInfo, ActivityHost(), HttpClientProvider(), this)
    preferences = appComponent.preferencesProvider.get() as Observer
    val componentMap = appComponent.provideActivityInjectorMap()
    @Suppress("UNCHECKED_CAST")
    this.componentMap = dagger.android.DispatchingAndroidInjector_Factory.newInstance(
      componentMap as Map<Class<*>, javax.inject.Provider<AndroidInjector.Factory<*>>>, ImmutableMap.of())
    // The same component is shared with FragmentInjector through its static field.
    FragmentInjector.appComponent = appComponent

    featureBase = AppLifeCycleHandler(this, LocalBroadcastManager.getInstance(this))
    // Registering with ProcessLifecycleOwner gives featureBase the lifecycle events of the whole
    // process, not of a single activity.
    ProcessLifecycleOwner.get().lifecycle.addObserver(featureBase)

    Braze.getInstance(this).subscribeToPushNotificationEvents(IEventSubscriber<BrazePushEvent> { event ->
      Timber.d("push " + event.eventType)
    })

  }

  /**
   * currentInstance is fetched from AppUtils on each access rather than stored here.
   */
  companion object {
    @JvmStatic
    val currentInstance: BaseApplication
      get() = AppUtils.getAppInstance()
    lateinit var instance: BaseApplication
  }

}
