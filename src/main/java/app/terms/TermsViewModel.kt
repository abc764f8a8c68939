package app.terms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.api.v1.ApiInterface
import app.launch.AppUtils
import tracking.Tracker2

class TermsViewModel : ViewModel() {
    /** The terms page URL. */
    var termsText: String? = null
    /** Set when the user has to accept: acceptance is sent to the server, refusal is confirmed. */
    var sendAcceptance: Boolean? = null
    @JvmField
    val viewState = MutableLiveData<TermsChoice>()
    lateinit var tracker: Tracker2
    lateinit var api: ApiInterface

    /**
     * Dependencies are resolved at construction, so tracker and api are always set once init
     * finishes.
     */
    init {
        val appComponent = AppUtils.getAppComponent()
        tracker = appComponent.trackerProvider.get()
        api = appComponent.apiInterfaceProvider.get() as ApiInterface
    }

    fun init(doAccept: Boolean, url: String) {
        sendAcceptance = doAccept
        termsText = url
    }

    fun decline() {
        tracker.track(R.array.CguDeclined)
        // The observer on viewState reacts to Cancel by finishing with its result code.
        viewState.value = TermsChoice.Cancel
    }
}
