/*
 * Drives the create, edit and delete flows for upcoming transactions and their single occurrences.
 * It picks the flow from the occurrence's id, its recurrence and its check number: some requests
 * are sent at once, others first show a choice dialog. The dialogs are built from the menu classes
 * in this package. Their buttons call back into this object's do* methods, which show a progress
 * HUD through the injected Sentinel and send the request through UpcomingTransactionManager.
 * Multi-step edits chain requests through nested ActionCallback objects, so each later step runs
 * only after the earlier one succeeds. Delete requests arrive as EventBus events, which are only
 * received between ON_RESUME and ON_PAUSE of the observed lifecycle.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour

import app.receiver.Context2
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.launch.AppUtils
import app.callbacks3.ActionCallback
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.data.shared.client.pfm.bank.TransactionType
import com.pelnenex.gwt.rpc.client.dto.upcoming.TemporalExpression
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence
import compat.ColorResolver
import app.ui.DialogHelper
import app.upcoming.UpcomingOccurrenceHolder
import app.upcoming.UpcomingTransactionHolder
import app.forecast4.UpcomingTransactionManager
import app.injection.FeatureComponent
import java.lang.ref.WeakReference
import javax.inject.Inject
import logging.AppLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import sentinels.DialogController
import sentinels.Sentinel
import app.tracking.data.BaseEncoder.Companion.getDrawableCompat
import app.tracking.data.BaseEncoder.Companion.getStringRes
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import app.braze.UpcomingTransactionUtils.hasOccurrenceId
import app.braze.UpcomingTransactionUtils.isRecurring
import app.braze.UpcomingTransactionUtils.isSameRecurrence
import app.braze.UpcomingTransactionUtils.toUpcomingTransaction

/**
 * Holds the context weakly, so every dialog and snackbar shown here is skipped once the context
 * has been collected. Each one goes through contextRef.get()?.let, while the progress HUD and the
 * manager calls do not depend on it.
 */
class UpcomingBehaviour(val contextRef: WeakReference<Context2>) : LifecycleObserver {
    /**
     * Must also be a DialogController: the do* methods cast it to one to show progress, and Kotlin
     * throws ClassCastException if it is not.
     */
    @Inject
    lateinit var dialogsRepository: Sentinel

    @Inject
    lateinit var upcomingTransactionManager: UpcomingTransactionManager

    init {
        // Both lateinit fields are filled here from the app component's providers, so they are set
        // before any method can use them. The app component must be a FeatureComponent, or this
        // cast throws.
        val injectionComponent = AppUtils.getAppComponent() as FeatureComponent
        com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.UpcomingBehaviour_MembersInjector.injectUpcomingTransactionManager(
            this,
            injectionComponent.upcomingTransactionManagerProvider.get() as UpcomingTransactionManager
        )
        com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.UpcomingBehaviour_MembersInjector.injectDialogsRepository(
            this,
            injectionComponent.dialogsRepositoryProvider.get() as Sentinel
        )
    }

    /**
     * Saves one occurrence against its parent transaction, identified by the parent's id. The
     * dialog message is shown as progress text.
     */
    internal fun doAddOccurrence(
        listener: ActionCallback,
        occurrence: UpcomingTransactionOccurrence?,
        dialogMessage: String
    ) {
        val sentinel = dialogsRepository as DialogController
        sentinel.showProgress(dialogMessage)
        // Progress is already showing at this point. A null occurrence, or one whose transaction
        // has no id, sends nothing and never calls listener.
        occurrence ?: return
        occurrence.upcomingTransaction?.id?.let { id ->
            upcomingTransactionManager.addTransactionOccurrence(listener, occurrence, id)
        }
    }

    /**
     * A null transaction returns before any progress is shown.
     */
    private fun doAddUpcomingTransaction(listener: ActionCallback, ut: UpcomingTransaction?) {
        ut ?: return
        (dialogsRepository as DialogController).showProgress(getStringRes(R.string.ut_hud_add))
        upcomingTransactionManager.addUpcomingTransaction(listener, ut)
    }

    /**
     * Only the id is sent, so the caller must take it from a transaction that already exists on
     * the manager's side.
     */
    internal fun doDeleteUpcomingTransaction(listener: ActionCallback, upcomingTransactionId: String) {
        (dialogsRepository as DialogController).showProgress(getStringRes(R.string.delete_ut_running))
        upcomingTransactionManager.deleteUpcomingTransaction(listener, upcomingTransactionId)
    }

    /**
     * Changes the passed transaction in place. The end date is only set when a temporal expression
     * already exists; without one, the transaction is saved unchanged.
     */
    internal fun doEditEndDateOnUpcomingTransaction(
        listener: ActionCallback,
        upcomingTransaction: UpcomingTransaction,
        endDate: PelnenexDate
    ) {
        upcomingTransaction.temporalExpression?.endDate = endDate
        doEditUpcomingTransaction(listener, upcomingTransaction)
    }

    internal fun doEditOccurrence(
        listener: ActionCallback,
        occurrence: UpcomingTransactionOccurrence,
        dialogMessage: String?
    ) {
        val sentinel = dialogsRepository as DialogController
        // A null message shows the HUD with empty text, which is how the single-occurrence delete
        // button calls this.
        sentinel.showProgress(dialogMessage ?: "")
        upcomingTransactionManager.editTransactionOccurrence(listener, occurrence)
    }

    private fun doEditUpcomingTransaction(
        listener: ActionCallback,
        upcomingTransaction: UpcomingTransaction?
    ) {
        upcomingTransaction ?: return
        (dialogsRepository as DialogController).showProgress(getStringRes(R.string.edit_ut_running))
        upcomingTransactionManager.editUpcomingTransaction(listener, upcomingTransaction)
    }

    /**
     * Used when only the occurrence carries a check number. First an occurrence with a null
     * modifiedDate is saved on the original transaction for this date, the same shape the
     * single-occurrence delete buttons save. Only after that succeeds is a new transaction, built
     * from the occurrence with the given schedule, added.
     */
    private fun doEditUpcomingTransactionCreateNewFromOccurrence(
        listener: ActionCallback,
        occurrence: UpcomingTransactionOccurrence,
        temporalExpression: TemporalExpression?
    ) {
        val ut = toUpcomingTransaction(occurrence)
        ut?.temporalExpression = temporalExpression

        // Marks the original date: originalDate takes the displayed date, and the missing
        // modifiedDate matches what the delete buttons set.
        val uto = UpcomingTransactionOccurrence()
        uto.originalDate = occurrence.displayDate
        uto.modifiedDate = null
        uto.upcomingTransaction = occurrence.upcomingTransaction

        // If the first request fails, the new transaction is never added and listener gets onError
        // on the main thread. If it succeeds, listener is handed on to the add request, which
        // reports the final result.
        val execUTO = object : ActionCallback {
            override fun onError() {
                notifyError(listener)
            }

            override fun onSuccess() {
                doAddUpcomingTransaction(listener, ut)
            }
        }

        val dialogMessage = getStringRes(R.string.ut_hud_add)
        doAddOccurrence(execUTO, uto, dialogMessage)
    }

    // Ends the original UT the day before the occurrence, then creates a new UT starting at the occurrence
    internal fun doEditUpcomingTransactionSplitFromOccurrence(
        listener: ActionCallback,
        occurrence: UpcomingTransactionOccurrence,
        newTemporalExpression: TemporalExpression
    ) {
        // Example: an occurrence displayed on the 10th ends the original schedule on the 9th. The
        // new transaction starts at the occurrence's modifiedDate, so the two schedules do not
        // overlap on that date.
        val originalUT = occurrence.upcomingTransaction

        // Create new UT
        val newUT = toUpcomingTransaction(occurrence)
        // A copy is used, so later changes to the new transaction's schedule do not reach the
        // caller's expression object.
        newUT?.temporalExpression = newTemporalExpression.copy()
        newUT?.temporalExpression?.startDate = occurrence.modifiedDate

        // Stop old UT
        originalUT?.temporalExpression?.endDate =
            DateUtils.addDays(occurrence.displayDate, -1)

        val execDelete = object : ActionCallback {
            override fun onError() {
                notifyError(listener)
            }

            override fun onSuccess() {
                doAddUpcomingTransaction(listener, newUT)
            }
        }

        // The original transaction is saved first and the new one is added only on success, so a
        // failed edit never leaves two overlapping schedules. Despite its name, execDelete follows
        // an edit, not a delete.
        doEditUpcomingTransaction(execDelete, originalUT)
    }

    private fun notifyError(listener: ActionCallback?) {
        listener ?: return
        // Callers may be on any thread. Listener callbacks always run on the main thread: directly
        // if already there, otherwise posted through a main-looper Handler. A null listener is
        // ignored.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Just run it if it is a main thread
            listener.onError()
        } else {
            Handler(Looper.getMainLooper()).post { listener.onError() }
        }
    }

    private fun notifySuccess(listener: ActionCallback?) {
        listener ?: return
        // Same thread rule as notifyError, but it calls onSuccess instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Just run it if it is a main thread
            listener.onSuccess()
        } else {
            Handler(Looper.getMainLooper()).post { listener.onSuccess() }
        }
    }

    /*
     * Set type as check or empty if no check number is available
     */
    internal fun updateCheckNumberAndType(ut: UpcomingTransaction?, checkNumber: String?) {
        // Example: check number "123" on a non-check type becomes Check; a null check number on a
        // Check type clears the type to null. Any other case keeps the type, and the check number
        // is always copied, including null.
        val type = ut?.type
        val isCheck = type != null && type === TransactionType.Check
        val updatedType = if (checkNumber != null && !isCheck) {
            TransactionType.Check
        } else if (checkNumber == null && isCheck) {
            null
        } else {
            type
        }
        ut?.type = updatedType
        ut?.checkNumber = checkNumber
    }

    /**
     * Public entry that goes straight to the add request, with no dialog.
     */
    fun addUpcomingTransaction(listener: ActionCallback, ut: UpcomingTransaction) {
        doAddUpcomingTransaction(listener, ut)
    }

    /**
     * EventBus subscriber that is only active while resumed. It needs both an occurrence and its
     * transaction's temporal expression; otherwise it only logs.
     */
    @Subscribe
    fun deleteOccurence(event: UpcomingOccurrenceHolder) {
        val occurence = event.occurrence
        val fmSchedule = occurence?.upcomingTransaction?.temporalExpression
        if (occurence != null && fmSchedule != null) {
            deleteUpcomingOccurrence(object : ActionCallback {
                override fun onError() {
                    contextRef.get()?.let { context ->
                        SnackbarUtils.showWithDefaults(
                            context,
                            context.getString(R.string.forecast_delete_uto_error),
                            SnackbarType.ERROR,
                            BaseTransientBottomBar.LENGTH_SHORT
                        )?.show()
                    }
                }

                // Success needs no UI here; only failures show an error snackbar.
                override fun onSuccess() {}
            }, occurence)
        } else {
            AppLogger.error("deleteUpcomingTransaction - No temporal expression for occurence")
        }
    }

    @Subscribe
    fun deleteTransaction(event: UpcomingTransactionHolder) {
        // The event's transaction may be null, in which case deleteUpcomingTransaction returns
        // without showing anything.
        deleteUpcomingTransaction(object : ActionCallback {
            override fun onError() {
                contextRef.get()?.let { context ->
                    SnackbarUtils.showWithDefaults(
                        context,
                        context.getString(R.string.forecast_delete_ut_error),
                        SnackbarType.ERROR,
                        BaseTransientBottomBar.LENGTH_SHORT
                    )?.show()
                }
            }

            override fun onSuccess() {}
        }, event.transaction)
    }

    /**
     * Three cases are handled. An occurrence that already has an id gets a single Delete choice. A
     * recurring transaction gets a single-or-all choice. A one-off transaction goes to the
     * whole-transaction delete dialog.
     */
    fun deleteUpcomingOccurrence(
        listener: ActionCallback,
        occurrence: UpcomingTransactionOccurrence
    ) {
        if (hasOccurrenceId(occurrence)) {
            // If the occurrence has an ID it means it has already been updated
            // Only one choice possible
            contextRef.get()?.let { context ->
                DialogHelper.showDialog(
                    context,
                    getDrawableCompat(R.drawable.ic_trash),
                    cancelable = false,
                    title = getStringRes(R.string.forecast_delete_dialog_title),
                    message = getStringRes(R.string.forecast_delete_dialog_message_is_not_recurring),
                    list = UpcomingOccurrenceDeleteMenu(occurrence, this, listener)
                )
            }
        } else if (isRecurring(occurrence.upcomingTransaction)) {
            // UT is recurring ask if the deletion should apply to all occurences
            contextRef.get()?.let { context ->
                DialogHelper.showDialog(
                    context,
                    getDrawableCompat(R.drawable.ic_trash),
                    cancelable = false,
                    title = getStringRes(R.string.forecast_delete_dialog_title),
                    message = getStringRes(R.string.forecast_delete_dialog_message_recurring_and_day_mode),
                    list = UpcomingOccurrenceRecurringDeleteMenu(occurrence, this, listener)
                )
            }
        } else {
            // UT is not recurring
            deleteUpcomingTransaction(listener, occurrence.upcomingTransaction)
        }
    }

    /**
     * Shows a confirmation dialog; the actual delete only happens from the menu's Delete button. A
     * null transaction returns silently.
     */
    fun deleteUpcomingTransaction(listener: ActionCallback, upcomingTransaction: UpcomingTransaction?) {
        upcomingTransaction ?: return
        val message = if (isRecurring(upcomingTransaction)) {
            // The message text is read from the application instance, while the dialog itself
            // needs the live context below.
            AppUtils.getAppInstance().getString(R.string.forecast_delete_dialog_message_is_recurring)
        } else {
            AppUtils.getAppInstance().getString(R.string.forecast_delete_dialog_message_is_not_recurring)
        }
        contextRef.get()?.let { context ->
            DialogHelper.showDialog(
                context,
                getDrawableCompat(R.drawable.ic_trash),
                cancelable = false,
                title = getStringRes(R.string.forecast_delete_dialog_title),
                message = message,
                list = UpcomingTransactionDeleteMenu(upcomingTransaction, this, listener)
            )
        }
    }

    /**
     * Decides how an edited occurrence is saved. A null occurrence returns without calling
     * listener, while a missing parent transaction reports onError.
     */
    fun editUpcomingOccurrence(
        listener: ActionCallback,
        occurrence: UpcomingTransactionOccurrence?, newTemporalExpression: TemporalExpression
    ) {
        occurrence ?: return
        val ut = occurrence.upcomingTransaction ?: run {
            notifyError(listener)
            return
        }
        // The normal path is taken when the transaction has its own check number or the occurrence
        // has none. Otherwise the occurrence is split off into a new transaction.
        if (!ut.checkNumber.isNullOrEmpty() || occurrence.checkNumber.isNullOrEmpty()) {
            // With no temporal expression on the transaction, this test is false rather than null,
            // so the flow goes on to the id and split checks.
            if (ut.temporalExpression?.let { isSameRecurrence(it, newTemporalExpression) }?.not() == true) {
                // Recurrence (days schedule) has changed, ask how to update
                contextRef.get()?.let { context ->
                    ColorResolver.getDrawable(context, R.drawable.ic_edit)?.mutate()
                        ?.let { drawable ->
                            drawable.setTint(ColorResolver.getColor(context, R.color.primarySystem))
                            // The icon is mutated before tinting, so the tint does not change the
                            // shared drawable used elsewhere.
                            DialogHelper.showDialog(
                                context,
                                drawable,
                                cancelable = false,
                                title = getStringRes(R.string.forecast_update_dialog_title),
                                message = getStringRes(R.string.forecast_update_dialog_te_updated_message),
                                list = UpcomingOccurrenceEditMenu(
                                    occurrence,
                                    this,
                                    newTemporalExpression,
                                    listener
                                )
                            )
                        }
                }
            } else if (hasOccurrenceId(occurrence)) {
                // If the occurrence has an id it means it has already been updated, just update it
                doEditOccurrence(
                    listener,
                    occurrence,
                    getStringRes(R.string.foreacst_update_updating)
                )
            } else {
                // If recurrence has not changed, ask if only a single UT should be updated
                contextRef.get()?.let { context ->
                    ColorResolver.getDrawable(context, R.drawable.ic_edit)?.mutate()
                        ?.let { drawable ->
                            drawable.setTint(ColorResolver.getColor(context, R.color.primarySystem))
                            DialogHelper.showDialog(
                                context,
                                drawable,
                                cancelable = false,
                                title = getStringRes(R.string.forecast_update_dialog_title),
                                message = getStringRes(R.string.forecast_update_dialog_te_not_updated_message),
                                list = UpcomingOccurrenceEditSplitMenu(
                                    this,
                                    listener,
                                    occurrence,
                                    ut,
                                    newTemporalExpression
                                )
                            )
                        }
                }
            }
        } else {
            // Only the occurrence carries a check number: create a new UT from it
            doEditUpcomingTransactionCreateNewFromOccurrence(
                listener,
                occurrence,
                newTemporalExpression
            )
        }
    }

    /**
     * Public entry for saving a whole transaction with no dialog. A null transaction does nothing.
     */
    fun editUpcomingTransaction(listener: ActionCallback, upcomingTransaction: UpcomingTransaction?) {
        doEditUpcomingTransaction(listener, upcomingTransaction)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Registering on resume and unregistering on pause must stay paired, because EventBus
        // rejects a second register of the same subscriber.
        EventBus.getDefault().register(this)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        EventBus.getDefault().unregister(this)
    }
}
