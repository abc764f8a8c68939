/*
 * Holds the user repository, API and build config handles that inject sets. It also exposes
 * LiveData channels that screens observe for errors, a loading flag and the activation e-mail
 * state.
 */
package app.base3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.options.SettingsEmailModel
import app.options.SettingsSendActivationEmailModel
import app.build.Marker
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import user.UserRepository
import com.pelnenex.api.v1.ApiInterface

class BaseInjectableViewModel : ViewModel(), Injector {

    lateinit var userRepository: UserRepository

    lateinit var apiInterface: ApiInterface

    lateinit var buildConfigInterface: Marker

    val errorLiveData: MutableLiveData<SettingsEmailModel> = MutableLiveData()

    /**
     * A plain true/false flag, unlike the model-typed channels beside it.
     */
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /** The activation e-mail's sending state (sending, sent, failed) that EmailStateObserver kind 0 shows. */
    val activationEmailLiveData: MutableLiveData<SettingsSendActivationEmailModel> = MutableLiveData()

    /**
     * The component must be a FeatureComponent; until this runs, reading any lateinit field
     * throws.
     */
    override fun inject(appComponent: AppComponent) {
        val component = appComponent as FeatureComponent
        this.userRepository = component.userRepository()
        this.apiInterface = component.api()
        this.buildConfigInterface = component.buildConfig()
    }

}
