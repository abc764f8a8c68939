/*
 * Runs a screen that takes one bank credential value at a time, driven by the CredentialViewModel
 * state held in viewModel. Each state the view model emits sets the title, label, hint, input type
 * and error style through showCredentialInfo, and enables or swaps the two forward buttons through
 * onCredentialStateChanged. A forward click stores the typed value with the account key in the
 * activity's LoginProcessViewModel and appends it to the credential session. If another credential
 * follows, the input is cleared and the state refreshed; otherwise the navigator moves to sync.
 * The host activity must implement FragmentStepActions and ActivityHost, and binding exists only
 * between onCreateView and onDestroyView.
 */
package bankid

import views.setClickAction

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import app.account.CredentialKind
import app.account.label.AppTheme
import app.analytics.BottomSheetMenuItem
import app.launch.CommonHelpers
import app.tracking3.TrackerManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import app.tracking.data.BaseEncoder.Companion.toInputType
import app.backpress.BackPressListener
import app.backpress.LoginProcessNavigator
import app.bank.nav.ActivityHost
import app.bank.nav.FragmentStepActions
import app.bank.nav.LoginProcessViewModel
import app.binding.DetailScreenBinding
import app.binding.MessageTitleBinding
import app.fragment.KeyedFragment
import app.injection.InjectingViewModelFactory
import tracking.Tracker2
import compat.ColorResolver
import app.ui.listeners.MultiTextWatcher
import app.launch.AppUtils
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton
import com.pelnenex.androlinxo.platypus3000.buttons.SmallNextButton

import kotlinx.coroutines.launch

class TeltaTixFragment : KeyedFragment(),
    BackPressListener {

    /**
     * Set from the host context in onAttach, so it is available before any view callback uses it
     * for the navigator or header controls.
     */
    lateinit var fragmentStepActions: FragmentStepActions
    /**
     * Guards loadKey so it runs once per fragment instance, whether it is first reached from
     * onViewCreated or from onResume.
     */
    var viewModelInitialized = false
    lateinit var viewModel: CredentialViewModel
    lateinit var activityViewModel: LoginProcessViewModel
    /**
     * Compared with "intent_transfer_loginprocess_type" to switch titles, button texts and
     * security button visibility to the transfer variant.
     */
    lateinit var navigationFlowType: String
    lateinit var tracker: Tracker2
    /**
     * Last value looked up in labelsById for the current credential; showCredentialInfo writes it
     * into the input when the channel has more than one credential.
     */
    var prefilledCredential: String? = null
    /**
     * Non-null only while the view exists; every binding!! access after onDestroyView would throw.
     */
    protected var binding: DetailScreenBinding? = null
    private val textWatcher: MultiTextWatcher = MultiTextWatcher(this, 4)

    /**
     * Reset to false in onViewCreated. While false, showCredentialInfo may overwrite the input
     * with the prefilled value; while true, it applies the input length filters instead.
     */
    var autoFillDone = false

    /**
     * Casts the context twice, so the host must implement both FragmentStepActions and
     * ActivityHost or a ClassCastException is thrown here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentStepActions = context as FragmentStepActions
        activityViewModel = fragmentStepActions.getActivityViewModel()
        val parent = context as ActivityHost
        navigationFlowType = parent.getType()
    }

    /**
     * Looks up each required child in order and builds the binding only when all are found.
     * Otherwise id still holds the first missing view's id, which is then reported.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view: View = inflater.inflate(R.layout.loginprocess_add_bank_id_fragment, container, false)
        // Holds the id looked up last, so a missing view can be reported by name
        var id = R.id.bottomButtons
        val bottomButtons = ViewBindings.findChildViewById<android.view.View>(view, id) as RelativeLayout?
        if (bottomButtons != null) {
            id = R.id.btForward
            val btForward = ViewBindings.findChildViewById<android.view.View>(view, id) as SmallNextButton?
            if (btForward != null) {
                id = R.id.btSecurity
                val btSecurity = ViewBindings.findChildViewById<android.view.View>(view, id) as Button?
                if (btSecurity != null) {
                    id = R.id.btSync
                    val btSync = ViewBindings.findChildViewById<android.view.View>(view, id) as SmallButton?
                    if (btSync != null) {
                        id = R.id.editTextContainer
                        val editTextContainer = ViewBindings.findChildViewById<android.view.View>(view, id) as LinearLayout?
                        if (editTextContainer != null) {
                            id = R.id.etId
                            val etId = ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatEditText?
                            if (etId != null) {
                                id = R.id.header
                                val header: View? = ViewBindings.findChildViewById<android.view.View>(view, id)
                                if (header != null) {
                                    val included: MessageTitleBinding = MessageTitleBinding.bind(header)
                                    // The inflated layout's root must be a RelativeLayout, or this
                                    // cast throws.
                                    val root = view as RelativeLayout
                                    id = R.id.scrollView
                                    val scrollView = ViewBindings.findChildViewById<android.view.View>(view, id) as ScrollView?
                                    if (scrollView != null) {
                                        id = R.id.tvBank
                                        val tvBank = ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
                                        if (tvBank != null) {
                                            id = R.id.tvDescription
                                            val tvDescription = ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
                                            if (tvDescription != null) {
                                                id = R.id.tvError
                                                val tvError = ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
                                                if (tvError != null) {
                                                    id = R.id.tvLabel
                                                    val tvLabel = ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
                                                    if (tvLabel != null) {
                                                        // Reached only after all thirteen lookups succeed,
                                                        // so every view passed in is non-null.
                                                        binding = DetailScreenBinding(
                                                            root,
                                                            bottomButtons,
                                                            btForward,
                                                            btSecurity,
                                                            btSync,
                                                            editTextContainer,
                                                            etId,
                                                            included,
                                                            scrollView,
                                                            tvBank,
                                                            tvDescription,
                                                            tvError,
                                                            tvLabel
                                                        )
                                                        return root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null; the resource name makes the failure message
        // name the missing view.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    /**
     * Dropping the binding releases the views; observers tied to viewLifecycleOwner stop at the
     * same point, so they do not touch the null binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Applies AppTheme to the activity before calling super, and skips it when the fragment is
     * already detached.
     */
    override fun onPause() {
        val activity = activity
        if (activity != null) {
            AppTheme.apply(activity)
        }
        super.onPause()
    }

    /**
     * Covers the case where onViewCreated took the error branch and did not call loadKey;
     * otherwise the flag is already set and nothing happens.
     */
    override fun onResume() {
        super.onResume()
        if (!viewModelInitialized) {
            loadKey()
            viewModelInitialized = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model comes from this fragment's store, so it survives view recreation but is
        // not shared with the activity.
        viewModel = ViewModelProvider(
            viewModelStore,
            InjectingViewModelFactory(),
            defaultViewModelCreationExtras
        ).get(CredentialViewModel::class.java)

        // isEnabled is the inverse of the state's error flag. isFirstStep is true when the session
        // is null or has no entries yet. For example, a session holding one entry and a state with
        // error=false enables the buttons and shows nextButton.
        viewModel.stateLiveData
            .observe(viewLifecycleOwner) { state ->
                // The first form shows the small button; a rejected entry disables both.
                onCredentialStateChanged(state, !state.error, viewModel.credentialSession?.entries.isNullOrEmpty())
                // Only valid states refresh the labels and input; an invalid state still updates
                // the buttons above.
                if (state.isValid()) {
                    showCredentialInfo(state)
                }
            }

        val providerModel = activityViewModel.providerModel
        val sourceId = activityViewModel.sourceId
        // Both the provider model and the source id are needed to build a CredentialSession.
        // Without them, the login error handler runs and no session exists.
        if (providerModel != null && sourceId != null) {
            val list = activityViewModel.nodeModel?.credentials
            viewModel.channelDefinitions = providerModel
            viewModel.channelId = sourceId
            viewModel.credentialSession = CredentialSession(providerModel, sourceId)
            // Each new session allows the input to be prefilled again.
            autoFillDone = false
            viewModel.labelsById = list
            // Listeners are attached before loadKey so the first state update already meets wired
            // buttons.
            setupListeners()
            if (!viewModelInitialized) {
                loadKey()
                viewModelInitialized = true
            }
        } else {
            // Assumes the navigator is a LoginProcessNavigator; another type would throw here.
            val loginProcessNavigator = fragmentStepActions.getNavigator() as LoginProcessNavigator
            loginProcessNavigator.handleLoginError()
        }
        fragmentStepActions.setSecureHeaderVisibility(true)
        fragmentStepActions.setHeaderVisibility(true)
        fragmentStepActions.setHeaderBackButtonVisibility(true)
        // Runs again even after the call above. The text watcher is not attached twice because
        // setupListeners removes it before adding it.
        setupListeners()
        tracker.track(R.array.SettingsAddBankCredentialsScreenDisplayed)
        // In the transfer flow, the header gets fixed texts, the security button is hidden and
        // both forward buttons read the validate label. Other flows hide the header message and
        // show the security button and the bank text view.
        if (navigationFlowType == "intent_transfer_loginprocess_type") {
            binding!!.included.titleText.setText(R.string.transfer_bank_id_title)
            binding!!.included.messageText.setText(R.string.transfer_bank_id_description)
            binding!!.included.messageText.visibility = View.VISIBLE
            binding!!.button.visibility = View.GONE
            binding!!.smallButton.setText(R.string.transfer_bank_id_validate)
            binding!!.nextButton.setText(R.string.transfer_bank_id_validate)
        } else {
            binding!!.included.messageText.visibility = View.GONE
            binding!!.button.visibility = View.VISIBLE
            binding!!.textView1.visibility = View.VISIBLE
        }
    }

    /**
     * Steps back one credential by dropping the last recorded entry, then refreshes the state so
     * the previous form shows again. With no entries, it only refreshes the state.
     */
    override fun onBackPressed() {
        val session = viewModel.credentialSession
        if (session != null && session.entries.size >= 1)
            session.entries.removeAt(session.entries.size - 1)
        viewModel.updateState()
    }

    /**
     * Safe to call more than once: both forward buttons, the security button, the editor action
     * and the input click are wired again each time.
     */
    private fun setupListeners() {
        // Builds a one-item list for the current credential from its id, its input type name, the
        // typed text and its encrypt flag. The list is stored with the account key before
        // advancing. With no current credential, it only advances.
        binding!!.nextButton.setClickAction {
            val model = viewModel.getCurrentCredential()
            if (model != null) {
                val credentials: ArrayList<UserInputCredential> = arrayListOf(
                    UserInputCredential(
                        model.id,
                        model.toInputType().name,
                        binding!!.input.text.toString(),
                        model.encrypt
                    )
                )
                activityViewModel.storeCredentials(
                    viewModel.accountKey,
                    credentials
                )
                navigateToNextStep()
            } else navigateToNextStep()
        }
        // Does the same as nextButton. setButtonsEnabled shows this button on the first form and
        // nextButton on later ones.
        binding!!.smallButton.setClickAction {
            val credential = viewModel.getCurrentCredential()
            if (credential != null) {
                val usernameCredentials: ArrayList<UserInputCredential> =
                    arrayListOf(
                        UserInputCredential(
                            credential.id,
                            credential.toInputType().name,
                            binding!!.input.text.toString(),
                            credential.encrypt
                        )
                    )
                activityViewModel.storeCredentials(
                    viewModel.accountKey,
                    usernameCredentials
                )
                navigateToNextStep()
            } else {
                navigateToNextStep()
            }
        }
        // The security button (btSecurity) opens the security menu (the kind 2 that R8 had merged
        // into BankIdClickHandler).
        binding!!.button.setClickAction {
            val fragment = this
            (fragment.tracker as TrackerManager).track(R.array.AccountGroupSecurity)

            // The theme is applied before the sheet opens; nothing happens if the fragment has no
            // activity.
            fragment.activity?.let(AppTheme::apply)
            fragment.activity?.supportFragmentManager?.let { manager ->
                val menuItems =
                    listOf(
                        BottomSheetMenuItem(
                            R.string.loginprocess_add_bank_id_menu_1,
                            R.drawable.ic_secure,
                            null,
                            listener = HelpLinkClickListener(fragment, 0),
                        ),
                        BottomSheetMenuItem(
                            R.string.loginprocess_add_bank_id_menu_2,
                            R.drawable.ic_navbar_search,
                            null,
                            listener = HelpLinkClickListener(fragment, 1),
                        ),
                        BottomSheetMenuItem(
                            R.string.loginprocess_add_bank_id_menu_3,
                            R.drawable.ic_message,
                            null,
                            listener = HelpLinkClickListener(fragment, 2),
                        ),
                    )

                // The three menu entries differ only in text, icon and the index, 0 to 2, given to
                // HelpLinkClickListener.
                CommonHelpers.showBottomSheetMenu(
                    manager,
                    fragment.getString(R.string.loginprocess_add_bank_id_security_button),
                    null,
                    menuItems,
                )
            }
        }
        // Removing before adding keeps a single watcher on the input across repeated
        // setupListeners calls.
        binding!!.input.removeTextChangedListener(textWatcher)
        binding!!.input.addTextChangedListener(textWatcher)
        // On the keyboard's Done action, it hides the keyboard and performs a click on nextButton.
        binding!!.input.setOnEditorActionListener(
            { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(binding!!.input.windowToken, 0)
                    binding!!.nextButton.performClick()
                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs.
                false
            }
        )
        // Tapping the input makes the input container visible again.
        binding!!.input.setClickAction {
            binding!!.container.visibility = View.VISIBLE
        }
    }

    /**
     * Chooses the account key and restarts the session at its first credential.
     */
    fun loadKey() {
        val key = activityViewModel.loginKey
        // A missing key or a blank public key triggers a fetch, which is launched in the view
        // model's scope and not awaited. The session is cleared and the state refreshed without
        // waiting for the fetch to finish.
        if (key == null || key.publicKey.isBlank()) {
            viewModel.viewModelScope.launch {
                viewModel.fetchAccountKey()
            }
        } else {
            viewModel.accountKey = key
        }
        // Clearing the entries makes the next emitted state describe the first credential, with
        // isFirstStep true.
        viewModel.credentialSession?.entries?.clear()
        viewModel.updateState()
    }

    /**
     * The security button's visibility is reset on every state, because the transfer flow must
     * keep it hidden.
     */
    fun onCredentialStateChanged(model: BankIdModel, isEnabled: Boolean, isFirstStep: Boolean) {
        binding!!.button.visibility =
            if (navigationFlowType == "intent_transfer_loginprocess_type") View.GONE else View.VISIBLE
        // An invalid state forces both buttons enabled. A valid state uses isEnabled, so a valid
        // state with error=true disables them.
        if (!model.isValid()) {
            setButtonsEnabled(true, isFirstStep)
        } else {
            setButtonsEnabled(isEnabled, isFirstStep)
        }
    }

    private fun navigateToNextStep() {
        // The entry is recorded in the session; the next form shows in this screen, and after the
        // last one the sync step starts.
        viewModel.credentialSession?.addCredentialEntry(binding!!.input.text.toString())
        // Asked after the entry was added, getCurrentCredential returns the next form's
        // credential, or null once every credential has an entry.
        if (viewModel.getCurrentCredential() != null) {
            clearCredentialInput()
            viewModel.updateState()
        } else {
            (fragmentStepActions.getNavigator() as LoginProcessNavigator).goToSync(null)
        }
    }

    fun clearCredentialInput() {
        binding!!.input.setText("")
    }

    /**
     * Exactly one forward button is visible: smallButton on the first form, nextButton afterwards.
     * Both get the same enabled flag.
     */
    private fun setButtonsEnabled(isEnabled: Boolean, isFirstStep: Boolean) {
        binding!!.nextButton.isEnabled = isEnabled
        binding!!.nextButton.visibility = if (isFirstStep) View.GONE else View.VISIBLE
        binding!!.smallButton.isEnabled = isEnabled
        binding!!.smallButton.visibility = if (isFirstStep) View.VISIBLE else View.GONE
    }

    /**
     * Renders one credential form from the state. Values are read into locals first, because the
     * label-change check must compare the old subtitle before it is overwritten.
     */
    fun showCredentialInfo(model: BankIdModel) {
        val forwardClicking = model.hasForwardClicking
        val hasError = model.error
        val title = model.title
        val label = model.label
        val bank = model.bank
        val credentialKind = model.keyboard
        val hint = model.hint
        val secret = model.secret
        val newCredential = model.newCredential
        if (navigationFlowType == "intent_transfer_loginprocess_type")
            binding!!.included.titleText.setText(R.string.transfer_bank_id_title)
        else
            binding!!.included.titleText.text = title

        binding!!.scrollView.visibility = View.VISIBLE
        binding!!.root.visibility = View.VISIBLE
        binding!!.container.visibility = View.VISIBLE
        val isDate = credentialKind == CredentialKind.DATE
        // Compares the subtitle still shown with the one about to be set. For a DATE credential
        // labelled "Birth", the text "Birth (jjmmaaaa)" counts as unchanged; any other text means
        // the form moved to a different credential.
        val isLabelChanged =
            binding!!.subtitleView.text.toString() != (if (isDate) label + " (jjmmaaaa)" else label)
        val channelId = viewModel.channelId
        val credentials = viewModel.credentialSession
        val definitions = viewModel.channelDefinitions
        // The channel's credential list is used only for its size: prefilling happens only when it
        // holds more than one entry.
        val channelCredentials = if (channelId != null && definitions != null) {
            definitions.filterCredentials(channelId)
        } else null
        // With several credentials on the channel, prefill the input with the known value
        if (channelCredentials != null && channelCredentials.size > 1) {
            prefilledCredential = viewModel.labelsById?.get(
                credentials?.currentCredential()?.id
            )
            // Because && binds tighter than ||, the text is replaced when a known prefill differs
            // from the text, or when there is no prefill and the text is non-empty. For example,
            // text "" and prefill "abc" sets "abc"; text "x" and prefill null clears the text.
            // Either way, smallButton is enabled.
            if (!autoFillDone) {
                val currentText = binding!!.input.text.toString()
                if (currentText != prefilledCredential
                    && prefilledCredential != null
                    || prefilledCredential == null && currentText.isNotEmpty()
                ) {
                    binding!!.input.setText(prefilledCredential)
                    binding!!.smallButton.isEnabled = true
                } else Unit
            } else Unit
        } else Unit
        binding!!.textView1.text = bank
        binding!!.subtitleView.text = if (isDate) label + " (jjmmaaaa)" else label
        binding!!.input.apply {
            // Input type and hint follow the credential; a null keyboard kind keeps the previous
            // input type.
            if (credentialKind != null) {
                inputType = AppUtils.toWindowFlags(credentialKind)
            }
            setHint(hint)
            // Filters are only touched while autoFillDone is true: DATE limits input to 8
            // characters, and any other kind removes all filters.
            if (autoFillDone) {
                filters =
                    when (credentialKind) {
                        CredentialKind.DATE -> arrayOf<InputFilter>(InputFilter.LengthFilter(8))
                        else -> arrayOf()
                    }
            }
        }
        // Secret credentials get the password description; others get the identifier description.
        binding!!.textView2.text =
            if (secret) {
                getString(R.string.loginprocess_add_bank_pwd_description)
            } else {
                getString(R.string.loginprocess_add_bank_id_description)
            }
        // Error styling needs all four conditions: the same form as before, an error,
        // forwardClicking exactly true (null counts as false) and a credential that is not new.
        // Any other combination restores the normal colour and hides titleView.
        if (!isLabelChanged
            && hasError
            && forwardClicking == true
            && !newCredential
        )
        {
            binding!!.input.setTextColor(
                ColorResolver.getColor(
                    binding!!.input.context,
                    R.color.primaryNegative
                )
            )
            binding!!.titleView.visibility = View.VISIBLE
        } else {
            binding!!.input.setTextColor(
                ColorResolver.getColor(
                    binding!!.input.context,
                    R.color.secondarySystem
                )
            )
            binding!!.titleView.visibility = View.GONE
        }
    }

    companion object {
        const val NO_VALUE: Int = 0
    }
}
