/*
 * Hosts the signup email step: it binds the layout, wires text, editor and button events to
 * EmailSignupCallback, and sends the entered address to the server for an availability check.
 * Validation state lives in SignupEmailViewModel, whose emailPatternState the text callback writes
 * and checkEmailSuggestion reads, so a button press acts on the last validated text. The view
 * model must be obtained in onViewCreated before any callback runs. The binding is only non-null
 * between onCreateView and onDestroyView, so the helpers check isAdded before touching it.
 */
package data

import app.text.CommonUtils

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import tracking.Tracker2
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.gwt.rpc.client.auth.signup.IsEmailAvailableAction
import com.pelnenex.gwt.rpc.client.auth.signup.IsEmailAvailableResult
import app.binding.NextInputBinding
import app.ui.DialogButton
import app.ui.DialogHelper
import app.tracking.data.BaseEncoder.Companion.addAfterTextChangedListener
import app.tracking.data.BaseEncoder.Companion.getColorCompat
import app.fragment.KeyedFragment
import app.injection.InjectingViewModelFactory
import app.account.label.AppTheme
import label.EditorActionListener
import app.bank.nav.FragmentStepActions
import android.content.DialogInterface
import app.resource.CallLiveData
import retrofit2.Call
import app.tracking3.PropertyKeys
import views.setClickAction

class SignupEmailFragment : KeyedFragment() {

    internal lateinit var tracker: Tracker2
    internal lateinit var viewModel: SignupEmailViewModel
    internal lateinit var fragmentStepActions: FragmentStepActions
    internal var binding: NextInputBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement FragmentStepActions; any other host makes this cast
        // throw.
        fragmentStepActions = context as FragmentStepActions
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.loginprocess_signup_email_fragment, container, false)
        binding = NextInputBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        // Clearing the store before super drops the view model with the view, so a recreated view
        // gets a new view model that starts again from the WRONG_PATTERN state.
        viewModelStore.clear()
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        activity?.let { AppTheme.apply(it) }
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, InjectingViewModelFactory()).get(SignupEmailViewModel::class.java)
        fragmentStepActions.setHeaderVisibility(true)
        fragmentStepActions.setSecureHeaderVisibility(false)
        binding!!.header.titleText.setText(R.string.loginprocess_signup_email_title)
        binding!!.header.messageText.setText(R.string.loginprocess_signup_email_message)
        activity?.let {
            AppTheme.apply(it)
        }
        val textCallback = EmailSignupCallback(this, 0)
        binding!!.input.addAfterTextChangedListener { textCallback(it.toString()) }
        binding!!.input.setOnEditorActionListener(EditorActionListener(this, 1))
        // The button stays disabled until the text callback accepts a pattern.
        binding!!.btForward.isEnabled = false
        binding!!.btForward.setClickAction(EmailSignupCallback(this, 1))
        val bannedDomainRepository = viewModel.bannedDomainRepository
        val cache = bannedDomainRepository.cache
        // Cached banned domains are reused, otherwise they are fetched
        val bannedDomains = if (cache.bannedDomains.value != null) cache.bannedDomains
        else bannedDomainRepository.fetchBannedDomains("https://wwws.app.example/auth/bannedDomains.json")
        // Observing with the view lifecycle owner stops delivery once the view is destroyed and
        // binding is null.
        val bannedDomainsCallback = EmailSignupCallback(this, 2)
        bannedDomains.observe(viewLifecycleOwner) { bannedDomainsCallback.invoke(it) }
    }

    internal fun checkEmailAvailability() {
        val data = binding!!.input.text.toString()
        val call: Call<IsEmailAvailableResult> = viewModel.authRepository.appInfoBuilder.apiV1.send(IsEmailAvailableAction(data))
        val resultCallback = EmailSignupCallback(this, 3)
        // Each call adds a new observer; when the response arrives, the mode 3 callback either
        // navigates or shows the already-used dialog.
        CallLiveData(call).observe(viewLifecycleOwner) { resultCallback.invoke(it) }
    }

    internal fun checkEmailSuggestion() {
        if (isAdded) {
            val emailState = viewModel.emailPatternState
            when (emailState) {
                ListenerNotifier.WRONG_PATTERN -> {
                    // A wrong pattern only shows the error message; no server call is made.
                    setErrorVisible(true)
                }
                else -> {
                    val email = binding!!.input.text.toString()
                    val suggestion = viewModel.emailVerificator.getMeSuggestion(email)
                    // The verificator returns the literal NO_SUGGESTION when it has no correction,
                    // and in that case the address goes straight to the server.
                    if (suggestion == "NO_SUGGESTION") {
                        checkEmailAvailability()
                    } else {
                        // Keep runs the availability check on the unchanged text. Change writes
                        // the suggestion into the input, which re-runs validation through the text
                        // watcher, and the user must then press forward again.
                        DialogHelper.showDialog(activity, getString(R.string.email_suggestion_dialog_title),
                                String.format(CommonUtils.getStringRes(R.string.email_suggestion_dialog_message), binding!!.input.text.toString(), suggestion),
                                arrayListOf(
                                        DialogButton(getString(R.string.email_suggestion_dialog_keep), null, EmailSignupClickListener(this, 0)),
                                        DialogButton(getString(R.string.email_suggestion_dialog_change), null,
                                                DialogInterface.OnClickListener { _, _ -> binding!!.input.setText(suggestion) })))
                    }
                }
            }
        }
    }

    internal fun setErrorVisible(isVisible: Boolean) {
        if (isAdded)
            if (isVisible) {
                binding!!.input.setTextColor(getColorCompat(R.color.primaryNegative))
                binding!!.message.visibility = View.VISIBLE
            } else {
                binding!!.input.setTextColor(getColorCompat(R.color.primarySystem))
                binding!!.message.visibility = View.GONE
            }
    }

    internal fun logEmailValidation(isNewUser: Boolean) {
        // Every submit is tracked with the server success flag set to true; only the new-user flag
        // varies, true for an available address and false for one already used.
        tracker.trackWithOptions(R.array.SubmitEmail, CommonUtils.toStrictStringMap(HashMap<String, Any>()
                .also {
                    it[CommonUtils.getString(PropertyKeys.newUserKey)] = isNewUser
                    it[CommonUtils.getString(PropertyKeys.serverSuccessKey)] = true
                }))
    }
}
