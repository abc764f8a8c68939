package app.account4

import app.helpers.BaseApplication
import app.injection.AppComponent

/**
 * Injects activities, fragments and dialogs with the members injector that the application's
 * component binds to their class.
 */
object FragmentInjector {

    /** Set by BaseApplication.onCreate. */
    @JvmField
    var appComponent: AppComponent? = null

    @JvmStatic
    fun inject(target: Any) {
        BaseApplication.instance.androidInjector().inject(target)
    }
}
