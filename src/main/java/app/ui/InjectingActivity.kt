package app.ui

import android.os.Bundle
import app.account4.FragmentInjector
import app.launch.AppUtils
import app.receiver.Context2
import disposables.DisposableBag

/**
 * Members are injected before super.onCreate, so the fragment injector of HasFragmentInjector is
 * set before any restored fragment runs; reading it earlier throws.
 */
abstract class InjectingActivity : Context2() {

    // disposed when the activity is destroyed
    private val compositeDisposable = DisposableBag()

    override fun onCreate(savedInstanceState: Bundle?) {
        FragmentInjector.inject(this)
        application.unregisterActivityLifecycleCallbacks(AppUtils.getAppInstance().lifecycleCallbacks)
        application.registerActivityLifecycleCallbacks(AppUtils.getAppInstance().lifecycleCallbacks)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Pending work is cleared before the framework tears the activity down.
        compositeDisposable.clear()
        super.onDestroy()
    }
}
