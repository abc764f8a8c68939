/*
 * Lets the user suggest a bank by entering its name and address. The send button is enabled only
 * while both fields are non-empty. Sending fires a request through the view model's repository and
 * shows a success snackbar. onAttach takes the host as FragmentStepActions, and onCreateView
 * checks the layout's required children and wraps four of them in DualInputBinding. onViewCreated
 * gets the view model, feeds both text fields into it and styles the button from submitEnabled.
 * The binding exists only between onCreateView and onDestroyView, so its !! reads rely on running
 * while the view is alive.
 */
package app.brilera

import android.text.Editable
import androidx.viewbinding.ViewBindings
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.label.AppTheme
import app.backpress.LoginProcessNavigator
import app.bank.nav.FragmentStepActions
import app.binding.DualInputBinding
import app.fragment.KeyedFragment
import app.injection.InjectingViewModelFactory
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import app.tracking.data.BaseEncoder.Companion.addAfterTextChangedListener
import app.transition.FunctionObserver
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import views.setClickAction

// Bank suggestion
class BrileRaFragment : KeyedFragment() {
    /**
     * Assigned in onAttach, so it is ready before onViewCreated uses it.
     */
    private lateinit var fragmentStepActions: FragmentStepActions
    private var binding: DualInputBinding? = null
    lateinit var viewModel: BrileRaViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement FragmentStepActions throws ClassCastException here.
        fragmentStepActions = context as FragmentStepActions
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.loginprocess_signup_brilera_fragment, container, false)
        // viewId always holds the last ID looked up, so the exception at the end names the first
        // view that was missing.
        var viewId = R.id.btSendRequest

        val btSendRequest = ViewBindings.findChildViewById<android.view.View>(root, viewId) as LargeButton?
        if (btSendRequest != null) {
            viewId = R.id.etBankAddress

            val etBankAddress = ViewBindings.findChildViewById<android.view.View>(root, viewId) as AppCompatEditText?
            if (etBankAddress != null) {
                viewId = R.id.etBankName

                val etBankName = ViewBindings.findChildViewById<android.view.View>(root, viewId) as AppCompatEditText?
                if (etBankName != null) {
                    // The layout root must be a RelativeLayout, or this cast throws.
                    val rootLayout = root as RelativeLayout
                    viewId = R.id.svMain

                    // The scroll view and the three labels are only checked for presence and are
                    // not kept in the binding.
                    if ((ViewBindings.findChildViewById<android.view.View>(root, viewId) as ScrollView?) != null) {
                        viewId = R.id.tvBankAddress

                        if ((ViewBindings.findChildViewById<android.view.View>(root, viewId) as TextView?) != null) {
                            viewId = R.id.tvBankName

                            if ((ViewBindings.findChildViewById<android.view.View>(root, viewId) as TextView?) != null) {
                                viewId = R.id.tvSuggestInfo

                                if ((ViewBindings.findChildViewById<android.view.View>(root, viewId) as TextView?) != null) {
                                    // The argument order makes etBankAddress input1 and etBankName
                                    // input2, which the listeners below rely on.
                                    binding = DualInputBinding(
                                        rootLayout,
                                        btSendRequest,
                                        etBankAddress,
                                        etBankName
                                    )

                                    return rootLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if etBankName is absent, viewId is R.id.etBankName and the message carries that
        // resource name.
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(viewId)}")
    }

    override fun onDestroyView() {
        // Clearing the store before super drops the view model with each view, so the next
        // onViewCreated gets a fresh BrileRaViewModel with both flags false.
        viewModelStore.clear()
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this, InjectingViewModelFactory())
            .get(BrileRaViewModel::class.java)
        viewModel.submitEnabled.observe(
            viewLifecycleOwner,
            FunctionObserver(
                fun(value: Any?) {
                    // A null emission is ignored and leaves the button as it was.
                    val submitEnabled = value as Boolean?
                    if (submitEnabled != null) {
                        val button = binding!!.button

                        button.isEnabled = submitEnabled
                        // 255 draws the background fully opaque and 50 dims it while disabled.
                        button.background.alpha = if (submitEnabled) 255 else 50
                    }
                }
            )
        )

        fragmentStepActions.setHeaderVisibility(true)
        fragmentStepActions.setSecureHeaderVisibility(false)
        // Each edit stores the text and recomputes submitEnabled from both flags. For example,
        // name "A" with an empty address gives false.
        binding!!.input2.addAfterTextChangedListener(
            fun(editable: Editable?) {
                val text = editable.toString()
                viewModel.apply {
                    this.bankName = text
                    nameValid = text.isNotEmpty()

                    submitEnabled.value = nameValid && addressValid
                }
            }
        )
        binding!!.input1.addAfterTextChangedListener(
            (fun(editable: Editable?) {
                val text = editable.toString()
                viewModel.apply {
                    this.bankAddress = text
                    addressValid = text.isNotEmpty()

                    submitEnabled.value = nameValid && addressValid
                }
            })
        )
        // Starting disabled means a click needs both listeners to have run, so the lateinit
        // bankName and bankAddress are set by then.
        viewModel.submitEnabled.value = false

        binding!!.button.setClickAction(fun(v: View) {
                // The request runs in GlobalScope, outside this fragment's lifecycle, and the code
                // below does not wait for it.
                GlobalScope.launch {
                    viewModel.providerRepository.sendBankRequest(
                        bankName = viewModel.bankName,
                        email = viewModel.bankAddress
                    )
                }
                if (activity != null) {
                    AppTheme.apply(requireActivity())
                }
                (fragmentStepActions.navigator as LoginProcessNavigator).backstackReference?.get()?.clearBackstack()
                val currentActivity = activity
                if (currentActivity != null) {
                    // The message is formatted with the current bank-name text, and it is shown
                    // only if showWithDefaults returns a snackbar.
                    SnackbarUtils.showWithDefaults(
                        currentActivity,
                        getString(
                            R.string.loginprocess_suggest_bank_feedback,
                            binding!!.input2.text
                        ), SnackbarType.SUCCESS, 0
                    )?.show()
                }
            }
        )
    }
}
