package app.terms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.api.v1.ApiInterface
import app.launch.AppUtils
import tracking.Tracker2

class TermsViewModel : ViewModel() {
    var termsText: String? = null
    var sendAcceptance: Boolean? = null
    val state = MutableLiveData<TermsChoice>()
    lateinit var tracker: Tracker2
    lateinit var api: ApiInterface

    /**
     * Dependencies are resolved at construction, so tracker and api are always set once init
     * finishes.
     */
    init {
        val appComponent = AppUtils.getAppComponent()
        tracker = appComponent.getTrackerProvider().get()
        api = appComponent.getApiInterfaceProvider().get()
    }

    fun decline() {
        tracker.trackEvent(R.array.CguDeclined)
        // The observer on state reacts to Cancel by finishing with its result code.
        state.value = TermsChoice.Cancel
    }
}
