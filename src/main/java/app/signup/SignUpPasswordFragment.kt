/*
 * Drives the password step of sign-up: the user types a password, accepts the terms through a
 * switch, and submits. Each text change reruns five pattern and length checks into the view
 * model's state, and updateRulesText then recolors the rule list and refreshes the error text, the
 * terms styling and the forward button. Submitting, from the button or the keyboard's Done action,
 * sets forwardButtonClicked so unmet rules turn to the error color, and sends SignUpAction only
 * when the state is valid and the terms are accepted. The binding exists only between onCreateView
 * and onDestroyView.
 */
package app.signup

import app.text.CommonUtils

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat.getColor
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.auth.AuthStatus

import app.account.label.AppTheme
import app.bank.nav.BankNavListener
import app.bank.nav.FragmentStepActions
import app.binding.ScrollFormBinding
import app.dialog.ResourceProvider
import app.fragment.KeyedFragment
import app.helpers.LoginComponent
import app.injection.InjectingViewModelFactory
import app.tracking.data.BaseEncoder.Companion.addAfterTextChangedListener
import tracking.Tracker2
import app.tracking3.PropertyKeys
import app.ui.DialogButton
import app.ui.DialogHelper
import app.resource.CallLiveData
import app.transition.FunctionObserver
import com.pelnenex.gwt.rpc.client.auth.signup.SignUpAction
import device.auth.DeviceAuthorizer
import views.setClickAction

import sentinels.Sentinel
import sentinels.DialogController

class SignUpPasswordFragment : KeyedFragment(), BankNavListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! access is only safe
     * while the view exists.
     */
    var binding: ScrollFormBinding? = null
    /**
     * These lateinit collaborators must be assigned before onViewCreated, because reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var buildConfigWrapper: LoginComponent
    lateinit var res: ResourceProvider
    lateinit var fragmentStepActions: FragmentStepActions
    lateinit var tracker: Tracker2
    lateinit var dialogsRepository: Sentinel
    lateinit var viewModel: SignupViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FragmentStepActions, or this cast throws
        // ClassCastException when the fragment attaches.
        fragmentStepActions = context as FragmentStepActions

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, InjectingViewModelFactory())[SignupViewModel::class.java]

        // Screen presentation
        fragmentStepActions.let {
            it.setHeaderVisibility(true)
            it.setSecureHeaderVisibility(false)
        }

        binding!!.header.titleText.setText(R.string.loginprocess_signup_password_title)
        binding!!.header.messageText.setText(R.string.loginprocess_signup_password_message)

        // listeners

        binding!!.etPassword.addAfterTextChangedListener {
            validatePassword()
        }

        // Returning false lets the EditText keep its normal touch handling, and performClick keeps
        // click and accessibility behaviour consistent.
        binding!!.etPassword.setOnTouchListener { view, _ ->
            view.performClick()
            return@setOnTouchListener false
        }

        // Returning isDone consumes only the Done action, so other IME actions fall through to the
        // default handling.
        binding!!.etPassword.setOnEditorActionListener { _, actionId, _ ->
            val isDone = actionId == EditorInfo.IME_ACTION_DONE
            if (isDone) {
                onSubmit()
            }
            isDone
        }
        binding!!.btForward.setClickAction { onSubmit() }
        // The check-change listener below, not this click action, keeps cguValidated in sync, so
        // programmatic changes to isChecked also update the state.
        binding!!.swAcceptCgu.setClickAction { activity?.let { AppTheme.apply(it) } }
        binding!!.swAcceptCgu.setOnCheckedChangeListener { _, _ -> onAcceptCguChanged() }

        // Both label strings must appear inside the full message text; otherwise indexOf returns
        // -1 and setSpan is given an invalid range. Index 0 marks the terms link and index 1 marks
        // the privacy-policy link.
        val message = SpannableStringBuilder(res.getText(R.string.loginprocess_signup_password_cgu_privacy_policy))
        message.setSpan(
            LegalLinkSpan(this, 0),
            message.indexOf(res.getText(R.string.loginprocess_signup_password_cgu).toString()),
            message.indexOf(res.getText(R.string.loginprocess_signup_password_cgu).toString()) + res.getText(
                R.string.loginprocess_signup_password_cgu
            ).length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        message.setSpan(
            LegalLinkSpan(this, 1),
            message.indexOf(res.getText(R.string.loginprocess_signup_password_privacy_policy).toString()),
            message.indexOf(res.getText(R.string.loginprocess_signup_password_privacy_policy).toString()) + res.getText(
                R.string.loginprocess_signup_password_privacy_policy
            ).length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding!!.tvAcceptCgu.text = message
        binding!!.tvAcceptCgu.movementMethod = LinkMovementMethod.getInstance()

        // Draws the rule list once before any typing, so every rule starts in the neutral color.
        updateRulesText()
    }

    /**
     * Shows a single OK button with no action, so the dialog just closes when it is pressed.
     */
    fun showMessageDialog(@StringRes messageRes: Int) {
        val hostActivity = activity
        val message = getString(messageRes)
        val buttons = ArrayList<DialogButton>()
        buttons.add(DialogButton(context?.getString(R.string.ok), null, null))
        DialogHelper.showDialog(hostActivity, message, buttons)
    }

    fun buildRuleText(
        @StringRes stringRes: Int,
        ruleValidated: Boolean
    ): SpannableString {
        // The colors follow a fixed priority: a met rule is positive, an unmet rule turns negative
        // only after a submit attempt, and otherwise it stays neutral.
        val color = if (ruleValidated) {
            getColor(res.context, R.color.primaryPositive)
        } else if (viewModel.state.forwardButtonClicked) {
            getColor(res.context, R.color.primaryNegative)
        } else {
            getColor(res.context, R.color.secondarySystem)
        }

        // The color and bold style span the whole rule string, from 0 to length.
        return SpannableString(getString(stringRes)).apply {
            setSpan(ForegroundColorSpan(color), 0, length, 0)
            setSpan(StyleSpan(Typeface.BOLD), 0, length, 0)
        }
    }


    fun onAcceptCguChanged() {
        // Called on every check change, including ones made in onActivityResult, so the state
        // always mirrors the switch.
        viewModel.state.cguValidated = binding!!.swAcceptCgu.isChecked
        updateFieldStyles()
        updateSubmitEnabled()
    }

    fun onSubmit() {

        viewModel.state.apply {
            // Set before the validity check so that even a rejected submit switches the rule and
            // terms colors into error mode.
            forwardButtonClicked = true
            // This is checked again here because the keyboard's Done action can call onSubmit
            // while the forward button is disabled.
            if (isValid && cguValidated) {

                // isValid is reported as the password-valid flag for tracking.
                val isPasswordValid = isValid
                val isCguAccepted = cguValidated

                trackSubmission(isPasswordValid, isCguAccepted)

                val username = fragmentStepActions.activityViewModel.email
                val password = binding!!.etPassword.text.toString()

                // Observed with viewLifecycleOwner, so results arriving after the view is
                // destroyed are not delivered. A null result is tracked as a failure with no
                // description.
                // SignupResultHandler 0 authorizes the device once the account exists; its
                // DeviceAuthHandler tracks the authorization.
                val call = (viewModel.authRepository as DeviceAuthorizer).appInfoBuilder.apiV1
                    .send(SignUpAction(username, password, cguValidated))
                CallLiveData(call).observe(viewLifecycleOwner,
                    FunctionObserver(SignupResultHandler(this@SignUpPasswordFragment, username, password, 0)))


            } else {
                // On the rejected path the code records the error and the flags, then revalidates;
                // because forwardButtonClicked is now true, unmet rules and the terms label
                // repaint in error colors.
                tracker.track(R.array.PasswordError)
                trackSubmission(isValid, cguValidated)
                validatePassword()
                updateFieldStyles()
            }
        }

    }

    fun trackAuthorization(
        success: Boolean,
        status: AuthStatus?
    ) {
        // DeviceAuthorized is tracked on every call, whether or not it succeeded.
        tracker.track(R.array.DeviceAuthorized)
        val properties = hashMapOf<String, Any>(
            CommonUtils.getString(PropertyKeys.originKey) to CommonUtils.getStringRes(R.string.property_value_signup),
            CommonUtils.getString(PropertyKeys.serverSuccessKey) to success,
        )
        // The description key is added only when a status is present, so a null status sends just
        // the origin and success properties.
        status?.name?.let { properties[CommonUtils.getString(PropertyKeys.descriptionKey)] = it }
        tracker.trackWithOptions(
            R.array.AuthorizeDevice,
            CommonUtils.toTrackingProperties(properties)
        )
        // The completion event is logged only on success and only while the fragment is attached
        // to an activity.
        activity?.let { if (success) tracker.logBrazeEvent(R.string.step_registration_completed) }
    }

    fun trackSubmission(validPassword: Boolean, termsAccepted: Boolean) {
        tracker.trackWithOptions(
            R.array.SubmitPassword,
            CommonUtils.toTrackingProperties(hashMapOf<String, Any>(
                CommonUtils.getString(PropertyKeys.validPasswordKey) to validPassword,
                CommonUtils.getString(PropertyKeys.termsAcceptedKey) to termsAccepted,
            ))
        )
    }

    /**
     * Each rule is recomputed from the full current text. For example, "Abcdefgh12!x" has 12
     * characters and meets all five rules, while "abc" meets only the lower-case rule.
     */
    fun validatePassword() {
        with(viewModel.state) {
            "${binding!!.etPassword.text}".let {
                digitRuleSatisfied = ".*[0-9].*".toRegex().matches(it)
                lowerCaseRuleSatisfied = ".*[a-z].*".toRegex().matches(it)
                upperCaseRuleSatisfied = ".*[A-Z].*".toRegex().matches(it)
                // Only the ten listed symbols count as special characters; other punctuation does
                // not satisfy this rule.
                specialCharacterRuleSatisfied = ".*[!@#$%^&*()].*".toRegex().matches(it)
                // The range is inclusive, so lengths of 12 and 40 both pass, while 11 and 41 fail.
                lengthRuleSatisfied = it.length in 12..40
            }

        }
        updateRulesText()
    }

    fun updateRulesText() {
        // getString needs an attached fragment, so the method returns early when it is not added.
        if (!isAdded) return

        val length = buildRuleText(
            R.string.loginprocess_signup_password_rule_length,
            viewModel.state.lengthRuleSatisfied
        )
        val digit = buildRuleText(
            R.string.loginprocess_signup_password_rule_digit,
            viewModel.state.digitRuleSatisfied
        )
        val smallCap = buildRuleText(
            R.string.loginprocess_signup_password_rule_lower_case,
            viewModel.state.lowerCaseRuleSatisfied
        )
        val bigCap = buildRuleText(
            R.string.loginprocess_signup_password_rule_upper_case,
            viewModel.state.upperCaseRuleSatisfied
        )
        val specialCharacterRuleSatisfied = buildRuleText(
            R.string.loginprocess_signup_password_rule_special_character,
            viewModel.state.specialCharacterRuleSatisfied
        )

        // The display order is length, upper case, lower case, digit, then special character,
        // joined by the separator strings; this differs from the order in which the rules were
        // built.
        binding!!.tvRule.text = SpannableStringBuilder()
            .append(getString(R.string.loginprocess_signup_password_rules))
            .append(getString(R.string.loginprocess_signup_password_rule_separator_1))
            .append(length)
            .append(getString(R.string.loginprocess_signup_password_rule_separator_2))
            .append(bigCap)
            .append(getString(R.string.loginprocess_signup_password_rule_separator_comma))
            .append(smallCap)
            .append(getString(R.string.loginprocess_signup_password_rule_separator_comma))
            .append(digit)
            .append(getString(R.string.loginprocess_signup_password_rule_separator_3))
            .append(specialCharacterRuleSatisfied)

        // The error is only shown after a submit attempt and while isValid is false.
        binding!!.tvError.isVisible =
            !viewModel.state.isValid && viewModel.state.forwardButtonClicked
        // Refreshing the terms style and the button here means every password edit also updates
        // them.
        updateFieldStyles()
        updateSubmitEnabled()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {

            // Only request 901 is handled. Result 200 checks the switch, 400 unchecks it, 600
            // shows a loading-error dialog, and any other code is ignored. Changing isChecked
            // fires onAcceptCguChanged.
            901 -> when (resultCode) {
                200 -> {
                    binding!!.swAcceptCgu.isChecked = true
                }
                400 -> {
                    binding!!.swAcceptCgu.isChecked = false
                }
                600 -> {
                    context?.let {
                        val dialogs = dialogsRepository as DialogController
                        dialogs.showMessageDialog(it.getString(R.string.tc_error_loading), null,
                            dialogs.createButton(it.getString(R.string.ok)) { }, null, null, null)
                    }
                }
            }
        }
    }
    fun updateSubmitEnabled() {
        // The button is enabled only when the password state is valid and the terms are accepted
        // together.
        binding!!.btForward.isEnabled =
            viewModel.state.isValid && viewModel.state.cguValidated
    }

    fun updateFieldStyles() {
        // The terms label uses the same priority as the rules: accepted, then error after a submit
        // attempt, then neutral.
        val cguColor =
            when {
                viewModel.state.cguValidated -> getColor(res.context, R.color.primarySystem)
                viewModel.state.forwardButtonClicked -> getColor(
                    res.context,
                    R.color.pelnenex_login_error
                )
                else -> getColor(res.context, R.color.secondarySystem)
            }
        // A NORMAL face is derived from the current typeface and then given a BOLD or NORMAL
        // style, so the font family is kept while only the weight changes.
        binding!!.tvAcceptCgu.setTypeface(
            Typeface.create(binding!!.tvAcceptCgu.typeface, Typeface.NORMAL),
            when {
                viewModel.state.cguValidated -> Typeface.BOLD
                else -> Typeface.NORMAL
            }
        )
        binding!!.tvAcceptCgu.setTextColor(cguColor)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.loginprocess_signup_password_fragment, container, false)
            .apply {
                // The binding is created from the freshly inflated root, before onViewCreated
                // reads it.
                binding = ScrollFormBinding.bind(this)
            }

    }

    override fun onDestroyView() {
        viewModelStore.clear()
        super.onDestroyView()
        // The binding is cleared after super.onDestroyView, so later binding!! calls throw until a
        // new view is created.
        binding = null
    }
    override fun onStart() {
        super.onStart()
        // The same AppTheme.apply call runs in onStart, in onPause and when the terms switch is
        // clicked.
        activity?.let { AppTheme.apply(it) }
    }
    override fun onPause() {
        activity?.let { AppTheme.apply(it) }
        super.onPause()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
