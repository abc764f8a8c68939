/*
 * Shows the sign-in form, keeps its connect button and password error in step with the input, and
 * reports device authorization to tracking. onAttach takes the host as FragmentStepActions.
 * onCreateView inflates the layout into a Binding. onViewCreated gets the LoginViewModel, shows
 * the headers and sends the button clicks and field edits to SignInActionHandler. The Binding
 * exists only between onCreateView and onDestroyView, so the helpers that touch views return early
 * when it is null. tracker is lateinit and is not assigned in this class, so it must be set from
 * outside before trackDeviceAuthorized runs.
 */
package app.signin

import app.text.CommonUtils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.bank.nav.FragmentStepActions
import app.fragment.KeyedFragment
import app.helpers.LoginComponent
import app.injection.InjectingViewModelFactory
import app.login.LoginViewModel
import app.tracking.data.BaseEncoder.Companion.addAfterTextChangedListener
import app.tracking3.PropertyKeys
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.demo.help.HelpActivity
import com.pelnenex.data.shared.client.auth.AuthStatus
import com.pelnenex.gwt.rpc.client.auth.AuthorizeDeviceResult
import tracking.Tracker2

/**
 * The sign-in step of the login process: e-mail and password authorize this device; then the
 * PIN is created, or the login process ends when the device already has one.
 */
class SignInFragment : KeyedFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** The views of loginprocess_signin_fragment. */
    class Binding(val root: View) {
        /**
         * Each lookup runs once, when the Binding is built. Because the fields have non-null
         * types, a layout without one of these ids fails here instead of later.
         */
        val email: EditText = root.findViewById(R.id.email)
        val password: EditText = root.findViewById(R.id.password)
        val passwordErrorText: TextView = root.findViewById(R.id.passwordErrorText)
        val connectButton: Button = root.findViewById(R.id.connectButton)
        val forgotPasswordButton: TextView = root.findViewById(R.id.forgotPasswordButton)
    }

    lateinit var tracker: Tracker2
    lateinit var buildConfigWrapper: LoginComponent
    lateinit var viewModel: LoginViewModel
    lateinit var fragmentStepActions: FragmentStepActions
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views while it
     * has none.
     */
    var binding: Binding? = null
    var authorizeDeviceResult: AuthorizeDeviceResult? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FragmentStepActions, or attaching throws a
        // ClassCastException.
        fragmentStepActions = context as FragmentStepActions
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.loginprocess_signin_fragment, container, false)
        binding = Binding(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same LoginViewModel comes back while the fragment's
        // ViewModelStore lives.
        viewModel = ViewModelProvider(this, InjectingViewModelFactory())[LoginViewModel::class.java]
        fragmentStepActions.setHeaderVisibility(true)
        fragmentStepActions.setHeaderBackButtonVisibility(true)
        fragmentStepActions.setSecureHeaderVisibility(true)
        // onCreateView has set binding just before this callback, so it is non-null here.
        val views = binding!!
        // Each listener builds a new SignInActionHandler with this fragment and a code, then
        // invokes it with the listener's argument: 0 for connect, 1 for forgot password, and 2 for
        // a text change in either field.
        views.connectButton.setOnClickListener { SignInActionHandler(this, 0).invoke(it) }
        views.forgotPasswordButton.setOnClickListener { SignInActionHandler(this, 1).invoke(it) }
        views.email.addAfterTextChangedListener { SignInActionHandler(this, 2).invoke(it) }
        views.password.addAfterTextChangedListener { SignInActionHandler(this, 2).invoke(it) }
        // Run once at start so restored or prefilled text sets the button right away; with both
        // fields empty it starts disabled.
        updateConnectButtonState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Connecting needs both an e-mail and a password. */
    fun updateConnectButtonState() {
        val views = binding ?: return
        // The e-mail must hold a non-space character, but any password text counts. An e-mail of "
        // " keeps the button disabled, while a password of "  " enables it.
        views.connectButton.isEnabled = views.email.text.isNotBlank() && views.password.text.isNotEmpty()
    }

    /** Wrong credentials show the message under the password; a new input hides it. */
    fun setErrorState(error: Boolean) {
        val views = binding ?: return
        // A null text clears the old message, and GONE also frees its space in the layout.
        views.passwordErrorText.text = if (error) getString(R.string.auth_InvalidCredentials) else null
        views.passwordErrorText.visibility = if (error) View.VISIBLE else View.GONE
    }

    /** The help screen's forgot-password page, where the user asks for a new password. */
    fun openResetPasswordPage() {
        startActivity(Intent(requireContext(), HelpActivity::class.java)
            .setData(Uri.parse(getString(R.string.app_scheme) + "://forgotPassword")))
    }

    /** A blocked account can only sign in again after a new password. */
    fun onAccountBlocked() {
        openResetPasswordPage()
    }

    fun trackDeviceAuthorized(success: Boolean, status: AuthStatus?) {
        // Sends two events: DeviceAuthorized without properties, then AuthorizeDevice with the
        // sign-in origin, the success flag and, when known, the status.
        tracker.track(R.array.DeviceAuthorized)
        val properties = hashMapOf<String, Any>(
            CommonUtils.getString(PropertyKeys.originKey) to CommonUtils.getStringRes(R.string.property_value_signin),
            CommonUtils.getString(PropertyKeys.serverSuccessKey) to success,
        )
        // Without a status the description key is left out, so a failure with a null status sends
        // only the origin and success=false.
        status?.name?.let { properties[CommonUtils.getString(PropertyKeys.descriptionKey)] = it }
        tracker.trackWithOptions(R.array.AuthorizeDevice, CommonUtils.toTrackingProperties(properties))
    }
}
