/*
 * Collects a beneficiary name and an IBAN, checks both as the user types, and hands the result to
 * a view model whose State values drive the screen. Input callbacks go to companion handlers,
 * which forward events to the view model. The view model emits states that handleState observes
 * and uses to redraw the form. The add button is enabled only when isNameLabelValid and
 * isIbanValid are both true, and after a beneficiary is set the screen either pops back or moves
 * on to the summary. The IBAN field is regrouped into dash-separated blocks of four, and the
 * cursor position is recomputed from a snapshot taken before each edit.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.addbeneficiary

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.order.OrderActivity
import app.tracking3.PropertyKeys
import app.iban.IbanConstants
import app.iban.IbanUtils
import bankaccount.IbanValidationResult
import app.binding.SettingsFormHolder
import app.account4.FragmentInjector
import app.ui.input.type.KeyboardConfigurations
import app.ui.input.type.InputTextType
import app.ui.order.OrderFragmentAction
import app.ui.order.OrderStep
import app.dialog.ResourceProvider
import app.order.OrderRepository
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import tracking.Tracker2
import util.normalizeUuid
import app.injection.InjectingViewModelFactory
import java.math.BigInteger
import kotlinx.coroutines.launch
import app.text.CommonUtils

class TransferAddBeneficiariesFragment : Fragment() {
    /**
     * Injection runs before super.onAttach. The host context must implement OrderFragmentAction or
     * the cast throws, and handleState later narrows it further to OrderActivity.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        orderFragmentAction = context as OrderFragmentAction
        super.onAttach(context)
    }

    /**
     * isIbanValid is written only in the IbanUpdated branch and isNameLabelValid only in the
     * NameUpdated branch. Both must be true for the add button to be enabled, so editing one field
     * re-checks the other through the stored flag.
     */
    private var isIbanValid = false
    private var isNameLabelValid = false
    /**
     * Snapshot taken by handleIbanBeforeText and read by handleIbanText to work out how far the
     * cursor should move after regrouping.
     */
    private var beforeCursorPosition = 0
    /**
     * After each afterTextChanged this holds the last regrouped IBAN text, so a text equal to it
     * is skipped as already formatted.
     */
    private var beforeText = ""
    private lateinit var orderFragmentAction: OrderFragmentAction
    /**
     * Non-null only between onCreateView and onDestroyView. Handlers receive the binding captured
     * in onViewCreated rather than reading this field.
     */
    private var binding: SettingsFormHolder? = null
    /**
     * Read only in the Loaded branch for the settings title and button text. Being lateinit, it
     * must be set before that state arrives.
     */
    lateinit var res: ResourceProvider

    /**
     * Assigned in onViewCreated. Every handler and onDestroyView dereference it, so none of them
     * may run before the view is created.
     */
    private lateinit var transferAddBeneficiariesViewModel: TransferAddBeneficiariesViewModel

    lateinit var tracker: Tracker2

    lateinit var orderRepository: OrderRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached to the container here, because the fragment manager adds the
        // returned root itself.
        val inflated = SettingsFormHolder.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment's own viewModelStore, so the same instance is returned for as
        // long as that store lives.
        transferAddBeneficiariesViewModel =
            ViewModelProvider(viewModelStore, InjectingViewModelFactory())[TransferAddBeneficiariesViewModel::class.java]
        binding?.let { binding ->
            transferAddBeneficiariesViewModel.observableState.observe(viewLifecycleOwner) { state ->
                handleState(this, binding, state)
            }

            // The binding's passwordInput field holds the beneficiary name. Its regex is applied
            // later through matchesRegex in the NameUpdated branch.
            val nameInput = binding.passwordInput
            nameInput.regularExpression = ADD_BENEFICIARY_LABEL_REGEX
            nameInput.title = nameInput.resources.getString(R.string.add_benefeciary_beneficiary_name_input_title)
            nameInput.type = (
                InputTextType(nameInput.resources.getString(R.string.add_benefeciary_beneficiary_name_input_place_holder))
            )
            // Every name change goes through the view model, which answers with NameUpdated, and
            // that is where the error text and button state are set.
            nameInput.onTextUpdated = { handleNameUpdate(this, it) }
            nameInput.numberOfLines = MAX_NUMBER_OF_LINES_IN_ADD_BENEFICIARY_INPUTS
            nameInput.iconInputs = ContextCompat.getDrawable(nameInput.context, R.drawable.ic_edit)

            // The binding's emailInput field holds the IBAN, shown in capitals and regrouped by
            // handleIbanText.
            val ibanInput = binding.emailInput
            ibanInput.title = ibanInput.resources.getString(R.string.add_benefeciary_beneficiary_iban_input_title)
            ibanInput.type = (
                InputTextType(
                    ibanInput.resources.getString(R.string.add_benefeciary_beneficiary_iban_input_place_holder),
                    allCaps = true
                )
            )
            ibanInput.keyboardConfiguration = KeyboardConfigurations.Default
            // handleIbanText depends on handleIbanBeforeText having stored beforeText and
            // beforeCursorPosition for the same edit.
            ibanInput.afterTextChanged = { handleIbanText(this, binding, it) }
            ibanInput.beforeTextChanged = { handleIbanBeforeText(this, binding, it) }
            // Only losing focus is reported. The view model then emits IbanFocusChanged, which
            // shows the incomplete-IBAN message if the length does not fit.
            ibanInput.onFocusChanged = { handleIbanFocus(this, it) }
            ibanInput.numberOfLines = MAX_NUMBER_OF_LINES_IN_ADD_BENEFICIARY_INPUTS
            ibanInput.iconInputs = ContextCompat.getDrawable(ibanInput.context, R.drawable.ic_edit)
            ibanInput.imeOptions = EditorInfo.IME_ACTION_DONE
            // The Done key submits only through an enabled add button, so the keyboard cannot skip
            // the validation that controls the button.
            ibanInput.onSubmit = { handleIbanSubmit(binding, it) }

            binding.addButton.setOnClickListener { handleAddClick(binding, this, it) }
        }
        // whenStarted suspends until the view lifecycle reaches STARTED. Because the coroutine
        // lives in the view's lifecycleScope, it is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.whenStarted {
                transferAddBeneficiariesViewModel.viewModelReady()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is told the view is gone before the binding is released.
        transferAddBeneficiariesViewModel.viewModelCleared()
        binding = null
    }

    companion object {
        private const val MAX_NUMBER_OF_LINES_IN_ADD_BENEFICIARY_INPUTS = 3
        /**
         * Allows 1 to 140 letters, digits, spaces, commas and hyphens. "Rent, flat 2" matches, but
         * "Rent & co" fails because of the ampersand.
         */
        private const val ADD_BENEFICIARY_LABEL_REGEX = "^[a-zA-Z0-9 ,\\-]{1,140}$"

        /**
         * The companion handlers take the fragment explicitly, and they can reach its private
         * fields because they are declared inside the same class.
         */
        private fun handleIbanFocus(fragment: TransferAddBeneficiariesFragment, hasFocus: Boolean) {
            if (!hasFocus)
                fragment.transferAddBeneficiariesViewModel.focusChangeIban()
        }
        private fun handleIbanSubmit(binding: SettingsFormHolder, it: String) {
            if (binding.addButton.isEnabled)
                binding.addButton.callOnClick()
        }
        private fun handleNameUpdate(fragment: TransferAddBeneficiariesFragment, updatedName: String) {
            fragment.transferAddBeneficiariesViewModel.updateName(updatedName)
        }
        private fun handleIbanBeforeText(fragment: TransferAddBeneficiariesFragment, binding: SettingsFormHolder, sequence: CharSequence?) {
            // Records the text and cursor as they were before the edit. handleIbanText compares
            // against both.
            fragment.beforeText = sequence.toString()
            fragment.beforeCursorPosition = binding.emailInput.cursorPosition
        }
        
        /**
         * Text equal to beforeText counts as already formatted and only refreshes the snapshot.
         * Otherwise dashes are stripped and re-added every four characters, and the cursor is
         * moved by a correction based on how the length changed.
         */
        private fun handleIbanText(fragment: TransferAddBeneficiariesFragment, binding: SettingsFormHolder, editable: Editable?) {
            var newText = editable.toString()
            if (fragment.beforeText != editable.toString()) {
                val countryCode =
                    editable.toString().let { if (it.length > 1) IbanUtils.getCountryCode(it) else null }
                countryCode?.uppercase()?.let { IbanUtils.countries[it] }
                IbanUtils.lookupCountry(countryCode)
                // Regroup the IBAN in blocks separated by dashes
                newText = editable.toString().replace("-", "").chunked(4).joinToString("-")
                // Typing example: beforeText "DE89" with the cursor at 4, then typing "3" gives
                // "DE893", which regroups to "DE89-3". The difference is 2, newText[4] is '-', so
                // the correction is 2 and the cursor lands at 6, after the new digit.
                val difference = newText.length - fragment.beforeText.length
                var correction: Int
                try {
                    // A gain of 2 arises when a typed character also creates a new dash, so the
                    // dash has to be stepped over.
                    if (difference == 1 || difference == 2) {
                        // Text Added
                        val currentChar = newText[fragment.beforeCursorPosition]
                        val countryCode =
                            newText.let { if (it.length > 1) IbanUtils.getCountryCode(it) else null }
                        IbanUtils.lookupCountry(countryCode)
                        correction = if (currentChar == '-') 2 else 1
                    } else if (difference == -1 || difference == -2) {
                        // TEXT Removed
                        val charBeforeCurrent = fragment.beforeText[fragment.beforeCursorPosition - 2]
                        val countryCode = fragment.beforeText.let { if (it.length > 1) IbanUtils.getCountryCode(it) else null }
                        IbanUtils.lookupCountry(countryCode)
                        correction = if (charBeforeCurrent == '-') -2 else -1
                    } else {
                        // Larger jumps such as a paste or a replaced selection put the cursor at
                        // the end, since correction plus a zeroed base equals newText.length.
                        correction = newText.length
                        fragment.beforeCursorPosition = 0
                    }
                } catch (e: Exception) {
                    correction = newText.length
                    fragment.beforeCursorPosition = 0
                }
                // The view model receives the text as typed, before regrouping. State.IbanUpdated
                // then validates whatever the input field currently shows.
                fragment.transferAddBeneficiariesViewModel.updateIban(editable.toString())
                // The regrouped text is written first, so the cursor position set next indexes
                // into the dashed string.
                binding.emailInput.givenText = newText
                binding.emailInput.cursorPosition = (fragment.beforeCursorPosition + correction)
            }
            // Stored on both paths, so the next edit compares against the formatted text.
            fragment.beforeText = newText
        }

        /**
         * Re-checks the IBAN at click time. The text after normalizeUuid must have the country's
         * exact length, otherwise an error is shown and nothing is sent. The third argument is
         * true unless the arguments contain EXTRA_FROM_SETTINGS.
         */
        private fun handleAddClick(binding: SettingsFormHolder, fragment: TransferAddBeneficiariesFragment, view: View) {
            val iban = binding.emailInput.text.normalizeUuid()

            val countryCode = IbanUtils.getCountryCode(iban)
            val length = countryCode?.let { IbanUtils.getCountryLength(it) }
            // An unknown country yields a null length, which takes the error branch.
            if (length != null && length == iban.length) {
                fragment.transferAddBeneficiariesViewModel.onAddBeneficiaryClicked(
                    binding.passwordInput.text,
                    iban,
                    fragment.arguments?.containsKey("EXTRA_FROM_SETTINGS") != true,
                    binding.rememberSwitch.isChecked
                )
            } else {
                binding.emailInput.errorMessage = fragment.getString(R.string.add_benefeciary_beneficiary_iban_input_error)
            }
        }

        /**
         * Runs once per emitted state. Each branch updates only the views and flags tied to that
         * state.
         */
        private fun handleState(fragment: TransferAddBeneficiariesFragment, binding: SettingsFormHolder, state: State) {
            when (state) {
                is State.Loaded -> {
                    (fragment.orderFragmentAction as OrderActivity).updateStep(OrderStep.Plain)
                    // The form becomes visible and the progress bar is hidden only after Loaded.
                    binding.cardContainer.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    // Here the flag counts only when its stored value equals true, while
                    // handleAddClick and the BeneficiarySet branch test only that the key is
                    // present.
                    val fromSettings = fragment.arguments
                        ?.getSerializable("EXTRA_FROM_SETTINGS") == true
                    if (fromSettings) {
                        val titleText = fragment.res.getString(R.string.add_benefeciary_title_from_settings)
                        binding.statusText.text = titleText

                        val buttonText = fragment.res.getString(R.string.add_benefeciary_button_from_settings)
                        binding.addButton.text = buttonText

                        binding.footerText.visibility = View.GONE
                        // The switch is forced on and hidden, so handleAddClick passes true for
                        // the remember flag on this path.
                        binding.rememberSwitch.apply {
                            isChecked = true
                            visibility = View.GONE
                        }
                    }
                }

                is State.NameUpdated -> {
                    val nameText = binding.passwordInput.text
                    val button = binding.addButton
                    val nameInput = binding.passwordInput
                    // An empty name also fails the regex, which requires at least one character.
                    // The disable here therefore agrees with the flag computed below.
                    if (nameText.isEmpty()) {
                        nameInput.errorMessage = fragment.getString(R.string.add_benefeciary_beneficiary_name_input_empty_error)
                        button.isEnabled = false
                    } else if (nameInput.matchesRegex()) {
                        nameInput.errorMessage = null
                    } else {
                        nameInput.errorMessage = fragment.getString(R.string.add_benefeciary_beneficiary_name_input_error)
                    }
                    // The flag follows the regex alone, so an invalid name disables the button
                    // even though its error text differs from the empty case.
                    fragment.isNameLabelValid = nameInput.matchesRegex()
                    button.isEnabled = fragment.isNameLabelValid && fragment.isIbanValid
                }

                is State.IbanFocusChanged -> {
                    // Shows the incomplete-IBAN message unless the country is known and the text
                    // after normalizeUuid has exactly that country's length.
                    val enteredText = binding.emailInput.text
                    val countryCode =
                        if (enteredText.length > 1) IbanUtils.getCountryCode(enteredText) else null
                    binding.emailInput.errorMessage = (
                        if (enteredText.length > 1 && IbanUtils.getCountryLength(countryCode) == null) {
                            fragment.getString(R.string.add_benefeciary_beneficiary_iban_input_not_complete_error)
                        } else {
                            val normalizedUuid = enteredText.normalizeUuid()
                            val countryLength = IbanUtils.getCountryLength(countryCode)
                            if (countryLength != null && normalizedUuid.length == countryLength)
                                null
                            else
                                fragment.getString(R.string.add_benefeciary_beneficiary_iban_input_not_complete_error)
                        }
                    )
                }

                is State.IbanUpdated -> {
                    val enteredIban = binding.emailInput.text
                    // Results are checked in a fixed order: unknown country (two or more
                    // characters), too long, checksum at exact length, and otherwise format checks
                    // on the partial input.
                    val ibanValidation = enteredIban.run {
                        val countryCode =
                            if (enteredIban.length > 1) IbanUtils.getCountryCode(enteredIban) else null
                        val countryLength = IbanUtils.getCountryLength(countryCode)
                        val normalized = normalizeUuid()
                        when {
                            enteredIban.length > 1 && countryLength == null -> IbanValidationResult.UNKNOWN_COUNTRY
                            countryLength != null && normalized.length > countryLength -> IbanValidationResult.TOO_LONG
                            normalized.length == countryLength -> {
                                // Country code and check digits are moved to the end before computing the checksum
                                val derangedIBAN = normalized.substring(4) + normalized.substring(0, 4)
                                val builder = StringBuilder()
                                for (char in derangedIBAN) {
                                    val charValue = Character.getNumericValue(char)
                                    // Characters with no numeric value, such as '-' or '#', give
                                    // -1 and end validation as a checksum failure.
                                    if (charValue == -1) {
                                        return@run IbanValidationResult.INVALID_CHECKSUM
                                    }
                                    builder.append(charValue)
                                }
                                val checksum = BigInteger(builder.toString())
                                if (checksum.mod(IbanConstants.modulus).toInt() == 1) {
                                    IbanValidationResult.VALID
                                } else {
                                    IbanValidationResult.INVALID_CHECKSUM
                                }
                            }

                            else -> when {
                                // Partial input is checked stepwise. Characters after the fourth
                                // must be alphanumeric, the check-digit positions from
                                // IbanConstants.checkDigitsRange must be two digits, the third
                                // character must be a digit, and a lone first character must be a
                                // letter.
                                normalized.length > 4 && !normalized.substring(4).matches(Regex("[a-zA-Z0-9]*")) -> IbanValidationResult.INVALID_FORMAT
                                normalized.length >= 4 && !normalized.substring(
                                    IbanConstants.checkDigitsRange.first,
                                    IbanConstants.checkDigitsRange.second
                                ).matches(
                                    Regex("\\d{2}")
                                )
                                -> IbanValidationResult.INVALID_FORMAT

                                (normalized.length > 2 && !normalized[2].isDigit()) ||
                                        (normalized.length == 1 && !normalized[0].isLetter()) -> IbanValidationResult.INVALID_FORMAT

                                // Anything that passes these checks, such as "DE8", counts as
                                // PARTIAL and shows no error while the user is still typing.
                                normalized.isEmpty() -> IbanValidationResult.EMPTY

                                else -> IbanValidationResult.PARTIAL
                            }
                        }
                    }

                    // Every branch writes isIbanValid, and only VALID sets it to true. PARTIAL and
                    // VALID clear the error message, while the other results each choose their own
                    // message.
                    binding.emailInput.errorMessage = (
                        when (ibanValidation) {
                            IbanValidationResult.EMPTY -> {
                                fragment.isIbanValid = false
                                fragment.getString(R.string.add_benefeciary_beneficiary_iban_input_empty_error)
                            }

                            IbanValidationResult.INVALID_FORMAT, IbanValidationResult.INVALID_CHECKSUM -> {
                                fragment.isIbanValid = false
                                fragment.getString(R.string.add_benefeciary_beneficiary_iban_input_invalid_error)
                            }

                            IbanValidationResult.UNKNOWN_COUNTRY -> {
                                fragment.isIbanValid = false
                                fragment.getString(R.string.add_benefeciary_beneficiary_iban_input_error)
                            }

                            IbanValidationResult.TOO_LONG -> {
                                fragment.isIbanValid = false
                                fragment.getString(R.string.add_benefeciary_beneficiary_iban_input_not_complete_error)
                            }

                            IbanValidationResult.PARTIAL -> {
                                fragment.isIbanValid = false
                                null
                            }

                            IbanValidationResult.VALID -> {
                                fragment.isIbanValid = true
                                null
                            }
                        }
                    )
                    binding.addButton.isEnabled = fragment.isIbanValid && fragment.isNameLabelValid
                }

                is State.BeneficiarySet -> {
                    // Tracks the submission with three properties: the fixed "new" type, whether
                    // the save switch was on, and an origin of either beneficiary management or
                    // the payment flow.
                    fragment.tracker.trackWithOptions(
                        R.array.SubmitBeneficiaryAccount,
                        CommonUtils.toStrictStringMap(HashMap<String, Any>().apply {
                            val savedChecked = binding.rememberSwitch.isChecked
                            // The settings origin is decided by the key being present, the same
                            // test used for the navigation below.
                            val isFromSettings = fragment.arguments?.containsKey("EXTRA_FROM_SETTINGS") == true
                            put(
                                CommonUtils.keyOf(PropertyKeys.typeKey),
                                CommonUtils.getStringRes(R.string.property_value_new)
                            )
                            put(
                                CommonUtils.keyOf(PropertyKeys.savedKey),
                                savedChecked
                            )
                            put(
                                CommonUtils.keyOf(PropertyKeys.originKey),
                                if (isFromSettings) CommonUtils.getStringRes(R.string.property_value_management_beneficiaries) else CommonUtils.getStringRes(
                                    R.string.property_value_payment_flow
                                )
                            )
                        })
                    )
                    // From settings, a success snackbar is shown and the back stack is popped to
                    // transferManageBeneficiariesFragment, keeping that screen. Otherwise
                    // navigation moves on to the summary.
                    if (fragment.arguments?.containsKey("EXTRA_FROM_SETTINGS") == true) {
                        fragment.activity?.let { activity ->
                            SnackbarUtils.showWithDefaults(
                                activity,
                                fragment.getString(R.string.add_benefeciary_succes_message),
                                SnackbarType.SUCCESS,
                                -1
                            )?.show()
                        }
                        fragment.findNavController()
                            .popBackStack(R.id.transferManageBeneficiariesFragment, false)
                    } else {
                        fragment.findNavController()
                            .navigate(R.id.summaryFromAddBeneficiaryAction, null)
                    }
                }

                is State.AddBeneficiaryFailed -> {
                    // The error text is formatted from the exception's code and description. Both
                    // are null when the state carries no httpException.
                    fragment.activity?.let { activity ->
                        SnackbarUtils.showWithDefaults(
                                activity,
                            String.format(
                                fragment.getString(R.string.add_benefeciary_error_message),
                                state.httpException?.code,
                                state.httpException?.errorDescription
                            ),
                            SnackbarType.ERROR,
                            -1
                        )?.show()
                    }
                }

                is State.Cleared -> Unit
            }
        }
    }
}
