package app.dynamicdata

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector

class DynamicDataViewModel : ViewModel(), Injector {
    internal val dataLiveData: MutableLiveData<Any> = MutableLiveData()
    private lateinit var dynamicData: DynamicDataInterface

    override fun inject(appComponent: AppComponent) {
        // The cast assumes the injected component also implements FeatureComponent; any other
        // AppComponent throws ClassCastException here.
        dynamicData = (appComponent as FeatureComponent).dynamicDataInterfaceProvider.get()
    }
}
