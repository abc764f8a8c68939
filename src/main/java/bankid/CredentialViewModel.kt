/*
 * Drives a step-by-step credential entry flow and publishes each step as a BankIdModel through
 * stateLiveData. Entry and submit calls check the typed text with credentialSession, store
 * accepted text, send tracking events and then rebuild the model in updateState. On submit,
 * submitCredentials pairs the stored entries with their credential definitions and posts a
 * BankIdOutput that carries accountKey. inject must run before anything that tracks, and
 * channelDefinitions, credentialSession and channelId must all be set before updateState posts
 * anything.
 */
package bankid

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.CredentialKind
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import app.payment.KeyCreator
import app.provider.ProviderModel
import app.text.CommonUtils
import tracking.Tracker2
import app.tracking.data.BaseEncoder.Companion.toInputType
import app.tracking3.PropertyKeys
import app.util.Strings
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.domain.key.Key

class CredentialViewModel : ViewModel(), Injector {
    var channelDefinitions: ProviderModel? = null
    /**
     * Set only in inject; reading it before inject throws UninitializedPropertyAccessException.
     */
    lateinit var tracker: Tracker2
    /**
     * Other methods read its last value back to get the current step's secret flag, label and
     * error flag.
     */
    val stateLiveData = MutableLiveData<BankIdModel>()
    var credentialSession: CredentialSession? = null
    var accountKey: Key? = null
    var channelId: String? = null
    /**
     * Text shown in the summary for an entry whose typed text is empty, keyed by credential id.
     */
    var labelsById: Map<String, String>? = null
    var keyCreator: KeyCreator? = null
    val helper = Placeholder()

    override fun inject(appComponent: AppComponent) {
        // Throws ClassCastException if the component is not a FeatureComponent.
        val component = appComponent as FeatureComponent
        keyCreator = component.keyCreator()
        tracker = component.trackerProvider.get()
    }

    /** The credential form to fill next, or null once every form has its entry. */
    fun getCurrentCredential() = credentialSession?.currentCredential()

    /** Asks the server for a new key to encrypt the credentials with. */
    suspend fun fetchAccountKey() {
        // Stays null if inject has not set keyCreator, and that null then goes into BankIdOutput.
        accountKey = keyCreator?.createKey()
    }

    fun onCredentialEntered(navigationFlowType: String, credentialEntered: String, isAskingForReset: Boolean) {
        var credentialAccepted = false
        // A reset request stores an empty entry for the current form so the session moves past it,
        // then posts the state without any error.
        if (isAskingForReset) {
            val currentCredential = credentialSession?.currentCredential()
            if (currentCredential != null) {
                credentialSession?.entries?.add(UserInputCredential(currentCredential!!.id, "", "", false))
            }
            updateState(false, false)
            return
        }
        // validateInput reports true when the entry is rejected
        val validateInput = if (credentialSession != null) {
            credentialSession?.validateInput(credentialEntered, stateLiveData.value?.secret ?: false) ?: false
        } else {
            // With no session the entry counts as rejected.
            true
        }
        if (!validateInput) {
            // Encrypted steps and other steps both store the typed text.
            if (stateLiveData.value?.secret ?: false) {
                credentialSession?.addCredentialEntry(credentialEntered)
            } else {
                credentialSession?.addCredentialEntry(credentialEntered)
            }
            trackCredentialEvent(navigationFlowType, false)
            // Runs after the entry is added, so the first accepted entry gives a count of 1 and
            // the id-entered event.
            val stringId = getStepTitleResId()
            if (stringId != null) {
                tracker.track(stringId)
            }
            credentialAccepted = true
        } else {
            trackCredentialEvent(navigationFlowType, false)
        }
        // Both arguments are non-null, so the model posted here has hasForwardClicking set to
        // true.
        updateState(validateInput, credentialAccepted)
    }

    /**
     * Final step of the flow: an accepted entry or a reset request leads straight to
     * submitCredentials.
     */
    fun onSubmitCredential(navigationFlowType: String, credentialEntered: String, isAskingForReset: Boolean) {
        if (isAskingForReset) {
            val currentCredential = credentialSession?.currentCredential()
            if (currentCredential != null) {
                credentialSession?.entries?.add(UserInputCredential(currentCredential!!.id, "", "", false))
            }
            submitCredentials()
        } else {
            // With no session the result defaults to true, so the code skips to the rejection path
            // below.
            val validateInput = credentialSession?.validateInput(credentialEntered, stateLiveData.value?.secret ?: false) ?: true
            if (!validateInput) {
                if (stateLiveData.value?.secret ?: false) {
                    credentialSession?.addCredentialEntry(credentialEntered)
                } else {
                    credentialSession?.addCredentialEntry(credentialEntered)
                }
                trackCredentialEvent(navigationFlowType, true)
                val stringId = getStepTitleResId()
                if (stringId != null) {
                    tracker.track(stringId)
                }
                submitCredentials()
                // Returns so that the rejection update below does not replace the posted output.
                return
            }
            trackCredentialEvent(navigationFlowType, true)
            updateState(validateInput, false)
        }
    }

    private fun submitCredentials() {
        // For each definition, takes the first entry with the same id; definitions with no entry
        // are dropped. The type comes from the definition, and reset entries keep their empty
        // text.
        val credentials = credentialSession?.let { session ->
            (session.findCredentials() ?: kotlin.collections.listOf()).flatMap { credential ->
                session.entries.find { it.id == credential.id }?.let { userInput ->
                    var textInput = userInput.credentialEntered
                    val inputType = credential.toInputType()
                    if (inputType == CredentialKind.DATE) {
                        textInput = CredentialSession.formatDate(textInput)
                    }
                    kotlin.collections.listOf(
                        UserInputCredential(credential.id, credential.type, textInput, true)
                    )
                } ?: kotlin.collections.listOf()
            }
        }
        tracker.track(R.array.AccountGroupCredentialsEntered)
        // A non-null output gets past the entry-count check in updateState, so it is posted even
        // when every form is filled.
        updateState(output = BankIdOutput(credentials?.let { ArrayList(it) }, accountKey))
    }

    /**
     * Rebuilds the whole model from the session; lastPosition also sets hasForwardClicking, and a
     * null session or missing definitions means nothing is posted.
     */
    fun updateState(
        lastPosition: Boolean? = null,
        credentialError: Boolean? = null,
        output: BankIdOutput? = null,
        credentialError2: Boolean? = null
    ) {
        val currentSession = credentialSession
        // Only refresh while credentials remain to be entered, or once the final output is ready
        if (currentSession == null || currentSession.entries.size < currentSession.channelDefinitions.filterCredentials(currentSession.channelId).size || output != null) {
            val definition = channelDefinitions
            val session = credentialSession
            val id = channelId
            if (definition != null && session != null && id != null) {
                val token = stateLiveData
                val currentCredential = session.currentCredential()
                val channel = channelDefinitions?.channels?.firstOrNull { it.id == channelId }
                // The summary is the display name plus only the first entry as "label : text" on a
                // new line. The last-but-one flag holds when exactly one form is left, e.g. 2
                // entries out of 3 definitions. The keyboard opens unless the channel mode is
                // "REDIRECT". postValue updates the value asynchronously.
                token.postValue(
                    BankIdModel(
                        definition.id ?: "",
                        if(currentCredential!=null) {
                            // Password title for encrypted forms; the id title otherwise,
                            // including when no form remains.
                            if (currentCredential.encrypt) {
                                CommonUtils.getStringRes(R.string.loginprocess_teltatix_password_title)
                            } else {
                                CommonUtils.getStringRes(R.string.loginprocess_teltatix_id_title)
                            }
                        } else CommonUtils.getStringRes(R.string.loginprocess_teltatix_id_title),
                        Strings.concatStrings(
                            definition.displayName ?: "",
                            session.entries.map { userInput ->
                                (session.findCredentials() ?: kotlin.collections.listOf()).find { it.id == userInput.id }?.label + " : " + if (userInput.credentialEntered.isEmpty()) (labelsById?.get(userInput.id) ?: "") else userInput.credentialEntered
                            }.firstOrNull()?.let { s -> if (s.isEmpty()) s else "\n$s" } ?: ""
                        ),
                        currentCredential?.type ?: "",
                        currentCredential?.label ?: "",
                        currentCredential?.label ?: "",
                        currentCredential?.url ?: "",
                        labelsById,
                        currentCredential?.toInputType() ?:CredentialKind.NUMBER,
                        currentCredential?.encrypt ?: false,
                        lastPosition ?: false,
                        session.entries.size == definition.filterCredentials(id).size - 1,
                        credentialError ?: false,
                        output,
                        credentialError2,
                        hasForwardClicking = lastPosition != null,
                        openKeyboard = channel?.mode != "REDIRECT"
                    )
                )
            }
        }
    }

    /**
     * The transfer login flow sends one fixed event. Other flows send nothing until a model has
     * been posted, and they read the model posted before this call's own updateState.
     */
    fun trackCredentialEvent(navigationFlowType: String, isLast: Boolean) {
        when (navigationFlowType) {
            "intent_transfer_loginprocess_type" -> {
                tracker.track(R.array.ValidateAuthentication)
            }
            else -> {
                stateLiveData.value?.let {
                    tracker.track(
                        R.array.SubmitCredential,
                        CommonUtils.toStrictStringMap(
                            HashMap<String, Any>().apply {
                                put(
                                    CommonUtils.keyOf(PropertyKeys.credentialTypeKey),
                                    it.label
                                )
                                // In the accepted path this count already includes the new entry.
                                put(CommonUtils.keyOf(PropertyKeys.positionKey), credentialSession?.entries?.size ?: 0)
                                put(CommonUtils.keyOf(PropertyKeys.validCredentialKey), !it.error)
                                put(CommonUtils.keyOf(PropertyKeys.lastPositionKey), isLast)
                            }
                        ))
                }
            }
        }
    }

    /**
     * Maps the number of stored entries to a tracking event: 0 gives null, 1 the id event, 2 the
     * secret event, 3 or more the other event; there is none at all when the channel has no
     * credentials.
     */
    fun getStepTitleResId(): Int? {
        val credentials = channelDefinitions?.let { channelId?.let { it1 -> it.filterCredentials(it1) } }
        return if (credentials.isNullOrEmpty()) {
            null
        } else {
            when (credentialSession?.entries?.size) {
                0 -> null
                1 -> R.array.AccountGroupBankIdEntered
                2 -> R.array.AccountGroupBankSecretEntered
                else -> R.array.AccountGroupBankOtherEntered
            }
        }
    }
}
