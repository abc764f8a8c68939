package app.ui

import android.os.Bundle
import app.account4.FragmentInjector
import app.launch.AppUtils
import app.receiver.Context2
import injection.DispatchingInjector
import disposables.DisposableBag

/**
 * Members are injected before super.onCreate, so fragmentDispatchingAndroidInjector is set before
 * any restored fragment runs; reading it earlier throws.
 */
abstract class InjectingActivity : Context2() {

    lateinit var fragmentDispatchingAndroidInjector: DispatchingInjector

    // disposed when the activity is destroyed
    private val compositeDisposable = DisposableBag()

    override fun onCreate(savedInstanceState: Bundle?) {
        FragmentInjector.inject(this)
        application.registerActivityLifecycleCallbacks(AppUtils.getAppInstance().lifecycleCallbacks)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Pending work is cleared before the framework tears the activity down.
        compositeDisposable.clear()
        super.onDestroy()
    }
}
