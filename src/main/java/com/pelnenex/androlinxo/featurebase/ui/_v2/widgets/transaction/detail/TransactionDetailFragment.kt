/*
 * Shows one transaction's details and lets the user edit its label, notes, check number, category,
 * budget month, checked flag and duplicate flag. The transaction comes in through the fragment
 * arguments and is handed to TransactionDetailFragmentViewModel, which sends states back through
 * two LiveData streams. `model` drives drawing (InitView, UpdateView, SharedClicked), and
 * `uiState` carries one-off effects such as dialogs, snackbars and opening the upcoming screen.
 * Edits go back through `updateTransaction`: on each switch toggle, on a picked month, on back and
 * on every pause. A category picker result comes back through onActivityResult.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail

import com.google.android.material.snackbar.BaseTransientBottomBar
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.appbar.AppBarLayout
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.MonthPickerDialog
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BroadcastAwareFragment
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractBaseActivity
import com.pelnenex.androlinxo.featurebase.ui.category.CategoryPickerActivity
import com.pelnenex.androlinxo.featurebase.ui.upcoming.detail.UpcomingTransactionActivity
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

import javax.inject.Inject

import kotlin.math.abs

import app.ui.MonthPickerListener
import app.category.picker.CategoryPickerMode
import app.text.CommonUtils
import app.helpers2.IntentUtils.launchActivityForResult
import app.injection.InjectingViewModelFactory
import app.premium.PremiumDialog
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import app.categories.TransactionCheckLimiter
import app.tracking3.PropertyKeys
import tracking.mutateToStrMap
import app.account.label.categoryColor
import app.account.label.iconResId
import app.binding.TransactionDetailFragmentBinding
import sentinels.PremiumDialogType
import observers.Observer
import observers.SharedPreferencesStore
import tracking.Tracker2
import app.ui.input.type.InputTextType
import app.ui.input.type.InputValueType
import app.ui.input.type.CategoryInputType
import app.account4.FragmentInjector

class TransactionDetailFragment : BroadcastAwareFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Created in onViewCreated; it is only assigned here and never read.
     */
    private var transactionDetailViewModel: TransactionDetailActivityViewModel? = null
    /**
     * Created in onViewCreated; every handler reaches it through `?.`, so calls made before then,
     * or after the view model store is cleared, do nothing.
     */
    private var viewModel: TransactionDetailFragmentViewModel? = null

    /**
     * Holds the views only between onCreateView and onDestroyView; callbacks that arrive outside
     * that window find it null and skip their work.
     */
    private var binding: TransactionDetailFragmentBinding? = null

    /**
     * Asked through TransactionCheckLimiter.check before a check toggle is accepted.
     */
    @Inject
    lateinit var canCheckTransaction: TransactionCheckLimiter

    /**
     * Cast to SharedPreferencesStore to register this fragment as a listener, so the injected
     * object must be that type.
     */
    @Inject
    lateinit var preferences: Observer

    @Inject
    lateinit var tracker: Tracker2


    /**
     * Injection runs before super.onAttach, so the lateinit fields are set before any later
     * lifecycle callback reads them.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val inflatedBinding = TransactionDetailFragmentBinding.inflate(
            inflater,
            container,
            false,
        )
        binding = inflatedBinding
        return inflatedBinding.root
    }

    /**
     * Undoes the registration made in onViewCreated, so the listener is tied to the view's
     * lifetime. Clearing viewModelStore drops both view models, so a recreated view starts with
     * fresh ones.
     */
    override fun onDestroyView() {
        (preferences as SharedPreferencesStore).unregister(this@TransactionDetailFragment)
        viewModelStore.clear()
        super.onDestroyView()
        binding = null
    }

    /**
     * Saves on every pause, so edits typed into the inputs persist even when the user leaves
     * without the back button.
     */
    override fun onPause() {
        super.onPause()
        saveData()
    }

    /**
     * A change to either display preference re-formats the amount; any other key is ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (CommonUtils.matches("StealthMode", key) ||
            CommonUtils.matches("RoundedAmounts", key)
        ) {
            viewModel?.updateAmount()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models are scoped to this fragment, not to the activity.
        viewModel = ViewModelProvider(this, InjectingViewModelFactory())[TransactionDetailFragmentViewModel::class.java]
        transactionDetailViewModel =
            ViewModelProvider(this, InjectingViewModelFactory())[TransactionDetailActivityViewModel::class.java]

        // Must run before transactionInfo is set and before showTransaction is called below.
        viewModel?.initViewModel()

        (preferences as SharedPreferencesStore).register(this@TransactionDetailFragment)
        // Fades the category header as the app bar collapses. For example, with totalScrollRange
        // 200 and verticalOffset -50, seekPosition is 150 and the alpha is 0.75. At offset -200
        // the value reaches 0, and only then does the two-line toolbar title appear.
        binding?.let { binding ->
            val listener: AppBarLayout.OnOffsetChangedListener =
                AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    if (appBarLayout != null) {
                        val seekPosition =
                            appBarLayout.totalScrollRange.toFloat() - abs(verticalOffset)
                        val seekPercentage = (seekPosition / appBarLayout.totalScrollRange)
                        binding.categoryViewContainer.alpha = seekPercentage
                        binding.toolbarTextView.visibility =
                            if (seekPercentage == 0f) View.VISIBLE else View.INVISIBLE
                    }
                }

            binding.appBarLayout.addOnOffsetChangedListener(listener)
        }

        // Requires the argument stored by newInstance; the non-null cast throws if it is absent or
        // null.
        viewModel?.transactionInfo =
            arguments?.getSerializable(TRANSACTION_INTENT_KEY) as TransactionInfo

        // When the fragment is detached, it stops before loading the transaction and observing the
        // view model.
        if (context == null) {
            return
        }
        viewModel?.showTransaction()
        viewModel?.trackTransactionShown()
        // One-off effects: the premium dialog, an error snackbar when an update fails, and the
        // upcoming-transaction screen started with extras supplied by the view model.
        viewModel?.uiState?.observe(viewLifecycleOwner) { effect ->
            when (effect) {
                is TransactionDetailFragmentViewModel.UISideEffects.ShowPremiumDialog -> {
                    showPremiumDialog()
                }

                is TransactionDetailFragmentViewModel.UISideEffects.TransactionUpdateFails -> {
                    activity?.let {
                        SnackbarUtils.showWithDefaults(
                            it,
                            resources.getString(R.string.transaction_update_fails),
                            SnackbarType.ERROR,
                            BaseTransientBottomBar.LENGTH_SHORT,
                        )?.show()
                    }
                }

                is TransactionDetailFragmentViewModel.UISideEffects.ShowUpcoming -> {
                    activity?.let { activity ->
                        launchActivityForResult(
                            activity,
                            UpcomingTransactionActivity::class.java,
                            0,
                            effect.extras,
                        )
                    }
                }
            }
        }

        // Draws according to the state kind. InitView and UpdateView both rebuild the whole
        // screen, but only UpdateView also recolours the status bar. SharedClicked opens the share
        // chooser.
        viewModel?.model?.observe(viewLifecycleOwner) { uiState ->

            when (uiState.state) {
                is TransactionDetailFragmentViewModel.State.InitView -> initView(uiState.transactionInfoToShow)
                is TransactionDetailFragmentViewModel.State.SharedClicked -> sharedListener(uiState.transactionInfoToShow)
                is TransactionDetailFragmentViewModel.State.UpdateView -> updateView(uiState.transactionInfoToShow)
        } }

    }

    /**
     * Pending transactions get a hatched grey background; the others get a plain quaternarySystem
     * colour.
     */
    private fun updateBackground(isPending: Boolean) {
        if (isPending) {
            context?.let { context ->
                binding?.let { binding ->
                    binding.rootConstraintLayout.background = getDrawable(
                        context,
                        R.drawable.grey_background_hatched_layer_list,
                    )
                }
            }
        } else {
            context?.let { context ->
                binding?.let { binding ->
                    binding.rootConstraintLayout.background =
                        ColorDrawable(
                            getColor(
                                context,
                                R.color.quaternarySystem,
                            ),
                        )
                }
            }
        }
    }

    /**
     * Fills every view from the UI model and wires all listeners. It runs again on each
     * UpdateView, so the listeners are replaced rather than added a second time.
     */
    private fun initView(transactionInfoToShow: TransactionDetailUIModel) {
        binding?.let { binding ->
            binding.shareButton.apply {
                visibility = View.VISIBLE
            }

            // The forecast section and its separator are shown only for cash accounts.
            val isForecast = transactionInfoToShow.accountType == AccountTypeV3.CASH_ACCOUNT
            binding.forecastSection.visibility = if (isForecast) View.VISIBLE else View.GONE
            binding.forecastSectionBottomSeparator.visibility =
                if (isForecast) View.VISIBLE else View.GONE

            // Pending and duplicate states are applied first, because they set the colours and
            // enabled flags that the rest of the screen relies on.
            val isPending = transactionInfoToShow.isPending
            updateBackground(isPending)
            updateDuplicate(transactionInfoToShow.isDuplicate)
            updateViewWithCatInfo(
                transactionInfoToShow.catInfo,
                transactionInfoToShow.isDuplicate,
                isPending,
            )

            binding.labelTextView.text = transactionInfoToShow.label
            binding.dateTextView.text = transactionInfoToShow.transactionDate
            // Writes the amount freshly formatted by the view model back into the model, so a
            // later share message uses the same text.
            transactionInfoToShow.amount = viewModel?.getAmount()
            binding.amountTextView.text = transactionInfoToShow.amount
            val toolbarLabel = StringBuilder().append(transactionInfoToShow.label)
                .append(" \n ")
                .append(transactionInfoToShow.amount)
                .toString()
            binding.toolbarTextView.text = toolbarLabel

            // `checked` is nullable; null is treated the same as unchecked.
            val checked = transactionInfoToShow.checked
            binding.checkedImageView.visibility =
                if (checked == true) View.VISIBLE else View.GONE

            val checkValue = checked == true
            binding.checkSwitch.setSwitchValue(checkValue)

            // The switch has already flipped when this runs, so getSwitchValue returns the new
            // value.
            binding.checkSwitch.setOnClickSwitchListener {
                clearFocus()
                // When the limiter refuses, the switch is flipped back to its prior value and a
                // premium dialog is shown instead of saving.
                val canCheck = TransactionCheckLimiter.check(canCheckTransaction)
                if (canCheck) {
                    viewModel?.updateTransaction(
                        binding.notesInput.text,
                        binding.checkNumberInput.text,
                        binding.labelInput.text,
                        isChecked = binding.checkSwitch.getSwitchValue(),
                        isDuplicated = binding.maskSwitch.getSwitchValue(),
                    )
                } else {
                    binding.checkSwitch.setSwitchValue(!binding.checkSwitch.getSwitchValue())
                    PremiumDialog(
                        requireActivity(),
                        PremiumDialogType.CHECK_ASSETS).show()
                }

                // Tracks each tap. A refused toggle is tracked as popup; an accepted one is
                // tracked as check or uncheck, going by the new switch value.
                tracker.trackWithOptions(
                    R.array.SubmitCheckTransaction,
                    mutateToStrMap {
                        PropertyKeys.actionKey setTo when (if (canCheck) binding.checkSwitch.getSwitchValue() else null) {
                            null -> R.string.property_value_action_popup.param
                            true -> R.string.property_value_action_check.param
                            else -> R.string.property_value_action_uncheck.param
                        }
                        PropertyKeys.typeKey setTo R.string.property_value_type_toggle.param
                    },
                )
            }

            // Formats the budget month as the full French month name and year, then upper-cases
            // the first letter. A null date becomes an empty string, which replaceFirstChar leaves
            // empty.
            binding.budgetDateTextView.text =
                (transactionInfoToShow.budgetDate?.let {
                    SimpleDateFormat(
                        "MMMM yyyy",
                        Locale.FRENCH,
                    ).format(it)
                } ?: "")
                    .run {
                        replaceFirstChar { char ->
                            char.uppercase(Locale.getDefault())
                        }
                    }

            with(binding.labelInput) {
                title = resources.getString(R.string.labelCaps)
                type = InputTextType(
                        text = transactionInfoToShow.label,
                    )
                iconInputs = getDrawable(context, R.drawable.ic_edit)
            }

            with(binding.notesInput) {
                title = resources.getString(R.string.notesCaps)
                type = InputTextType(
                        hint = resources.getString(R.string.noNotes),
                        text = transactionInfoToShow.notes,
                    )
                iconInputs = getDrawable(context, R.drawable.ic_edit)
            }

            with(binding.accountInput) {
                title = resources.getString(R.string.accountCaps)
                type = InputValueType(transactionInfoToShow.accountName)
            }

            // The status row is shown only when the model has a status; otherwise it is hidden.
            transactionInfoToShow.status.let { status ->
                with(binding.statusInput) {
                    if (status != null) {
                        visibility = View.VISIBLE
                        title = resources.getString(R.string.statusCaps)
                        type = InputValueType(transactionInfoToShow.status)
                        displayBottomSeparator = false
                    } else {
                        visibility = View.GONE
                    }
                }
            }

            binding.reportSection.visibility = View.GONE
            binding.maskSectionBottomSeparator.visibility = View.GONE

            // Focus callbacks only log an event on gaining focus; losing focus logs nothing.
            binding.notesInput.onFocusChanged = { trackTransactionDetailNoteGainFocus(it) }

            // Duplicates disable their inputs in updateDuplicate, and here the tap handlers for
            // label and notes are removed as well.
            if (transactionInfoToShow.isDuplicate) {
                binding.notesInput.onTap = null
                binding.labelInput.onTap = null
            }

            // The tap only tells the view model; sharing itself happens when a SharedClicked state
            // comes back.
            binding.shareButton.setOnClickListener { viewModel?.shareClicked() }
            binding.categoryInput.onTap = { showCategorySelection() }
            binding.labelInput.onFocusChanged = { trackTransactionDetailLabelGainFocus(it) }
            binding.forecastButton.setOnClickListener { upcomingClicked() }
            // Saves before finishing, because the inputs' text is read from the views and is gone
            // once the activity ends.
            binding.backButton.setOnClickListener {
                saveData()
                activity?.finish()
            }
            // Passes the budget date captured when this view was built.
            binding.budgetDateTextView.setOnClickListener { openAffectedDate(transactionInfoToShow.budgetDate) }

            // Saves the duplicate flag right away along with the current text fields and check
            // state. Unlike the check switch, it has no limiter.
            binding.maskSwitch.setOnClickSwitchListener {
                clearFocus()

                viewModel?.trackIsDuplicate(binding.maskSwitch.getSwitchValue())
                viewModel?.updateTransaction(
                    binding.notesInput.text,
                    binding.checkNumberInput.text,
                    binding.labelInput.text,
                    isChecked = binding.checkSwitch.getSwitchValue(),
                    isDuplicated = binding.maskSwitch.getSwitchValue(),
                )
            }

            // An empty check number hides the input entirely; otherwise it is shown as an editable
            // field.
            val checkNumberLength: Int = transactionInfoToShow.checkNumber.length
            if (checkNumberLength == 0) {
                binding.checkNumberInput.visibility = View.GONE
            } else {
                binding.checkNumberInput.apply {
                    visibility = View.VISIBLE
                    title = resources.getString(R.string.check_number_caps)
                    type = InputTextType(
                            text = transactionInfoToShow.checkNumber,
                        )
                    iconInputs = getDrawable(context, R.drawable.ic_edit)
                    onFocusChanged = { trackTransactionDetailCheckNumberGainFocus(it) }
                }
            }
        }
    }

    /**
     * Opens a month picker that allows ten years either side of the selected year. For a selected
     * year Y, the range runs from January of Y-10 to December of Y+10.
     */
    private fun openAffectedDate(budgetDate: Date?) {
        val selectedCalendar: Calendar = GregorianCalendar()
        // Without a budget date the picker opens on the current month.
        budgetDate?.let { selectedCalendar.time = it }
        // Only YEAR and MONTH are set, so the day and time of day stay those of the current
        // moment.
        val minCalendar: Calendar = GregorianCalendar().apply {
            set(Calendar.YEAR, selectedCalendar.get(Calendar.YEAR) - 10)
            set(Calendar.MONTH, 0)
        }
        // Nothing opens when the fragment has no fragment manager.
        fragmentManager?.let { fragmentManager ->
            val dialog = MonthPickerDialog()
            dialog.listener = object : MonthPickerListener {
                override fun onMonthDisplayed(
                    month: Int,
                    yearStart: Int,
                    dialog: MonthPickerDialog,
                ) {
                }

                override fun onMonthPicked(
                    activeMonth: Int,
                    activeYearStart: Int,
                    dialog: MonthPickerDialog,
                ) {
                    // Saves the first day of the picked month as the new budget date, together
                    // with the current inputs and switches. It is skipped when the view is already
                    // gone, but the dialog is dismissed either way.
                    binding?.let { binding ->
                        viewModel?.updateTransaction(
                            binding.notesInput.text,
                            binding.checkNumberInput.text,
                            binding.labelInput.text,
                            GregorianCalendar(
                                activeYearStart,
                                activeMonth,
                                1,
                            ).time,
                            binding.checkSwitch.getSwitchValue(),
                            binding.maskSwitch.getSwitchValue(),
                        )
                    }
                    dialog.dismiss()
                }
            }

            dialog.minCalendar = Calendar.getInstance().apply {
                timeInMillis = minCalendar.timeInMillis
            }
            dialog.maxCalendar = Calendar.getInstance().apply {
                set(Calendar.YEAR, selectedCalendar[Calendar.YEAR] + 10)
                set(Calendar.MONTH, Calendar.DECEMBER)
            }
            // Calendar.MONTH counts from zero, so one is added; for March, get returns 2 and the
            // dialog receives 3.
            dialog.apply {
                selectedMonth = selectedCalendar[Calendar.MONTH] + 1
                selectedYear = selectedCalendar[Calendar.YEAR]
            }
            // The dialog cannot be dismissed by tapping outside it or by back, so it closes only
            // through a pick or the dialog's own buttons.
            dialog.isCancelable = false
            dialog.show(fragmentManager, "MONTH_START")
        }
    }

    /**
     * Persists everything the user can edit on this screen in a single update, reading the values
     * straight from the views. Nothing is saved once the binding is null.
     */
    private fun saveData() {
        trackTransactionDetailCheckNumberGainFocus(false)
        trackTransactionDetailLabelGainFocus(false)
        trackTransactionDetailNoteGainFocus(false)
        binding?.let { binding ->
            viewModel?.updateTransaction(
                binding.notesInput.text,
                binding.checkNumberInput.text,
                binding.labelInput.text,
                isChecked = binding.checkSwitch.getSwitchValue(),
                isDuplicated = binding.maskSwitch.getSwitchValue(),
            )
        }
    }

    /**
     * Builds a plain-text ACTION_SEND chooser with the label and amount. It does nothing unless
     * the host is an AbstractBaseActivity and the label is non-null.
     */
    private fun sharedListener(transactionInfoToShow: TransactionDetailUIModel) {
        viewModel?.trackEvent(R.array.TransactionDetailsShareTransactionButtonPressed)
        val activity = activity as? AbstractBaseActivity?
        if (activity != null) {
            clearFocus()
            val cleanLabel = transactionInfoToShow.label
            if (cleanLabel != null) {
                val title = getString(R.string.transaction_share_title)
                val mailSubject = getString(R.string.transaction_share_subject)
                val message = getString(
                    R.string.transaction_share_format,
                    cleanLabel,
                    transactionInfoToShow.amount.toString(),
                )

                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                // The chooser opens as a separate document task instead of stacking on this
                // activity.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, mailSubject)
                shareIntent.putExtra(Intent.EXTRA_TEXT, message)
                activity.startActivity(Intent.createChooser(shareIntent, title))
            }
        }
    }

    /**
     * Starts the category picker for the stored transaction. Negative amounts sort expense
     * categories first; zero and positive amounts sort income first. For example, -12.5 gives
     * expenseFirst.
     */
    private fun showCategorySelection() {
        clearFocus()
        viewModel?.transactionInfo?.let { transactionInfo ->
            val isDebit = transactionInfo.amount < 0

            val activity = activity

            val extras = Bundle().apply {
                putString("sorting", if (isDebit) VALUE_EXPENSE_FIRST else VALUE_INCOME_FIRST)
                // The current category id is sent only when the transaction has one.
                transactionInfo.categoryId?.let {
                    putLong(
                        "PARAM_TRANSACTION_SOURCE_CAT_ID",
                        it.toLong(),
                    )
                }
                putBoolean("searchQuery", true)
                putSerializable(TRANSACTION_INTENT_KEY, transactionInfo)
            }

            // The picker is started only while the fragment is added and has an activity. Its
            // result comes back to onActivityResult under RESULT_CODE_CATEGORY_UPDATE.
            if (isAdded) {
                activity?.let { activity ->
                    Intent(activity, CategoryPickerActivity::class.java).apply {
                        putExtras(extras)
                        putExtra(
                            "CategoryPickerContextKey",
                            CategoryPickerMode.SelectOnlyFromTransactionDetail,
                        )
                    }
                }
                    ?.let {
                        startActivityForResult(it, RESULT_CODE_CATEGORY_UPDATE)
                    }
            }
        }
    }

    /**
     * Raised by the view model through the ShowPremiumDialog effect.
     */
    private fun showPremiumDialog() {
        activity?.let { activity ->
            PremiumDialog(activity, PremiumDialogType.TOOLBOX_UPCOMING).show()
        }
    }

    /**
     * Logs an event only when focus is gained.
     */
    private fun trackTransactionDetailCheckNumberGainFocus(gainFocus: Boolean) {
        if (gainFocus) {
            viewModel?.trackEvent(R.array.TransactionDetailsLabelTextFieldTouchUpInside)
        }
    }

    private fun trackTransactionDetailLabelGainFocus(gainFocus: Boolean) {
        if (gainFocus) {
            viewModel?.trackEvent(R.array.TransactionDetailsLabelTextFieldTouchUpInside)
        }
    }

    private fun trackTransactionDetailNoteGainFocus(gainFocus: Boolean) {
        if (gainFocus) {
            viewModel?.trackEvent(R.array.TransactionDetailsNotesTextFieldTouchUpInside)
        }
    }

    private fun upcomingClicked() {
        clearFocus()
        viewModel?.upcomingClicked()
    }

    /**
     * Applies a category returned by the picker. Both extras must be present, otherwise nothing
     * changes; the masked extra is only checked for presence, and its value is never read.
     */
    private fun updateCategory(data: Intent, multipleCategorisation: Boolean) {
        val updatedCategoryId = if (data.hasExtra("category_id") && data.hasExtra(
                "categoryPickerMoveMasked",
            )
        ) {
            data.getLongExtra("category_id", 0L)
        } else {
            return
        }

        viewModel?.updateAndTrackCategoryTransaction(updatedCategoryId, multipleCategorisation)
    }

    /**
     * A duplicate transaction locks every editable control and shows the duplicate switch as on.
     */
    private fun updateDuplicate(isDuplicated: Boolean) {
        val isNotDuplicated = !isDuplicated
        binding?.let {
            it.accountInput.isEnabled = isNotDuplicated
            it.categoryInput.isEnabled = isNotDuplicated
            it.labelInput.isEnabled = isNotDuplicated
            it.checkNumberInput.isEnabled = isNotDuplicated
            it.notesInput.isEnabled = isNotDuplicated
            it.statusInput.isEnabled = isNotDuplicated
            it.forecastButton.isEnabled = isNotDuplicated
            it.budgetDateTextView.isEnabled = isNotDuplicated
            it.reportSection.isEnabled = isNotDuplicated
            it.maskSwitch.setSwitchValue(isDuplicated)

            val labTextView = it.labelTextView
            val dateTextView = it.dateTextView
            val amountTextView = it.amountTextView
            // Duplicates grey out the label and amount. The date is secondary-coloured in both
            // cases.
            if (isDuplicated) {
                labTextView.setTextColor(getColor(requireContext(), R.color.secondarySystem))
                dateTextView.setTextColor(getColor(requireContext(), R.color.secondarySystem))
                amountTextView.setTextColor(getColor(requireContext(), R.color.secondarySystem))
            } else {
                labTextView.setTextColor(getColor(requireContext(), R.color.primarySystem))
                dateTextView.setTextColor(getColor(requireContext(), R.color.secondarySystem))
                amountTextView.setTextColor(getColor(requireContext(), R.color.primarySystem))
            }
        }
    }

    /**
     * Rebuilds the screen like InitView, then sets the status bar to the category colour.
     * Duplicate or pending transactions get secondarySystem instead.
     */
    private fun updateView(transactionInfoToShow: TransactionDetailUIModel) {
        initView(transactionInfoToShow)

        if (activity == null) {
            return
        }

        val statusBarColor =
            if (transactionInfoToShow.isDuplicate.not() && transactionInfoToShow.isPending.not()) {
                transactionInfoToShow.catInfo.categoryColor()
            } else {
                val transactionDetailColorId = R.color.secondarySystem
                getColor(requireContext(), transactionDetailColorId)
            }
        requireActivity().window.statusBarColor = statusBarColor
    }

    /**
     * Colours the header and category views. Duplicate or pending transactions use secondarySystem
     * in place of the category colour, but the category icon and the category input keep the real
     * colour.
     */
    private fun updateViewWithCatInfo(catInfo: CatInfo, duplicate: Boolean, isPending: Boolean) {
        if (context == null) {
            return
        }

        val catColor =
            if (duplicate.not() && isPending.not()) {
                catInfo.categoryColor()
            } else {
                getColor(requireContext(), R.color.secondarySystem)
            }
        binding?.let { binding ->
            binding.rootLayout.background = ColorDrawable(catColor)
            binding.toolbarTextView.setTextColor(getColor(requireContext(), R.color.quaternarySystem))
            binding.backButton.setImageResource(R.drawable.ic_navbar_back)

            binding.categoryView.apply {
                image =
                    getDrawable(
                        context,
                        catInfo.iconResId(context),
                    )
                color = catInfo.categoryColor()
                // The category icon is drawn as disabled when the transaction is either duplicate
                // or pending.
                setDisabled(duplicate || isPending)
            }

            binding.categoryTextView.apply {
                setTextColor(catColor)
                // A duplicate shows the masquer string instead of the category name.
                text = if (duplicate) resources.getString(R.string.masquer) else catInfo.name
            }

            with(binding.categoryInput) {
                title = resources.getString(R.string.categorieCaps)
                type = InputValueType(
                        catInfo.name ?: "",
                    )
                // The category input's disabled flag follows only isPending; duplicates are locked
                // through isEnabled in updateDuplicate.
                categoryInputs =
                    CategoryInputType(
                        color = catInfo.categoryColor(),
                        image = getDrawable(
                            context,
                            catInfo.iconResId(context),
                        ),
                        disabled = isPending,
                    )
            }
        }
    }

    /**
     * Only picker results for RESULT_CODE_CATEGORY_UPDATE are handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESULT_CODE_CATEGORY_UPDATE) {
            // Result 6004 with data applies the category as a single categorisation.
            if (resultCode == 6004 && data != null) {
                updateCategory(data, false)
            }
            // Result 6245 needs a positive extraNumberCategorized count. It then applies the
            // category as a multiple categorisation and shows a plural success snackbar. For
            // example, a count of 3 gives the message form for three transactions.
            if (resultCode == 6245) {
                val numberOfTransAffected = data?.getIntExtra(
                    "extraNumberCategorized",
                    0,
                ) ?: 0
                if (numberOfTransAffected > 0 && data != null) {
                    updateCategory(data, true)
                    val topActivity = activity
                    if (topActivity != null) {
                        val message = resources.getQuantityString(
                            R.plurals.categorization_multiple_success_message,
                            numberOfTransAffected,
                            numberOfTransAffected,
                        )

                        val snack = SnackbarUtils.showWithDefaults(
                            topActivity,
                            message,
                            SnackbarType.SUCCESS,
                            BaseTransientBottomBar.LENGTH_LONG,
                        )
                        snack?.show()
                    }
                }
            }
        }
    }

    /**
     * Removes focus from whichever view inside rootLayout holds it. The other handlers call it
     * before they save, open a picker or dialog, or share.
     */
    fun clearFocus() {
        binding?.let {
            val currentFocus = it.rootLayout.findFocus()
            if (currentFocus != null) {
                currentFocus.clearFocus()
            }
        }
    }

    /**
     * The request code and the sorting values must match what CategoryPickerActivity reads back.
     */
    companion object {
        private const val TRANSACTION_INTENT_KEY = "PARAM_TRANSACTION"
        private const val RESULT_CODE_CATEGORY_UPDATE = 5222
        private const val VALUE_EXPENSE_FIRST = "expenseFirst"
        private const val VALUE_INCOME_FIRST = "incomeFirst"

        /**
         * Stores the transaction under the same key that onViewCreated reads. A null transaction
         * is accepted here but fails the cast there.
         */
        @JvmStatic
        fun newInstance(transactionInfo: TransactionInfo?): Fragment {
            val args = Bundle()
            val fragment = TransactionDetailFragment()
            args.putSerializable(TRANSACTION_INTENT_KEY, transactionInfo)
            fragment.arguments = args
            return fragment
        }
    }
}
