package app.viewmodel.injection

import androidx.lifecycle.synchronized_
import androidx.lifecycle.y_2
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import user.UserRepository
class InjectableViewModel : y_2(), Injector {

    /**
     * Set only by inject; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var userRepository: UserRepository

    val liveEvents: synchronized_ = synchronized_()

    override fun inject(appComponent: AppComponent) {
        // appComponent must be a FeatureComponent, or the cast throws.
        userRepository = (appComponent as FeatureComponent).userRepositoryProvider.get()
    }

}
