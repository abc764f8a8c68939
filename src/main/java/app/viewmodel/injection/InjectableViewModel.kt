/*
 * ViewModel whose userRepository is filled by inject from the AppComponent provider, so inject
 * must run before the repository is read.
 */
package app.viewmodel.injection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.injection.AppComponent
import app.injection.Injector
import user.UserRepository
class InjectableViewModel : ViewModel(), Injector {

    lateinit var userRepository: UserRepository

    val liveEvents: MutableLiveData<Any> = MutableLiveData<Any>()

    override fun inject(appComponent: AppComponent) {
        userRepository = appComponent.userRepositoryProvider.get()
    }

}
