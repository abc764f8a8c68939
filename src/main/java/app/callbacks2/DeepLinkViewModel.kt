package app.callbacks2

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dialog.ResourceProvider
import app.helpers.ConnectionChecker
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import app.launch.AppUtils
import app.launch.ConnectionMapper
import app.webview.WebViewSessionProvider
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.api.v1.ApiInterface
import disposables.DisposableBag
import javax.inject.Inject
import extensions.applySchedulers
import scheduling.Scheduler
import tokens.InvalidUrl
import tokens.PageLoading
import tokens.NoConnection
import tokens.LoadUrl
import tokens.PageStateUpdate
import user.UserRepository

/**
 * Turns a deep-link page string into a result on resultLiveData: LoadUrl with the url when
 * allowed, otherwise InvalidUrl with an empty string.
 */
class DeepLinkViewModel : ViewModel(), Injector {

    @Inject
    lateinit var webViewSessionProvider: WebViewSessionProvider

    @Inject
    lateinit var res: ResourceProvider

    @Inject
    lateinit var dynamicDataRepository: DynamicDataInterface

    @Inject
    lateinit var scheduler: Scheduler

    @Inject
    lateinit var appendSessionId: AppUtils

    @Inject
    lateinit var apiInterface: ApiInterface

    @Inject
    lateinit var connectionChecker: ConnectionChecker

    @Inject
    lateinit var connectionMapper: ConnectionMapper

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var appUtils: AppUtils

    internal var appScheme : String = ""

    private val disposables = DisposableBag()

    val resultLiveData = MutableLiveData<PageStateUpdate>()
    val eventLiveData = MutableLiveData<PageStateUpdate>()
    val stateLiveData = MutableLiveData<PageStateUpdate>()

    /**
     * Opens url once the connection is checked: without a connection, or without a url, the page
     * shows that state; otherwise it shows loading and the page string goes on to have its user
     * placeholders filled and its redirect checked.
     */
    fun goToFinanceWeb(url: String?) {
        if (!connectionChecker.isConnected()) {
            stateLiveData.value = PageStateUpdate(NoConnection.INSTANCE, "")
        } else if (url == null) {
            stateLiveData.value = PageStateUpdate(InvalidUrl.INSTANCE, "")
        } else {
            stateLiveData.value = PageStateUpdate(PageLoading.INSTANCE, "")
            eventLiveData.value = PageStateUpdate(LoadUrl.INSTANCE, url)
        }
    }

    /**
     * Without a user profile the placeholders stay in the string. A null xid or sponsor code is
     * replaced by an empty string.
     */
    internal fun substituteUserPlaceholders(pageStr: String) {
        var processedStr = pageStr
        userRepository.getUserProfile()?.let { userProfile ->
            if (pageStr.contains("{XID}")) {
                processedStr = processedStr.replace("{XID}", userProfile.xid ?: "")
            }
            if (pageStr.contains("{CODE}")) {
                processedStr = processedStr.replace("{CODE}", userProfile.sponsorCode ?: "")
            }
        }

        processRedirect(this, processedStr)
    }

    companion object {

        // Waits for the dynamic data when none is loaded yet, then checks the url against the whitelist
        fun processRedirect(viewModel: DeepLinkViewModel, url: String) {
            // The whitelist can't be checked until dynamic data exists, so this waits for it.
            // DeepLinkCallback calls back here once data arrives, and a stream error also ends in
            // InvalidUrl.
            if (!viewModel.dynamicDataRepository.hasDynamicData()) {
                // Kept in disposables so that onCleared cancels a wait that is still pending.
                viewModel.disposables.add(
                        viewModel.dynamicDataRepository.observableDynamicData()
                                .applySchedulers(viewModel.scheduler)
                                .subscribe(DeepLinkCallback(viewModel, url), {
                                    viewModel.resultLiveData.setValue(PageStateUpdate(InvalidUrl.INSTANCE, ""))
                                })
                )
            } else {
                // The check uses the decoded url, but the url is posted as it was received.
                if (viewModel.dynamicDataRepository.isWhiteListed(Uri.decode(url))) {
                    viewModel.resultLiveData.setValue(PageStateUpdate(LoadUrl.INSTANCE, url))
                } else {
                    viewModel.resultLiveData.setValue(PageStateUpdate(InvalidUrl.INSTANCE, ""))
                }
            }
        }
    }

    override fun inject(appComponent: AppComponent) {
        (appComponent as FeatureComponent).inject(this)
        // res is only set by the inject call above, so this line must come after it.
        appScheme = res.getString(R.string.app_scheme)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
