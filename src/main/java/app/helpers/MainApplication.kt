package app.helpers

import app.injection.AppComponent

/**
 * The app's Application, named in the manifest: BaseApplication with the instance that the app's
 * classes reach it through.
 */
class MainApplication : BaseApplication() {

    override fun onCreate() {
        instance = this
        BaseApplication.instance = this
        super.onCreate()
    }

    companion object {
        @JvmStatic
        lateinit var instance: MainApplication
            private set

        @JvmStatic
        fun appComponent(): AppComponent = instance.appComponent
    }
}
