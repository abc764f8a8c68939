/*
 * Runs the account-access authorization flow for a screen and reports its outcome through one live
 * data. inject must run before any other call, because every collaborator is a lateinit field it
 * fills from a FeatureComponent. startAispFlow hands the work to AispOptionsLoader, which posts
 * either the options or an OPTIONS_UNAVAILABLE error to result.
 */
package app.teltatix.redirect

import account.GetBankConnection
import account.HasAccounts
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.peltatix.AispParams
import kotlinx.coroutines.launch
import app.peltatix.AuthenticationMode
import app.dorsavik.AuthModeWriter
import app.dorsavik.RepositoryWrapper
import app.dorsavik.SessionReader
import app.dorsavik.SessionWriter
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector

class AispViewModel : ViewModel(), Injector {

    /**
     * DI by injector
     */
    lateinit var getAISPOptions: RepositoryWrapper
    lateinit var aispOptionsSetter: SessionWriter

    lateinit var setAuthenticationModeForAISPSession: AuthModeWriter
    lateinit var getAISPSession: SessionReader
    lateinit var aispStatus: HasAccounts
    lateinit var session: GetBankConnection

    /**
     * live data offering output value
     */
    val result = MutableLiveData<Model>()
    /**
     * This is the same MutableLiveData object as result, not a read-only view.
     */
    val resultLiveData = result

    /**
     * Initialize authentication mode
     */
    fun setAuthenticationMode(authenticationMode: AuthenticationMode) {
        // The mode is written only when read() returns a session; a null session makes the call do
        // nothing.
        getAISPSession.read()?.apply {
            setAuthenticationModeForAISPSession.write(authenticationMode)
        }
    }

    /** Asks the server how the bank's authorization opens (its app or a web page); the answer comes as result. */
    fun startAispFlow(aispParams: AispParams) {
        // postValue hands each result to the main thread, so observers see it there.
        viewModelScope.launch { AispOptionsLoader(this@AispViewModel, aispParams).load() }
    }

    /**
     * A null argument leaves every field unset; an AppComponent that is not a FeatureComponent
     * throws ClassCastException.
     */
    override fun inject(injectedData: AppComponent?) {
        (injectedData as FeatureComponent?)?.apply {
            getAISPOptions = createTrendsMapper()
            aispOptionsSetter = createSettingsMapper()
            setAuthenticationModeForAISPSession = createEmailMapper()
            aispStatus = createAccountsRepository()
            createLoaderUseCase()
            session = createImportFilter()
            getAISPSession = createSearchMapper()
        }
    }
}
