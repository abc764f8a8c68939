/*
 * Drives a form that creates, edits or shows one upcoming transaction, either a whole recurring
 * series or a single occurrence of one. onCreate binds the views and fills the initial* snapshot
 * from whichever intent extra is present, then copies it into the editable fields. From then on,
 * listeners and text watchers push user edits into those fields, and each refresh ends in
 * updateToolbarState. Change detection compares the editable fields against the snapshot, so the
 * snapshot is written only during setup. Saving runs validateInput and then
 * buildLocalizedDescription. It then calls createTransaction for a new entry, or saveTransaction,
 * which chooses between updating an occurrence, turning it into a new series, asking through a
 * dialog, or updating the series.
 */
package com.pelnenex.androlinxo.featurebase.ui.upcoming.detail

import androidx.viewbinding.ViewBindings

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.material.tabs.TabLayout
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.ObjectHolder
import com.pelnenex.androlinxo.featurebase.ui.component.viewpager.PelnenexViewPager
import com.pelnenex.androlinxo.featurebase.ui.upcoming.AbstractUpcomingActivity
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.data.shared.client.StringUtils
import com.pelnenex.data.shared.client.upcoming.IntervalUnit
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import com.pelnenex.gwt.rpc.client.dto.upcoming.TemporalExpression
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence

import recurrence.RecurrenceDialogListener

import account.AccountFinder
import app.injection.FeatureComponent
import app.launch.AppUtils
import bindings.UtScreenBinding
import app.binding.SecureMessageHolder
import app.binding.ToolbarHolder
import app.callbacks3.ActionCallbackWrapper
import app.callbacks3.ConfirmActions
import app.callbacks3.UpcomingDeleteActions
import app.category.CategoryPresenter
import app.dialog.DateFormatter
import app.ui.DialogButton
import app.ui.DialogHelper
import app.upcoming.ui.AddUpcomingCallback
import app.upcoming.ui.TransactionList
import app.upcoming.ui.TransactionPagerAdapter
import app.upcoming.ui.TypedItemList
import app.upcoming.ui.UpcomingActionClickListener
import app.upcoming.ui.UpcomingTextWatcher
import app.upcoming.ui.UpdateUpcomingCallback
import app.upcoming.ui.UpdateUpcomingRetryCallback
import androidx.viewpager.widget.ViewPager
import app.text.CommonUtils
import compat.ColorResolver
import schedule.DayNames
import app.braze.UpcomingTransactionUtils
import app.account.label.categoryColor
import app.account.label.iconResId
import app.account.label.tintToolbar
import app.tracking3.TrackerManager

import java.text.DateFormat
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Locale

import kotlin.math.abs

/**
 * Uses service helpers reached through AbstractUpcomingActivity, such as transactionService,
 * editTransaction, addTransaction, performDelete and showHUD, and receives recurrence choices as a
 * RecurrenceDialogListener. The screen's mode depends on which of occurrence and
 * upcomingTransaction onCreate sets.
 */
class UpcomingTransactionActivity :
    AbstractUpcomingActivity(),
    RecurrenceDialogListener {

    companion object {
        /**
         * Marks a new form with no amount yet. Kotlin compares Double values numerically, so -0.0
         * == 0.0 holds. An amount of exactly zero is therefore also shown as an empty field, and
         * zero or negative amounts select the minus tab.
         */
        private const val DEFAULT_FLAG = -0.0

        /**
         * Locks or unlocks a view, and the flag means locked: true turns clickable, focusable and
         * enabled off and drops the click listener, while false turns them on and reattaches the
         * given listener. A null listener leaves the current one in place, which is how onCreate
         * locks the read-only fields without touching their handlers.
         */
        @JvmStatic
        fun setViewEnabled(view: View?, enabled: Boolean, listener: View.OnClickListener?) {
            if (view == null) return
            val e = !enabled
            view.isClickable = e
            view.isFocusable = e
            view.isEnabled = e
            if (listener != null) {
                if (enabled) {
                    view.setOnClickListener(null)
                } else {
                    view.setOnClickListener(listener)
                }
            }
        }
    }

    /**
     * Built in onCreate from the inflated root and the toolbar holder; onPrepareOptionsMenu reads
     * its toolbar to tint it.
     */
    lateinit var binding: UtScreenBinding
    /**
     * Content root that carries the touch listener hiding the keyboard; onCreate also uses it to
     * clear focus before the read-only state is applied.
     */
    private var contentView: View? = null
    /**
     * The lateinit views are assigned by findViewById in onCreate. Reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var formLayout: RelativeLayout
    lateinit var amountSlidingTab: TabLayout
    lateinit var amountViewPager: PelnenexViewPager
    lateinit var amountEditText: EditText
    lateinit var amountMinusTextView: TextView
    lateinit var amountCurrencyTextView: TextView

    lateinit var recurrenceLayout: ConstraintLayout
    lateinit var recurrenceTextView: TextView
    lateinit var endDateSpinnerLayout: ConstraintLayout
    lateinit var endDateTextView: TextView
    lateinit var startDateTextView: TextView

    lateinit var checkNumberCheckbox: SwitchCompat
    lateinit var checkNumberRowLayout: RelativeLayout
    lateinit var clCheck: ConstraintLayout
    lateinit var checkNumberEditText: EditText

    lateinit var categoryLayout: ConstraintLayout
    lateinit var categoryView: CategoryView
    lateinit var categoryTextView: TextView
    lateinit var accountTextView: TextView
    lateinit var labelEditText: EditText

    lateinit var buttonsLayout: LinearLayout
    lateinit var deleteButton: Button
    lateinit var updateButton: Button
    lateinit var addButton: Button

    /**
     * Captured in onPrepareOptionsMenu. Until then it is null, and the visibility assignment in
     * onCreate does nothing.
     */
    var saveMenuItem: MenuItem? = null

    /**
     * Kept so onCreate can detach it while writing the amount text itself and attach it again
     * afterwards.
     */
    var amountTextWatcher: UpcomingTextWatcher? = null

    /**
     * Both click listeners are kept so setViewEnabled can reattach the same instance when
     * updateRecurrenceLabels unlocks a field.
     */
    var endDateClickListener: UpcomingActionClickListener? = null
    var recurrenceClickListener: UpcomingActionClickListener? = null

    /**
     * Set only when the screen opens on a whole series. onCreate sets at most one of this and
     * occurrence, and both null means a new entry.
     */
    var upcomingTransaction: UpcomingTransaction? = null
    /**
     * Set when a single occurrence is edited. Its account field is then not clickable, and saving
     * takes the occurrence branch.
     */
    var occurrence: UpcomingTransactionOccurrence? = null

    // False for transactions not created by the user: the form is then read-only
    var editable: Boolean = true

    // Transaction data modifiable on the edit screen
    var amount: Double = 0.0
    var label: String? = null
    var categoryId: Long? = null
    var accountId: String? = null
    var checkNumber: String? = null
    var temporalExpression: TemporalExpression? = null

    // Initial transaction data for change detection
    var initialAmount: Double = 0.0
    var initialLabel: String? = null
    var initialCategoryId: Long? = null
    var initialAccountId: String? = null
    var initialCheckNumber: String? = null
    /**
     * Written only in onCreate. The editable temporalExpression is a separate copy, so later edits
     * leave this snapshot intact.
     */
    var initialTemporalExpression: TemporalExpression? = null

    /**
     * Returns the check number ("" when none was typed) if the check number switch is on, null otherwise.
     */
    fun getEffectiveCheckNumber(): String? {
        return if (checkNumberCheckbox.isChecked) checkNumber ?: "" else null
    }

    /**
     * ORs together one test per field, so a single differing field is enough to return true.
     */
    fun hasUnsavedChanges(): Boolean {
        var hasChanged = false
        // Account: true whenever the two ids differ, null included, e.g. a null initial id against
        // an id chosen in the account picker.
        hasChanged = hasChanged or (initialAccountId != accountId && (initialAccountId == null || accountId == null || initialAccountId != accountId))
        hasChanged = hasChanged or (initialCategoryId != categoryId)
        hasChanged = hasChanged or (initialAmount != amount)
        // Label: null and blank count as the same. Traced: null vs "  " gives false, null vs
        // "Rent" gives true, "Rent" vs "rent" gives true, and "" vs " " gives false because both
        // sides are blank.
        hasChanged = hasChanged or if (initialLabel != label) {
            if (initialLabel == null && !StringUtils.isEmptyTrimmed(label) || label == null && !StringUtils.isEmptyTrimmed(
                    initialLabel
                )
            ) {
                true
            } else {
                (!StringUtils.isEmptyTrimmed(initialLabel) || !StringUtils.isEmptyTrimmed(label)) && initialLabel != label
            }
        } else {
            false
        }

        // Check number: compared with the effective value. Turning the switch on without typing
        // changes null into "" and counts as a change, while turning it off when the initial
        // number was null does not.
        hasChanged = hasChanged or (initialCheckNumber != getEffectiveCheckNumber() && (initialCheckNumber == null || getEffectiveCheckNumber() == null || initialCheckNumber != getEffectiveCheckNumber()))

        // Recurrence: the editable expression is a copy, so the references differ and
        // isEquivalentTo decides. A null on exactly one side counts as a change, and null on both
        // sides does not.
        hasChanged = hasChanged or (
            initialTemporalExpression !== temporalExpression &&
                (
                    initialTemporalExpression == null ||
                        temporalExpression == null ||
                        !initialTemporalExpression!!.isEquivalentTo(temporalExpression!!)
                    )
            )
        return hasChanged
    }

    /**
     * True only when neither a series nor an occurrence was passed in. This covers the
     * bank-transaction and account-id extras as well as no extra at all.
     */
    fun isNewTransaction(): Boolean {
        return occurrence == null && upcomingTransaction == null
    }

    // Recurrence Dialog Listener
    fun applyTemporalExpression(te: TemporalExpression) {
        // Copies the chosen recurrence into the existing expression field by field rather than
        // replacing it, so the start date and matching window survive. Nothing is applied while
        // the expression is null.
        temporalExpression?.intervalValue = te.intervalValue
        temporalExpression?.intervalUnit = te.intervalUnit
        temporalExpression?.daysInInterval = te.daysInInterval
        temporalExpression?.localizedDescription = te.localizedDescription
        // A single date cannot have an end date, so it is cleared before the labels are rebuilt.
        if (te.intervalUnit == IntervalUnit.once) {
            temporalExpression?.endDate = null
        }
        // Rebuilding the labels also refreshes the toolbar, which is how a new recurrence shows up
        // as an unsaved change.
        updateRecurrenceLabels()
    }

    fun updateAmountColor() {
        // Tab 0 is the minus side and any other tab is the plus side; the colours and the minus
        // sign follow it.
        val isPlus = amountViewPager.currentItem != 0
        val colorId = if (isPlus) R.color.primaryPositive else R.color.primaryNegative
        val color = CommonUtils.getColorCompat(colorId)
        amountEditText.setTextColor(color)
        amountEditText.setHintTextColor(color)
        amountMinusTextView.setTextColor(color)
        amountCurrencyTextView.setTextColor(color)
        // INVISIBLE hides the minus sign but keeps its layout space.
        amountMinusTextView.visibility = if (isPlus) View.INVISIBLE else View.VISIBLE
        updateToolbarState()
    }

    // events - field changes

    fun updateAccountName() {
        // Resolves the name through the feature component's account lookup. A null accountId skips
        // the lookup and blanks the name.
        try {
            val bankAccount = accountId?.let { (AppUtils.getAppComponent() as FeatureComponent).createClassFilter().findAccount(it) }
            accountTextView.text = bankAccount?.name
            // The account can be picked only outside the occurrence flow.
            accountTextView.isEnabled = occurrence == null
        } catch (e: Exception) {
            // Any failure in the lookup blanks the name and leaves the field enabled, so another
            // account can be chosen.
            accountTextView.text = null
            accountTextView.isEnabled = true
        }

        updateToolbarState()
    }

    /**
     * Saves an existing entry. When occurrence and upcomingTransaction are both null, nothing is
     * sent. Validation runs first, and the description is built before any field is copied,
     * because buildLocalizedDescription may rewrite the expression when a check number is set.
     */
    fun saveTransaction() {
        if (!validateInput()) return
        buildLocalizedDescription()
        val effectiveCheckNumber = getEffectiveCheckNumber()

        // Occurrence flow: the edits are written into the occurrence object itself, except the
        // account, and modifiedDate carries the edited start date.
        if (occurrence != null) {
            // update occurrence flow
            occurrence!!.amount = amount
            occurrence!!.categoryId = categoryId
            occurrence!!.label = label
            occurrence!!.checkNumber = effectiveCheckNumber
            occurrence!!.modifiedDate = temporalExpression?.startDate

            val updateUpcomingCallback = UpdateUpcomingCallback(this)
            val newTemporalExpression = temporalExpression
            // The parent series decides the branch. Without one, the callback is notified of an
            // error and nothing is sent.
            val ut = occurrence!!.upcomingTransaction
            if (ut == null) {
                AbstractUpcomingActivity.notifyError(updateUpcomingCallback)
                return
            } else if ((ut.checkNumber == null || ut.checkNumber.equals(""))
                &&
                (occurrence!!.checkNumber != null && !occurrence!!.checkNumber.equals(""))
            ) {
                // a check number was added to the occurrence: it becomes a new upcoming transaction
                val txUpdate = UpcomingTransactionUtils.toUpcomingTransaction(occurrence!!)

                // If the conversion yields null, nothing happens. Otherwise the new series gets
                // the edited expression and is passed, with the callback, to the
                // ActionCallbackWrapper used for deleting the original occurrence.
                txUpdate?.apply {
                    this.temporalExpression = newTemporalExpression

                    // the original occurrence to remove
                    val removeOcc = UpcomingTransactionOccurrence().apply {
                        // The occurrence to remove is identified by its displayed date and its
                        // series, with no modified date.
                        this.originalDate = occurrence!!.displayDate
                        this.modifiedDate = null
                        this.upcomingTransaction = occurrence!!.upcomingTransaction
                    }

                    performDelete(
                        ActionCallbackWrapper(
                            this@UpcomingTransactionActivity,
                            updateUpcomingCallback,
                            this,
                            1
                        ),
                        removeOcc,
                        getString(R.string.ut_hud_add)
                    )
                }
            } else {
                // newTemporalExpression is dereferenced with !! in the comparison. validateInput
                // has already required an expression with a start date, so it is present here.
                val iCLinked = ut.temporalExpression
                if (iCLinked == null ||
                    UpcomingTransactionUtils.isSameRecurrence(iCLinked, newTemporalExpression!!)
                ) {
                    // temporal expression unchanged or no linked temporal expression
                    if (UpcomingTransactionUtils.hasOccurrenceId(occurrence!!)) {
                        // update existing occurrence
                        showHUD(getString(R.string.foreacst_update_updating))
                        // An occurrence with its own id is sent straight to
                        // editTransactionOccurrence after the HUD is shown.
                        transactionService.editTransactionOccurrence(updateUpcomingCallback, occurrence!!)
                    } else {
                        // When the occurrence has no id, nothing is sent here. A dialog asks how
                        // to proceed, with actions built by UpcomingDeleteActions from the
                        // occurrence, its series and the edited expression. The edit icon is left
                        // out when activity is null.
                        DialogHelper.showDialog(
                            this,
                            if (activity == null) {
                                null
                            } else {
                                ContextCompat.getDrawable(activity!!, R.drawable.ic_edit)?.mutate()?.apply {
                                    setTint(ContextCompat.getColor(activity!!, R.color.primarySystem))
                                }
                            },
                            false,
                            getString(R.string.forecast_update_dialog_title),
                            getString(R.string.forecast_update_dialog_te_not_updated_message),
                            UpcomingDeleteActions(
                                this,
                                updateUpcomingCallback,
                                occurrence,
                                ut,
                                newTemporalExpression
                            )
                        )
                    }
                } else {
                    // A changed recurrence is confirmed through a dialog whose ConfirmActions
                    // receive the edited expression and the occurrence.
                    DialogHelper.showDialog(
                        this,
                        if (activity == null) {
                            null
                        } else {
                            ContextCompat.getDrawable(activity!!, R.drawable.ic_edit)?.mutate()?.apply {
                                setTint(ContextCompat.getColor(activity!!, R.color.primarySystem))
                            }
                        },
                        false,
                        getString(R.string.forecast_update_dialog_title),
                        getString(R.string.forecast_update_dialog_te_updated_message),
                        ConfirmActions(
                            this,
                            updateUpcomingCallback,
                            newTemporalExpression,
                            occurrence
                        )
                    )
                }
            }
        } else if (upcomingTransaction != null) {
            // Series flow: all edited fields, the account included, are written onto the series
            // object from the intent before it is sent.
            AbstractUpcomingActivity.updateCheckNumber(upcomingTransaction!!, effectiveCheckNumber)
            upcomingTransaction!!.categoryId = categoryId
            upcomingTransaction!!.label = label
            upcomingTransaction!!.amount = amount
            upcomingTransaction!!.accountId = accountId
            upcomingTransaction!!.temporalExpression = temporalExpression

            // call update service
            editTransaction(UpdateUpcomingRetryCallback(this), upcomingTransaction!!)
        }
    }

    fun updateCategory() {
        // When findCategory returns null, the category views keep their previous content.
        categoryRepository.findCategory(categoryId)
        ?.let {
            categoryView.color = it.categoryColor()
            categoryView.image = ContextCompat.getDrawable(categoryView.context, it.iconResId(categoryView.context))
            categoryTextView.text = if (it.name == null) "" else it.name
        }
    }

    /**
     * Rebuilds the start date, recurrence and end date fields and decides which of them are
     * locked, then refreshes the toolbar. It runs whenever the check number, the recurrence or the
     * read-only state can change.
     */
    fun updateRecurrenceLabels() {
        startDateTextView.text = DateFormatter.formatDate(temporalExpression?.startDate, "d MMMM yyyy")

        var recurrenceValue: String
        // Recurrence is editable for a series, a new entry, or an occurrence without an id of its
        // own.
        val canEdit = occurrence == null || !UpcomingTransactionUtils.hasOccurrenceId(occurrence!!)

        // A typed check number locks the recurrence and shows the unavailable text; the switch
        // alone with an empty number does not.
        if (checkNumberCheckbox.isChecked && !StringUtils.isEmpty(checkNumber)) {
            recurrenceLayout.alpha = 0.3f
            setViewEnabled(recurrenceTextView, true, recurrenceClickListener)
            recurrenceValue = getString(R.string.te_recurrence_unavailable)
        } else {
            recurrenceLayout.alpha = 1.0f
            setViewEnabled(recurrenceTextView, false, recurrenceClickListener)
            // The description of a matching preset option is preferred over the text stored in the
            // expression.
            recurrenceValue = temporalExpression?.let { te ->
                UpcomingTransactionUtils.matchRecurrenceOption(this, te)?.localizedDescription
                    ?: te.localizedDescription.toString()
            } ?: ""
        }

        if (!canEdit) {
            // not editable at occurrence level
            recurrenceValue = "-"
            recurrenceLayout.alpha = 0.3f
            setViewEnabled(recurrenceTextView, true, recurrenceClickListener)
        }

        recurrenceTextView.text = recurrenceValue
        // read-only transactions keep the recurrence field disabled
        if (!editable) {
            setViewEnabled(recurrenceTextView, true, recurrenceClickListener)
        }

        // END DATE
        var endDateValue: String?
        if (!canEdit ||
            temporalExpression?.intervalUnit == IntervalUnit.once ||
            (checkNumberCheckbox.isChecked && !StringUtils.isEmpty(checkNumber))
        ) {
            // not editable at occurrence level, for a single date or with a check number
            endDateSpinnerLayout.alpha = 0.3f
            endDateValue = "-"
            setViewEnabled(endDateTextView, true, endDateClickListener)
        } else if (temporalExpression?.endDate == null) {
            endDateSpinnerLayout.alpha = 1.0f
            setViewEnabled(endDateTextView, false, endDateClickListener)
            endDateValue = getString(R.string.ut_pager_item_recurrence_never)
        } else {
            endDateSpinnerLayout.alpha = 1.0f
            setViewEnabled(endDateTextView, false, endDateClickListener)
            endDateValue = DateFormatter.formatDate(temporalExpression?.endDate, "d MMMM yyyy")
        }
        endDateTextView.text = endDateValue
        if (!editable) {
            setViewEnabled(endDateTextView, true, endDateClickListener)
        }

        updateToolbarState()
    }

    /**
     * Any call to finish, including the default back handling, reports result code 101 to the
     * caller.
     */
    override fun finish() {
        setResult(101)
        super.finish()
    }

    /**
     * Enables the update button only when something differs from the snapshot. It then picks the
     * title: add for a new entry, edit once anything has changed, details otherwise.
     */
    fun updateToolbarState() {
        if (!hasUnsavedChanges()) {
            updateButton.isClickable = false
            updateButton.isEnabled = false
        } else {
            updateButton.isClickable = true
            updateButton.isEnabled = true
        }
        when {
            isNewTransaction() -> {
                setActionBarTitle(getString(R.string.ut_add_title))
            }
            hasUnsavedChanges() -> {
                setActionBarTitle(getString(R.string.ut_edit_title))
            }
            else -> {
                setActionBarTitle(getString(R.string.ut_details_title))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        data?.let {
            // Results without extras are ignored.
            val extras = it.extras ?: return
            when (requestCode) {
                5222 -> {
                    // Bundle.getLong returns 0 when category_id is missing, and that 0 then
                    // becomes the category id.
                    categoryId = extras.getLong("category_id")
                    updateCategory()
                    updateToolbarState()
                }
                6041 -> {
                    // The account is taken only for result code 6001; any other result from that
                    // request leaves it unchanged.
                    if (resultCode == 6001) {
                        accountId = extras.getString("editAccountId")
                        updateAccountName()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // With pending changes, back opens a dialog whose cancel and save buttons pass codes 8 and
        // 9 to UpcomingActionClickListener. This method itself does not close the screen in that
        // case.
        if (hasUnsavedChanges()) {
            DialogHelper.showDialog(
                this,
                ColorResolver.getDrawable(this, R.drawable.ic_warning),
                false,
                getString(R.string.forecast_cancel_update_title),
                getString(R.string.forecast_cancel_update_message),
                TransactionList().apply {
                    add(DialogButton(getString(R.string.cancel), null, UpcomingActionClickListener(this@UpcomingTransactionActivity, 8)))
                    add(DialogButton(getString(R.string.save), null, UpcomingActionClickListener(this@UpcomingTransactionActivity, 9)))
                }
            )
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS)

        // Builds an exception that names the resource of a missing required view.
        fun missingView(parent: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // The root is inflated without a parent, and each required child is looked up first, so a
        // layout missing one fails at once and names it.
        val rootView = layoutInflater.inflate(R.layout.forecast_ut_activity_screen, null, false)
        val toolbarView = ViewBindings.findChildViewById<View>(rootView, R.id.toolbar)
            ?: throw missingView(rootView, R.id.toolbar)
        val stealthBarView = ViewBindings.findChildViewById<View>(toolbarView, R.id.stealthBar)
            ?: throw missingView(toolbarView, R.id.stealthBar)
        // Only the stealth bar is passed on. The sync loader and the other lookups below are
        // checked for presence and their results discarded.
        SecureMessageHolder.bind(stealthBarView)
        ViewBindings.findChildViewById<View>(toolbarView, R.id.syncLoader)
            ?: throw missingView(toolbarView, R.id.syncLoader)
        val tbMain = ViewBindings.findChildViewById<View>(toolbarView, R.id.tb_main) as Toolbar?
            ?: throw missingView(toolbarView, R.id.tb_main)
        val toolbarHolder = ToolbarHolder(tbMain)

        ViewBindings.findChildViewById<View>(rootView, R.id.ut_pager_item_amount_layout) as LinearLayout?
            ?: throw missingView(rootView, R.id.ut_pager_item_amount_layout)
        ViewBindings.findChildViewById<View>(rootView, R.id.ut_pager_item_amount_pager) as PelnenexViewPager?
            ?: throw missingView(rootView, R.id.ut_pager_item_amount_pager)
        ViewBindings.findChildViewById<View>(rootView, R.id.ut_pager_item_amount_sliding_tabs) as TabLayout?
            ?: throw missingView(rootView, R.id.ut_pager_item_amount_sliding_tabs)
        ViewBindings.findChildViewById<View>(rootView, R.id.ut_pager_item_buttons_layout) as LinearLayout?
            ?: throw missingView(rootView, R.id.ut_pager_item_buttons_layout)
        ViewBindings.findChildViewById<View>(rootView, R.id.ut_pager_item_parent_layout) as LinearLayout?
            ?: throw missingView(rootView, R.id.ut_pager_item_parent_layout)
        ViewBindings.findChildViewById<View>(rootView, R.id.ut_pager_item_scroll_layout) as ScrollView?
            ?: throw missingView(rootView, R.id.ut_pager_item_scroll_layout)
        ViewBindings.findChildViewById<View>(rootView, R.id.ut_pager_item_scroll_parent_layout) as RelativeLayout?
            ?: throw missingView(rootView, R.id.ut_pager_item_scroll_parent_layout)
        ViewBindings.findChildViewById<View>(rootView, R.id.ut_pager_item_te_layout) as LinearLayout?
            ?: throw missingView(rootView, R.id.ut_pager_item_te_layout)
        ViewBindings.findChildViewById<View>(rootView, R.id.ut_pager_item_te_title) as TextView?
            ?: throw missingView(rootView, R.id.ut_pager_item_te_title)
        ViewBindings.findChildViewById<View>(rootView, R.id.ut_screen_add) as LargeButton?
            ?: throw missingView(rootView, R.id.ut_screen_add)
        ViewBindings.findChildViewById<View>(rootView, R.id.ut_screen_delete) as LargeButton?
            ?: throw missingView(rootView, R.id.ut_screen_delete)
        ViewBindings.findChildViewById<View>(rootView, R.id.ut_screen_update) as LargeButton?
            ?: throw missingView(rootView, R.id.ut_screen_update)

        val rootLayout = rootView as LinearLayout
        binding = UtScreenBinding(
            rootLayout,
            toolbarHolder
        )

        // The findViewById lookups below search the activity's content, so they come after this
        // hand-over of the root layout.
        onCreate(rootLayout, savedInstanceState)

        contentView = findViewById(android.R.id.content)
        // Any touch on the content hides the soft keyboard and clears focus. Returning false lets
        // the touch continue to its normal handling.
        contentView?.setOnTouchListener { _, _ ->
            val view = currentFocus
            if (view != null) {
                val inputManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(view.windowToken, 0)
                view.clearFocus()
            }
            false
        }

        formLayout = findViewById(R.id.ut_pager_item_scroll_parent_layout)
        amountSlidingTab = findViewById(R.id.ut_pager_item_amount_sliding_tabs)
        amountViewPager = findViewById(R.id.ut_pager_item_amount_pager)
        amountEditText = findViewById(R.id.ut_pager_item_amount)
        amountMinusTextView = findViewById(R.id.ut_pager_item_minus)
        amountCurrencyTextView = findViewById(R.id.ut_pager_item_currency)
        recurrenceLayout = findViewById(R.id.ut_pager_item_te_recurrence_spinner_layout)
        recurrenceTextView = findViewById(R.id.ut_pager_item_te_recurrence_spinner_text)
        endDateTextView = findViewById(R.id.ut_pager_item_te_enddate_spinner_text)
        endDateSpinnerLayout = findViewById(R.id.ut_pager_item_te_enddate_spinner_layout)
        startDateTextView = findViewById(R.id.ut_pager_item_te_startdate_spinner_text)

        checkNumberCheckbox = findViewById(R.id.scTransactionDetailCheck)
        checkNumberRowLayout = findViewById(R.id.rlTransactionDetailCheck)
        clCheck = findViewById(R.id.clTransactionDetailCheckLabel)
        checkNumberEditText = findViewById(R.id.etTransactionDetailCheckNumber)

        categoryLayout = findViewById(R.id.clTransactionDetailCategory)
        categoryView = findViewById(R.id.cabTransactionDetailCategoryView)
        categoryTextView = findViewById(R.id.tvTransactionDetailCategoryLabel)
        accountTextView = findViewById(R.id.ut_pager_item_account_value)
        labelEditText = findViewById(R.id.etTransactionDetailLabel)
        buttonsLayout = findViewById(R.id.ut_pager_item_buttons_layout)
        deleteButton = findViewById(R.id.ut_screen_delete)
        updateButton = findViewById(R.id.ut_screen_update)
        addButton = findViewById(R.id.ut_screen_add)

        amountViewPager.adapter = TransactionPagerAdapter().also {
            it.context = this
        }
        // Swiping is turned off, so only a tab tap changes the page and with it the sign.
        amountViewPager.setPagingEnabled(false)
        amountSlidingTab.setupWithViewPager(amountViewPager)
        amountSlidingTab.setTabTextColors(CommonUtils.getColorCompat(R.color.secondarySystem), CommonUtils.getColorCompat(R.color.primarySystem))
        amountSlidingTab.setSelectedTabIndicatorColor(CommonUtils.getColorCompat(R.color.primarySystem))
        amountViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // The sign follows the tab, and the amount its colour.
            override fun onPageSelected(position: Int) = updateAmountColor()
        })
        amountEditText.hint = getString(R.string.ut_pager_item_amount)

        // The second argument tells the shared watcher class which field it serves: 0 amount, 1
        // label, 2 check number.
        amountTextWatcher = UpcomingTextWatcher(this, 0)
        amountEditText.addTextChangedListener(amountTextWatcher)

        // Click listeners are distinguished the same way: 0 category, 1 account, 2 start date, 3
        // recurrence, 4 end date, and later 5 delete, 6 add, 7 update.
        categoryLayout.setOnClickListener(UpcomingActionClickListener(this, 0))
        labelEditText.addTextChangedListener(UpcomingTextWatcher(this, 1))
        accountTextView.setOnClickListener(UpcomingActionClickListener(this, 1))

        checkNumberCheckbox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Turning the switch off erases the typed number, so switching back on starts
                // empty.
                if (!isChecked) {
                    checkNumberEditText.setText("")
                    checkNumber = null
                }
                // Both the matching window and the locked state of the recurrence fields depend on
                // the switch, so both are recomputed.
                updateMatchingWindow()
                updateRecurrenceLabels()
            }
        })

        checkNumberEditText.addTextChangedListener(UpcomingTextWatcher(this, 2))
        startDateTextView.setOnClickListener(UpcomingActionClickListener(this, 2))
        recurrenceClickListener = UpcomingActionClickListener(this, 3)
        recurrenceTextView.setOnClickListener(recurrenceClickListener)
        endDateClickListener = UpcomingActionClickListener(this, 4)
        endDateTextView.setOnClickListener(endDateClickListener)

        // Defaults for a new entry: an empty amount, the uncategorized category if one is
        // provided, and a never-ending expression starting today. The intent extras below override
        // them.
        editable = true
        initialAmount = DEFAULT_FLAG
        initialCategoryId = uncategorizedCategoryProvider?.findUncategorized()?.id
        initialTemporalExpression = UpcomingTransactionUtils.createNeverExpression(this)
        initialTemporalExpression!!.startDate = PelnenexDate.today()

        // Only the first extra present is read, in this order: series, occurrence, bank
        // transaction, account id.
        if (intent.hasExtra("PARAM_UPCOMING_TRANSACTION")) {
            upcomingTransaction = intent.getSerializableExtra("PARAM_UPCOMING_TRANSACTION") as UpcomingTransaction
            upcomingTransaction?.let { upcoming ->
                if (upcoming.accountId != null) {
                    initialAccountId = upcoming.accountId
                }
                if (upcoming.categoryId != null) {
                    initialCategoryId = upcoming.categoryId
                }
                if (upcoming.temporalExpression != null) {
                    // Copied, so the snapshot cannot change through the series object.
                    initialTemporalExpression = upcoming.temporalExpression?.copy()
                }
                initialAmount = upcoming.amount
                initialCheckNumber = upcoming.checkNumber
                initialLabel = upcoming.label

                // Series not created by the user open read-only.
                editable = upcoming.isCreatedByUser
            }
        } else if (intent.hasExtra("PARAM_OCCURRENCE")) {
            occurrence = intent.getSerializableExtra("PARAM_OCCURRENCE") as UpcomingTransactionOccurrence
            occurrence?.let { occ ->
                if (occ.accountId != null) {
                    initialAccountId = occ.accountId
                }
                if (occ.categoryId != null) {
                    initialCategoryId = occ.categoryId
                }
                val ut = occ.upcomingTransaction
                // The occurrence takes its series' recurrence but starts on its own expected date.
                // Without a series or expression, the snapshot becomes null, and validateInput
                // later rejects saving for a missing date.
                val expression = ut?.temporalExpression?.copy()
                expression?.startDate = occ.expectedDate
                initialTemporalExpression = expression
                initialAmount = occ.amount
                initialCheckNumber = occ.checkNumber
                initialLabel = occ.label
                // Editable only when the parent series exists and was created by the user.
                editable = ut != null && ut.isCreatedByUser
            }
        } else if (intent.hasExtra("PARAM_TRANSACTION")) {
            // A bank transaction pre-fills a new entry. Its account is taken even when null, and
            // the start date moves to the transaction's date when it has one.
            val txInfo: TransactionInfo? = intent.getSerializableExtra("PARAM_TRANSACTION") as TransactionInfo
            txInfo?.let { tx ->
                initialAccountId = tx.bankAccountId
                if (tx.categoryId != null) {
                    initialCategoryId = tx.categoryId
                }
                initialAmount = tx.amount
                initialCheckNumber = tx.checkNumber
                initialLabel = tx.label
                val newStartDate = tx.date
                if (newStartDate != null) {
                    initialTemporalExpression?.startDate = DateUtils.getPelnenexDate(newStartDate)
                }
                editable = true
            }
        } else if (intent.hasExtra("editAccountId")) {
            // An account id alone only preselects the account of a new entry.
            val editAcc = intent.getStringExtra("editAccountId")
            editAcc?.let {
                initialAccountId = editAcc
                editable = true
            }
        }

        // Buttons visibility and behavior
        if (isNewTransaction()) {
            // Delete and update are offered for existing entries, and add only for new ones.
            deleteButton.visibility = View.GONE
        } else {
            deleteButton.visibility = View.VISIBLE
            deleteButton.setOnClickListener(UpcomingActionClickListener(this, 5))
        }

        if (isNewTransaction()) {
            updateButton.visibility = View.GONE
        } else {
            updateButton.visibility = View.VISIBLE
            updateButton.setOnClickListener(UpcomingActionClickListener(this, 7))
        }

        if (isNewTransaction()) {
            addButton.visibility = View.VISIBLE
            addButton.setOnClickListener(UpcomingActionClickListener(this, 6))
        } else {
            addButton.visibility = View.GONE
        }

        // Read-only form for transactions not created by the user
        val readonly = !editable

        // Focus is cleared before the fields are locked, so no locked field keeps the cursor.
        contentView?.findFocus()?.clearFocus()

        // readonly is passed as the lock flag, so every input is locked when the entry is not
        // editable. updateRecurrenceLabels later decides the recurrence and end date locks again.
        formLayout.alpha = if (readonly) 0.7f else 1f
        setViewEnabled(amountEditText, readonly, null)
        setViewEnabled(categoryLayout, readonly, null)
        setViewEnabled(labelEditText, readonly, null)
        setViewEnabled(accountTextView, readonly, null)
        setViewEnabled(checkNumberCheckbox, readonly, null)
        setViewEnabled(startDateTextView, readonly, null)
        setViewEnabled(recurrenceTextView, readonly, null)
        setViewEnabled(endDateTextView, readonly, null)
        buttonsLayout.visibility = if (readonly) View.GONE else View.VISIBLE

        saveMenuItem?.isVisible = editable

        // Populate views
        amount = initialAmount
        accountId = initialAccountId
        categoryId = initialCategoryId
        label = initialLabel
        checkNumber = initialCheckNumber
        // The working values start as the snapshot. The expression is a fresh copy, so edits never
        // reach the snapshot that hasUnsavedChanges compares against.
        temporalExpression = initialTemporalExpression?.copy()

        // Worked example: for -12.5 the comparison text is "12.5" while the field receives
        // "12.50", formatted in the default locale. The watcher is detached meanwhile, so writing
        // the text does not feed back into amount. For zero or the -0.0 marker, the field is left
        // empty to show the hint.
        val amountEditValue = Math.abs(amount).toString()
        if (amountEditText.text.toString() != amountEditValue) {
            amountEditText.removeTextChangedListener(amountTextWatcher)
            amountEditText.setText(if (amount == DEFAULT_FLAG) null else String.format("%.2f", abs(amount)))
            amountEditText.addTextChangedListener(amountTextWatcher)
        }

        // Zero, the -0.0 marker and negative amounts select tab 0 (minus), and positive amounts
        // select tab 1: -12.5 goes to tab 0, 40.0 to tab 1.
        if (amount <= DEFAULT_FLAG && amountViewPager.currentItem != 0) {
            amountViewPager.currentItem = 0
        } else if (amount > DEFAULT_FLAG && amountViewPager.currentItem != 1) {
            amountViewPager.currentItem = 1
        }

        updateAmountColor()

        updateAccountName()
        updateCategory()

        labelEditText.setText(label)

        // Any non-null check number, even an empty one, turns the switch on. If this changes the
        // switch, its listener recomputes the matching window and recurrence labels at once.
        checkNumberCheckbox.isChecked = checkNumber != null
        if (checkNumber != null) {
            checkNumberEditText.setText(checkNumber)
        } else {
            checkNumberEditText.setText("")
        }
        // Recomputed here because the switch listener runs only when the checked state actually
        // changes.
        updateMatchingWindow()

        // The check number label row is shown or hidden only here, from the initial switch state.
        clCheck.visibility = if (checkNumberCheckbox.isChecked) View.VISIBLE else View.GONE

        updateRecurrenceLabels()
    }

    /**
     * The save action is consumed even for read-only entries, where it does nothing. Otherwise it
     * creates or saves depending on whether the entry is new.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.main_save) {
            if (editable) {
                if (isNewTransaction()) {
                    createTransaction()
                } else {
                    saveTransaction()
                }
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Keeps a reference to the save item so its visibility can follow editable. Its icon and the
     * toolbar are retinted each time the menu is prepared.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val item = menu.findItem(R.id.main_save)
        if (item != null) {
            saveMenuItem = item
            item.setIcon(R.drawable.ic_navbar_save)
            item.icon?.setColorFilter(ContextCompat.getColor(this, R.color.icon_tint), PorterDuff.Mode.SRC_ATOP)
            item.setShowAsActionFlags(9)
        }
        val toolbar = binding.toolbarHolder.tbMain
        toolbar.tintToolbar(this)
        saveMenuItem?.isVisible = editable
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        initToolBar(getString(R.string.ut_details_title), null, false)

        // Each resume records one screen-display event, add or detail depending on whether the
        // entry is new.
        if (isNewTransaction()) {
            ((this.getRootPresenter() as ObjectHolder).tracker as TrackerManager).track(R.array.UpcomingAddTransactionScreenDisplayed)
        } else {
            ((this.getRootPresenter() as ObjectHolder).tracker as TrackerManager).track(R.array.UpcomingTransactionDetailScreenDisplayed)
        }
    }

    /**
     * Creates a series from the form. Validation and the description come first, then every field
     * goes onto a fresh UpcomingTransaction marked as created by the user, so onCreate will open
     * it as editable later.
     */
    fun createTransaction() {
        if (!validateInput()) return
        buildLocalizedDescription()
        val effectiveCheckNumber = getEffectiveCheckNumber()

        val ut = UpcomingTransaction()
        AbstractUpcomingActivity.updateCheckNumber(ut, effectiveCheckNumber)
        ut.isCreatedByUser = true
        ut.categoryId = categoryId
        ut.temporalExpression = temporalExpression
        ut.accountId = accountId
        ut.amount = amount
        ut.label = label

        addTransaction(AddUpcomingCallback(this), ut)
    }

    /**
     * Sets how many days before and after the expected date a transaction may match. With the
     * switch on, days is daysBetween(today, start date): 30 gives 30 before and 335 after, and 400
     * gives 400 before and, since 365 - 400 is negative, 365 after.
     */
    fun updateMatchingWindow() {
        if (checkNumberCheckbox.isChecked) {
            val days = DateFormatter.daysBetween(
                PelnenexDate.today(),
                temporalExpression?.startDate
            ).toInt()
            val margin = 365 - days
            temporalExpression?.daysBeforeMatching = days
            temporalExpression?.daysAfterMatching = if (margin < 0) 365 else margin
        } else {
            // Without a check number, the window is a fixed three days on each side.
            temporalExpression?.daysBeforeMatching = 3
            temporalExpression?.daysAfterMatching = 3
        }
    }

    /**
     * Writes the readable recurrence text into the expression before it is sent. Dates use French
     * formats whatever the device locale, while the surrounding words come from string resources.
     */
    fun buildLocalizedDescription() {
        // A typed check number turns the entry into a single date: no weekdays, interval 1, no end
        // date.
        if (checkNumberCheckbox.isChecked && !StringUtils.isEmpty(checkNumber)) {
            temporalExpression?.daysInInterval = null
            temporalExpression?.intervalValue = 1
            temporalExpression?.intervalUnit = IntervalUnit.once
            temporalExpression?.endDate = null
        }

        // Both callers run validateInput first, which fails when the expression or its start date
        // is missing, so this dereference holds for them.
        val expression = temporalExpression!!
        val dateFormat = DateFormat.getDateInstance(
            DateFormat.LONG,
            Locale.FRENCH
        )
        val simpleDateFormat = SimpleDateFormat("d MMMM", Locale.FRENCH)
        // Only a null unit reaches this throw; the when below throws for any unit it does not
        // list.
        expression.intervalUnit
            ?: throw IllegalStateException("Unknown Interval Unit [" + expression.intervalUnit + "]")
        val startDate = DateUtils.getDate(expression.startDate)
            ?: throw IllegalStateException("Unknown Start Date")

        when (expression.intervalUnit) {
            // A single date is described by its long start date and returns before the end date
            // suffix is added.
            IntervalUnit.once -> {
                expression.localizedDescription = MessageFormat.format(
                    getString(R.string.te_localized_description_once)
                    ,
                    dateFormat.format(startDate)
                )
                // a single date gets no end date suffix
                return
            }
            IntervalUnit.day -> {
                expression.localizedDescription = MessageFormat.format(
                    getString(R.string.te_localized_description_days)
                    ,
                    expression.intervalValue
                )
            }
            // Weekly text: the interval text, then the prefix, then the weekday names joined with
            // the separators.
            IntervalUnit.week -> {
                var arrayOfStrings: Array<String?>? = null
                val intervalText = MessageFormat.format(getString(R.string.te_localized_description_weeks),
                    expression.intervalValue)
                var description = ""
                // Without chosen weekdays, the start date's weekday is used.
                if (expression.daysInInterval == null) {
                    val startDate2 = expression.startDate?.let { DateUtils.getDate(it) }
                    if (startDate2 != null) {
                        arrayOfStrings = arrayOf<String?>(DayNames.getDayName(this,
                            startDate2.getDay()))
                    }
                } else {
                    // Weekdays are sorted on a copy, so the expression's own array keeps its
                    // order.
                    val arrayOfInt =
                        expression.daysInInterval!!.clone()
                    arrayOfInt.sort()
                    val dayNames = arrayOfNulls<String>(arrayOfInt.size)
                    val dayCount = arrayOfInt.size
                    for (index in 0 until dayCount) {
                        dayNames[index] = DayNames.getDayName(this,
                            arrayOfInt[index])
                    }
                    arrayOfStrings = dayNames
                }
                // If no names were produced, the description stays empty.
                if (arrayOfStrings != null) {
                    val stringBuilder = StringBuilder(getString(R.string.te_localized_description_week_details_prefix))
                    when {
                        // Joining, with S the separator and L the last separator: one name gives
                        // A, two give A L B, three give A S B L C. Names before the last two get
                        // S, the second-to-last gets L, and nothing follows the last.
                        arrayOfStrings.size == 1 -> {
                            description = intervalText + stringBuilder + arrayOfStrings[0]
                        }
                        arrayOfStrings.size == 2 -> {
                            description = intervalText + stringBuilder + arrayOfStrings[0] + getString(R.string.te_localized_description_details_last_separator) + arrayOfStrings[1]
                        }
                        else -> {
                            var index = 0
                            val nameCount = arrayOfStrings.size
                            while (index < nameCount) {
                                stringBuilder.append(arrayOfStrings[index])
                                if (index < arrayOfStrings.size - 2) {
                                    stringBuilder.append(getString(R.string.te_localized_description_details_separator))
                                } else if (index == arrayOfStrings.size - 2) {
                                    stringBuilder.append(getString(R.string.te_localized_description_details_last_separator))
                                }
                                index++
                            }
                            description = intervalText + stringBuilder
                        }
                    }
                }
                expression.localizedDescription = description
            }
            // Monthly text: day-of-month labels joined like the weekly names, then combined with
            // the interval text in the postfix pattern.
            IntervalUnit.month -> {
                var description = ""
                var arrayOfStrings: Array<String?>? = null
                val intervalText = MessageFormat.format(getString(R.string.te_localized_description_months),
                    expression.intervalValue)
                // Without chosen days, the start date's day is used.
                if (expression.daysInInterval == null) {
                    val startDate2 = expression.startDate
                    if (startDate2 != null) {
                        arrayOfStrings = arrayOf<String?>(
                            MessageFormat.format(getString(R.string.te_localized_description_month_day)
                                ,
                                startDate2.day)
                        )
                    }
                } else {
                    var arrayOfInt =
                        expression.daysInInterval!!.clone()
                    arrayOfInt.sort()
                    if (arrayOfInt[0] == -1) {
                        // the last day of the month (-1) goes to the end of the list
                        arrayOfInt = Arrays.copyOfRange(arrayOfInt, 1, arrayOfInt.size + 1)
                        // Worked example: sorted [-1, 1, 15] is copied from index 1 to size + 1,
                        // giving [1, 15, 0] with a zero pad. The pad is then overwritten with -1
                        // to give [1, 15, -1].
                        arrayOfInt[arrayOfInt.size - 1] = -1
                    }
                    val dayLabels = arrayOfNulls<String>(arrayOfInt.size)
                    val dayCount = arrayOfInt.size
                    for (index in 0 until dayCount) {
                        dayLabels[index] = MessageFormat.format(
                            getString(R.string.te_localized_description_month_day)
                            ,
                            arrayOfInt[index])
                    }
                    arrayOfStrings = dayLabels
                }
                if (arrayOfStrings != null) {
                    val stringBuilder = when {
                        arrayOfStrings.size == 1 -> {
                            StringBuilder(arrayOfStrings[0])
                        }
                        arrayOfStrings.size == 2 -> {
                            StringBuilder(arrayOfStrings[0] + getString(R.string.te_localized_description_details_last_separator) + arrayOfStrings[1])
                        }
                        else -> {
                            val builder = StringBuilder()
                            var index = 0
                            val nameCount = arrayOfStrings.size
                            while (index < nameCount) {
                                builder.append(arrayOfStrings[index])
                                if (index < arrayOfStrings.size - 2) {
                                    builder.append(getString(R.string.te_localized_description_details_separator))
                                } else if (index == arrayOfStrings.size - 2) {
                                    builder.append(getString(R.string.te_localized_description_details_last_separator))
                                }
                                index++
                            }
                            builder
                        }
                    }
                    // The pattern receives the interval text, the number of day labels and the
                    // joined labels, in that order.
                    description = MessageFormat.format(getString(R.string.te_localized_description_months_days_postfix)
                        ,
                        intervalText,
                        arrayOfStrings.size,
                        stringBuilder.toString())
                }
                expression.localizedDescription = description
            }
            // Yearly text uses the interval value and the start date's day and month.
            IntervalUnit.year -> {
                expression.localizedDescription = MessageFormat.format(
                    getString(R.string.te_localized_description_years)
                    ,
                    expression.intervalValue, simpleDateFormat.format(startDate)
                )
            }
            else -> throw IllegalStateException("Unknown Interval Unit [" + expression.intervalUnit + "]")
        }
        // Every unit except a single date can get an end date suffix. If the end date cannot be
        // converted, the suffix is skipped.
        if (expression.endDate != null) {
            val endDate = DateUtils.getDate(expression.endDate) ?: return
            expression.localizedDescription = StringBuilder()
                .append(expression.localizedDescription)
                .append(
                    MessageFormat.format(
                        getString(R.string.te_localized_description_endDate)
                        ,
                        dateFormat.format(endDate))
                )
                .toString()
        }
    }

    /**
     * Collects every problem before reporting, so one dialog lists them all. Returns true only
     * when the list is empty.
     */
    fun validateInput(): Boolean {
        val errors: MutableList<String> = ArrayList()
        // Zero is rejected, including the -0.0 marker of an untouched new form.
        if (amount == 0.0) {
            errors.add(getString(R.string.forecast_incorrect_amount))
        }

        // A null label is accepted; a blank label or one longer than 255 characters is not.
        if (label != null && (StringUtils.isEmptyTrimmed(label!!) || label!!.length > 255)) {
            errors.add(getString(R.string.forecast_incorrect_label))
        }

        if (accountId == null) {
            errors.add(getString(R.string.forecast_incorrect_account_id))
        }

        // A missing expression counts as a missing start date.
        if (temporalExpression?.startDate == null) {
            errors.add(getString(R.string.forecast_incorrect_date))
        }

        if (errors.isNotEmpty()) {
            // Display alert:
            val alertBuilder = StringBuilder().apply { append(getString(R.string.forecast_incorrect_values_message)) }
            // Messages are appended directly after the header with no separator added here, so any
            // spacing must come from the strings.
            errors.forEach { error ->
                alertBuilder.append(error)
            }
            DialogHelper.showDialog(
                this,
                ColorResolver.getDrawable(this, R.drawable.ic_warning),
                false,
                getString(R.string.warning),
                alertBuilder.toString(),
                TypedItemList().apply {
                    add(DialogButton(getString(R.string.ok), null, null))
                }
            )
        }
        return errors.isEmpty()
    }
}
