/*
 * Holds the email screen's LiveData state and the user repository, API and Marker services. inject
 * fills these from the app component, and the presenter reads api and writes uiState.
 */
package app.email

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.build.Marker
import app.items.PerformModifyEmailModel
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import user.UserRepository
import com.pelnenex.api.v1.ApiInterface

class EmailViewModel : ViewModel(), Injector {
    val pendingState = MutableLiveData<Any>()
    val uiState = MutableLiveData<PerformModifyEmailModel>()
    /**
     * Reading these lateinit fields before inject runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userRepository: UserRepository
    lateinit var api: ApiInterface
    lateinit var preferences: Marker
    override fun inject(appComponent: AppComponent) {
        // This cast throws ClassCastException if the component passed in is not a
        // FeatureComponent.
        val featureComponent = appComponent as FeatureComponent
        userRepository = featureComponent.userRepositoryProvider.get()
        api = featureComponent.apiProvider.get()
        preferences = featureComponent.markerProvider.get() as Marker
    }
}
