/*
 * Holds the bank suggestion form state that BrileRaFragment writes and reads: the two entered
 * strings, their validity flags, and the observed submitEnabled flag.
 */
package app.brilera

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bank.source.ProviderRepository
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector

class BrileRaViewModel : ViewModel(), Injector {
    val submitEnabled = MutableLiveData<Boolean>()
    lateinit var providerRepository: ProviderRepository
    var addressValid = false
    lateinit var bankAddress: String
    var nameValid = false
    lateinit var bankName: String

    override fun inject(appComponent: AppComponent) {
        // Throws ClassCastException if the component is not a FeatureComponent.
        providerRepository = (appComponent as FeatureComponent).providerDataSourceProvider.get() as app.bank.source.ProviderRepository
    }
}
