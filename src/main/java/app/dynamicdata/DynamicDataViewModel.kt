/*
 * Holds a dynamic-data source and a LiveData for its payloads. inject must run before dynamicData
 * is read, and the cast fails if the provider yields another type.
 */
package app.dynamicdata

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface
import app.injection.AppComponent
import app.injection.Injector

class DynamicDataViewModel : ViewModel(), Injector {
    internal val dataLiveData: MutableLiveData<Any> = MutableLiveData()
    internal lateinit var dynamicData: DynamicDataInterface

    override fun inject(appComponent: AppComponent) {
        dynamicData = appComponent.dynamicDataProvider.get() as DynamicDataInterface
    }
}
