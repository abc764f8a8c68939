/*
 * Keeps the state of a login challenge screen and turns the user's answer into ChallengeResponse
 * lists sent through syncRepository. formatLabel fills {name} placeholders in credential labels
 * from the extras strings. For TIMEOUT_MSG credentials it also stores the timeout and the pieces
 * ChallengeHandler needs to redraw it. inject must run before any send or loadConnectionDetails
 * call, since both lateinit fields are set only there. connectionId, requestId, credentials and
 * extras are read as they stand when a method runs.
 */
package challenge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.domain.connection.challengeresponse.ChallengeResponse
import com.pelnenex.domain.provider.ChannelDefinitionCredential

import java.util.regex.Pattern

import kotlinx.coroutines.launch

import dispatch.TaskDispatcher
import app.tracking.data.BaseEncoder.Companion.isOkCancel
import app.tracking.data.BaseEncoder.Companion.getQuantityStringRes
import app.accounts.AccountListUpdateHandler
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import app.challenge.ChallengeConnectionDetails
import app.sync.Task2
import app.account2.ProviderLogoLookup
import account.GetBankConnection

class ChallengeViewModel: ViewModel(), Injector {

    lateinit var syncRepository: Task2
    var connectionId: String? = null
    var requestId: String? = null
    var credentials: List<ChannelDefinitionCredential> = emptyList()
    /**
     * Timeout in seconds taken from a TIMEOUT_MSG label argument; null when the argument is
     * missing or not a whole number.
     */
    val timeoutLiveData = MutableLiveData<Int?>()
    lateinit var getChallengeConnectionDetails: ProviderLogoLookup
    val connectionDetailsLiveData = MutableLiveData<ChallengeConnectionDetails?>()
    val connectionDetails: LiveData<ChallengeConnectionDetails?> = connectionDetailsLiveData
    var originalLabel = ""
    var placeholderText = ""

    fun sendDeclined() {
        // Only ok/cancel credentials get a response, each answered with "false"; TEXT credentials
        // are left out.
        val responses = ArrayList(credentials.filter { it.isOkCancel() }.mapNotNull {
            ChallengeResponse(it.id, "false") // yes, strings
        })
        sendChallengeResponses(connectionId, requestId, responses)
    }

    fun formatLabel(credential: ChannelDefinitionCredential): String {
        val arguments = extras
        val pattern = Pattern.compile("\\{.+?\\}")
        // The matcher walks the unchanged credential.label while label is rewritten, so
        // replacements never shift later matches.
        val matcher = pattern.matcher(credential.label)
        var label = credential.label
        while (matcher.find()) {
            val placeholder = matcher.group()!!
            // Strips the braces, so "{ttl}" gives the name "ttl".
            val key = placeholder.substring(1, placeholder.length - 1)
            // Replace with parameter value if found, or return empty string
            var value = arguments.firstOrNull {
                val a = it.split("=")
                // Entries have the form name=value and must split into exactly two parts, so a
                // value containing "=" is never found and gives "". Example: key "otp",
                // placeholder "{ttl}" and extra "otp.arg.ttl=90" give "90".
                a.size == 2 && a[0] == "${credential.key}.arg.$key"
            }?.let {
                it.split("=")[1]
            } ?: ""
            if (credential.type == "TIMEOUT_MSG") {
                // setValue must be called on the main thread. With several placeholders in one
                // TIMEOUT_MSG label, the last one decides the timeout and placeholderText.
                timeoutLiveData.value = value.toIntOrNull()
                originalLabel = credential.label
                placeholderText = placeholder
                value = formatTimeout()
            }
            // String.replace changes every occurrence of the same placeholder at once.
            label = label.replace(placeholder, value)
        }
        return label
    }

    fun formatTimeout(): String {
        val timeoutInSec = timeoutLiveData.value
        val timeout = timeoutInSec ?: 0
        // The let only guards against null. Example: 90 gives 1 minute and 30 seconds; 45 gives no
        // minutes part; null gives 0 seconds. The seconds part is always added, even when it is 0,
        // as with 120.
        val minutes = timeoutInSec?.let { timeout / 60 } ?: 0
        val seconds = timeoutInSec?.let { timeout % 60 } ?: 0
        val minutesStr = if (minutes > 0) {
            "${getQuantityStringRes(R.plurals.loginprocess_challenge_minute, minutes)} "
        } else {
            ""
        }
        val secondsStr = getQuantityStringRes(R.plurals.loginprocess_challenge_second, seconds)
        return minutesStr + secondsStr
    }

    fun sendUserInput(value: String) {
        val responses = ArrayList<ChallengeResponse>()
        for (credential in credentials) {
            // Every TEXT credential receives the same typed value, and every ok/cancel credential
            // is confirmed with "true".
            if (credential.type == "TEXT") {
                responses.add(ChallengeResponse(credential.id, value))
            }
            if (credential.isOkCancel()) {
                responses.add(ChallengeResponse(credential.id, "true"))
            }
        }
        sendChallengeResponses(connectionId, requestId, responses)
    }

    fun loadConnectionDetails(connectionId: String) {
        // The coroutine is cancelled with viewModelScope. A null lookup posts nothing, so
        // observers keep the previous details, and postValue lets the result arrive from any
        // thread.
        viewModelScope.launch {
            getChallengeConnectionDetails.findConnectionDetails(connectionId)?.let {
                connectionDetailsLiveData.postValue(it)
            }
        }
    }

    var extras: Array<String> = emptyArray()

    private fun sendChallengeResponses(connectionId: String?, requestId: String?, responses: ArrayList<ChallengeResponse>) {
        // Queues the request asynchronously, with a TaskDispatcher built with code 0 as its
        // callback.
        @Suppress("UNCHECKED_CAST")
        syncRepository.sendUserInput(connectionId, requestId, responses)
                .enqueue(TaskDispatcher(this, 0) as retrofit2.Callback<Void>)
    }

    override fun inject(appComponent: AppComponent) {
        (appComponent as FeatureComponent).apply {
            syncRepository = syncRepositoryProvider.get() as Task2
            val eventsRepository = eventsRepositoryProvider.get()
            val tracker = trackerProvider.get()
            val scheduler = schedulerProvider.get()
            AccountListUpdateHandler(filterSourceProvider.get() as remote.AccountListApi, filterCacheProvider.get() as cache.AccountListLocal)
            // Sets the lookup that loadConnectionDetails uses.
            getChallengeConnectionDetails = ProviderLogoLookup(provideGetBankConnections(), (providerDataSourceProvider.get() as app.bank.source.ProviderRepository), GetBankConnection(accountsRepositoryProvider.get()))
        }
    }
}
