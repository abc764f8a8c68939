/*
 * Coordinates the modal UI a screen shows in response to app-wide events: a loading dialog, a
 * premium dialog, generic message dialogs, an expiration-deal dialog and a full-screen rating
 * popup. A lifecycle owner drives it. On start it registers with EventBus and a local broadcast
 * receiver, and subscribes to five streams on the injected Sentinel cast to DialogController. On
 * stop it undoes those registrations and dismisses what it showed. Each stream handler first
 * dismisses the other kinds of dialog, so normally one is visible at a time. User-property changes
 * become expiration-deal dialog data, which is pushed back onto the controller's expiration stream
 * and shown by that stream's handler.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour

import app.account.source.AccountsRepository
import app.ui.DialogButton
import app.ui.DialogHelper
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.core.content.pm.PackageInfoCompat
import app.dynamicdata.records.DynamicDataRecord
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import views.setClickAction
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity
import app.dialog.LoadingDialog
import app.dialog.ResourceProvider
import app.injection.FeatureComponent
import sentinels.AppRatingDialogData
import sentinels.Cancelled
import sentinels.Clickable
import sentinels.DialogController
import sentinels.Dismissed
import app.dynamicdata3.DynamicDataState
import sentinels.Idle
import sentinels.MessageDialogButtonData
import sentinels.MessageDialogData
import sentinels.Hidden
import sentinels.Marker
import sentinels.PremiumDialogType
import sentinels.ProgressDialogData
import sentinels.Sentinel
import disposables.DisposableBag
import analytics2.AnalyticsUserProperties
import com.pelnenex.androlinxo.featurebase.ui.HasFragmentInjector
import java.lang.ref.WeakReference
import javax.inject.Inject
import app.launch.AppUtils
import logging.AppLogger
import app.helpers2.IntentUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.premium.PremiumDialog
import observers.Observer
import observers.SharedPreferencesStore
import user.UserRepository
import app.user.settings.UserSession

private const val DEFAULT = "DEFAULT"
private const val NONE = "NONE"

/**
 * Holds the host weakly; the host must be a Context as well as a HasFragmentInjector, because
 * construction and most handlers cast the referent to Context.
 */
class BaseDialogBehaviour(
    val contextRef: WeakReference<HasFragmentInjector>
) : LifecycleObserver {

    /**
     * Both dialogs are built at construction, so the weak reference must still hold a live Context
     * here; a cleared reference makes the cast to Context throw before the object exists.
     */
    private val progressDialog = LoadingDialog(contextRef.get() as Context)
    private val premiumDialog = PremiumDialog(contextRef.get() as Context)
    /**
     * These three are created per event and kept only so later events and lifecycle calls can
     * dismiss them; each stays null until its first matching event arrives.
     */
    private var ratingPopup: PopupWindow? = null
    private var messageDialog: AlertDialog? = null
    private var expirationDialog: AlertDialog? = null
    /**
     * Collects the five stream subscriptions made in onStart; onStop clears it, so a restart
     * subscribes afresh.
     */
    private val compositeDisposable = DisposableBag()

    /**
     * These lateinit fields are filled by the init block at the end of the class rather than from
     * outside; reading one before that block has run throws.
     */
    @Inject
    lateinit var res: ResourceProvider

    @Inject
    lateinit var dialogsRepository: Sentinel

    @Inject
    lateinit var userRepositoryInterface: UserRepository

    @Inject
    lateinit var dynamicDataInterface: DynamicDataInterface

    /**
     * Filled from the app-rater preferences provider, the same source handleAppRating uses for
     * appRaterPrefRepo.
     */
    @Inject
    lateinit var preferences: DynamicDataRecord



    companion object {
        /**
         * Request code used when the expiration deal's positive button starts InAppActivity for a
         * result.
         */
        const val EXPIRATION_SOON_POPUP_REQUEST_CODE = 13
    }

    /**
     * Builds the close action for the rating popup; clicking it dismisses the current popup if
     * there is one.
     */
    private fun closeButtonAppRatingAction(ratingType: Marker) = object : Clickable {
        override fun onClick() {
            if (ratingType is Idle) {
            }
            ratingPopup?.dismiss()
        }
    }

    /**
     * Builds the decline action for the rating popup; clicking it dismisses the current popup if
     * there is one.
     */
    private fun negativeButtonAppRatingAction(
        context: Context,
        ratingType: Marker,
        url: String?
    ) = object : Clickable {
        override fun onClick() {
            if (ratingType is Idle) {

            }
            ratingPopup?.dismiss()
        }
    }

    /**
     * Declining the deal sets both stored deal preferences to null; they have the same key names
     * that onUserPermissionChanged reads from the user properties.
     */
    private fun negativeButtonExpirationDialogAction() = object : Clickable {
        override fun onClick() {
            userRepositoryInterface.setPreference("premium.expiration.deal.long", null)
            userRepositoryInterface.setPreference("premium.expiration.deal.soon.threshold.long", null)
        }
    }


    private fun positiveButtonAppRatingAction(
        context: Context,
        ratingType: Marker

    ) = object : Clickable {
        override fun onClick() {
            if (ratingType is Idle) {

            }
            ratingPopup?.dismiss()
        }
    }

    /**
     * Accepting clears the same two keys, then opens InAppActivity for a result with
     * EXPIRATION_SOON_POPUP_REQUEST_CODE, taking the host from the weak reference at click time.
     */
    private fun positiveButtonExpirationDealAction() = object : Clickable {
        override fun onClick() {
            userRepositoryInterface.setPreference("premium.expiration.deal.long", null)
            userRepositoryInterface.setPreference("premium.expiration.deal.soon.threshold.long", null)
            IntentUtils.launchActivityForResult(contextRef.get(), InAppActivity::class.java, EXPIRATION_SOON_POPUP_REQUEST_CODE)

        }
    }

    /**
     * Builds the postpone action for the rating popup; clicking it dismisses the current popup if
     * there is one.
     */
    private fun postponeButtonAppRatingAction(ratingType: Marker) = object : Clickable {
        override fun onClick() {
            if (ratingType is Idle) {

            }

            ratingPopup?.dismiss()
        }
    }

    private fun displayAppRating(
        context: Context,
        ratingType: Marker,
        popupSettings: AppRatingDialogData
    ) {
    }

    /**
     * Decides whether the rating flow may go on through a chain of gates that must all pass in
     * order; only when every gate passes is the accounts repository refreshed.
     */
    private fun handleAppRating() {
        // A popup already on screen ends the check at once, as do dynamic data without an
        // app-rating section and a cleared host.
        if (ratingPopup != null && ratingPopup!!.isShowing) return
        if (!dynamicDataInterface.hasAppRating() || contextRef.get() == null) return

        val context = contextRef.get() as? Context
        // Reads the installed version code as an Int; it is null only when the host is not a
        // Context, and a null skips every gate that follows.
        val appBuildNumber = context?.let { PackageInfoCompat.getLongVersionCode(it.packageManager.getPackageInfo(it.packageName, 0)).toInt() }

        // The type is fixed to Idle here, so the Idle branch of the when below is the one that
        // runs.
        val ratingType: Marker = Idle.INSTANCE

        // Builds a fresh state holder from the app component's providers instead of this object's
        // injected fields; two of the providers are fetched and their results discarded.
        val settings = DynamicDataState()
        val component = AppUtils.getAppComponent() as FeatureComponent
        settings.dynamicDataInterface = component.dynamicDataProvider.get() as DynamicDataInterface
        settings.accountsRepositoryInterface = component.accountsRepositoryProvider.get() as AccountsRepository
        component.appRatingServiceProvider.get()
        component.userRepositoryProvider.get()
        settings.preferences = component.preferencesProvider.get() as Observer
        settings.appRaterPrefRepo = component.appRaterPreferencesProvider.get() as DynamicDataRecord

        when (ratingType) {
            Hidden.INSTANCE -> {
            }

            Idle.INSTANCE -> {
                // Thresholds fall back when dynamic data lacks them: 7 days between propositions,
                // 1 day after authorization and no forcing. minBuildNumber and rateId have no
                // fallback, and a null in either ends the check below.
                settings.minDaysBetweenPropositions =
                    settings.dynamicDataInterface.getDynamicData()?.appRating?.minDaysBetweenPropositions ?: 7
                settings.minBuildNumber = settings.dynamicDataInterface.getDynamicData()?.appRating?.minBuildNumber
                settings.forcePropositionIfAlreadyDismissed =
                    settings.dynamicDataInterface.getDynamicData()?.appRating?.isForcePropositionIfAlreadyDismissed ?: false
                settings.rateId = settings.dynamicDataInterface.getDynamicData()?.appRating?.rateId
                settings.minDaysAfterAuthorize =
                    settings.dynamicDataInterface.getDynamicData()?.appRating?.minDaysAfterAuthorize ?: 1

                // Popup texts fall back to string resources when dynamic data has none; the
                // postpone text has no fallback.
                val title = settings.dynamicDataInterface.getDynamicData()?.appRating?.popup?.title
                    ?: res.getString(R.string.rate_dialog_title)
                val message = settings.dynamicDataInterface.getDynamicData()?.appRating?.popup?.message2
                    ?: res.getString(R.string.rate_dialog_description)
                val positiveButtonText = settings.dynamicDataInterface.getDynamicData()?.appRating?.popup?.positiveButton
                    ?: res.getString(R.string.rate_dialog_ok)
                val negativeButtonText = settings.dynamicDataInterface.getDynamicData()?.appRating?.popup?.negativeButton
                    ?: res.getString(R.string.rate_dialog_no)
                val postponeButtonText = settings.dynamicDataInterface.getDynamicData()?.appRating?.popup?.postponeButton
            }
        }

        if (ratingType !is Hidden) {
            // Both timestamps default to 0 when never stored, so with that default the time gates
            // below pass at once.
            val lastAuthorizeDeviceDate = (settings.preferences as SharedPreferencesStore)
                .sharedPreferences.getLong("lastAuthorizeDeviceDate", 0L)
            val lastAppRatingProposition = (settings.preferences as SharedPreferencesStore)
                .sharedPreferences.getLong("lastAppRatingProposition", 0L)
            // The stored local id must be lower than the remote rateId for the check to continue.
            val localRateId = (settings.preferences as SharedPreferencesStore).getInt("localRateId")

            if (appBuildNumber != null) {
                val minBuildNumber = settings.minBuildNumber
                // Gate 1: the installed build must reach minBuildNumber; for example, build 120
                // against a minimum of 118 passes, while 117 stops here.
                if (minBuildNumber != null && appBuildNumber >= minBuildNumber) {
                    // Once the build gate passes, the launch counters and stored button id in the
                    // app-rater store are removed, even when a later gate stops the flow.
                    val appRaterPrefRepo = settings.appRaterPrefRepo as DynamicDataRecord
                    (appRaterPrefRepo.store as SharedPreferencesStore)
                        .removeKeys(listOf("date_firstlaunch", "launch_count", "buttonId"))

                    val rateId = settings.rateId
                    // Gate 2: rateId 5 with localRateId 4 passes, and equal values stop.
                    if (rateId != null && localRateId < rateId) {
                        val forceProposition = settings.forcePropositionIfAlreadyDismissed
                        if (forceProposition != null) {
                            val dontShowAgain = ((settings.appRaterPrefRepo as DynamicDataRecord).store as SharedPreferencesStore)
                                .getBoolean("dontshowagain", false)
                            // Gate 3: a user who chose not to be asked again is skipped unless
                            // forcing is on.
                            if (!dontShowAgain || forceProposition) {
                                // Gate 4: with the default of 1 day and an authorization stored at
                                // time T, this passes once the current time reaches T + 86,400,000
                                // ms.
                                val minDaysAfterAuthorize = settings.minDaysAfterAuthorize
                                // days are converted to milliseconds
                                if (minDaysAfterAuthorize != null &&
                                    System.currentTimeMillis() >= minDaysAfterAuthorize * 86400000L + lastAuthorizeDeviceDate
                                ) {
                                    // Gate 5: with the default of 7 days, the last proposition
                                    // must be at least 604,800,000 ms old before the accounts
                                    // repository is refreshed.
                                    val minDaysBetweenPropositions = settings.minDaysBetweenPropositions
                                    if (minDaysBetweenPropositions != null &&
                                        System.currentTimeMillis() >= minDaysBetweenPropositions * 86400000L + lastAppRatingProposition
                                    ) {
                                        (settings.accountsRepositoryInterface as AccountsRepository).refresh()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Sends each expiration-deal emission to its handler and logs stream errors; onStart puts the
     * returned subscription into compositeDisposable.
     */
    private fun observeExpirationDealDialog() = (dialogsRepository as DialogController).expirationDealDialogs.value
        .subscribe(
            { observeExpirationDealDialogEvent(this, it) },
            { AppLogger.instance.errorWithThrowable(it, "error on observeExpirationDealDialog()") })

    /**
     * Dismisses every other kind of dialog first; an expiration dialog already on screen then
     * wins, so a second emission is dropped rather than replacing it.
     */
    private fun observeExpirationDealDialogEvent(behaviour: BaseDialogBehaviour, dialogData: MessageDialogData?) {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }

        if (messageDialog != null && messageDialog?.isShowing == true) {
            messageDialog?.dismiss()
        }

        if (ratingPopup != null && ratingPopup?.isShowing == true) {
            ratingPopup?.dismiss()
        }

        if (premiumDialog.isShowing) {
            premiumDialog.dismiss()
        }

        if (expirationDialog != null && expirationDialog?.isShowing == true) {
            return
        }

        // A null payload only closes the other dialogs.
        if (dialogData != null) {
            val activity = contextRef.get()
            // Buttons are added negative first, then positive; a click only forwards to that
            // button data's action, and a missing button is left out.
            val buttons = object : ArrayList<DialogButton>() {
                init {
                    val negativeButton = dialogData.negativeButton
                    if (negativeButton != null) {
                        add(
                            DialogButton(
                                negativeButton.text,
                                null,
                                DialogInterface.OnClickListener { _, _ -> negativeButton.action?.onClick() }
                            )
                        )
                    }

                    val positiveButton = dialogData.positiveButton
                    if (positiveButton != null) {
                        add(DialogButton(positiveButton.text, null, DialogInterface.OnClickListener { _, _ -> positiveButton.action?.onClick() }))
                    }
                }
            }
            // Kept in expirationDialog so the other handlers and onStop can dismiss it.
            expirationDialog = DialogHelper.showDialog(
                activity, null, false, dialogData.title, dialogData.message, buttons
            )
        }
    }

    /**
     * Sends message-dialog emissions to observeMessageDialogsEvent and logs stream errors.
     */
    private fun observeMessageDialogs() = (dialogsRepository as DialogController).messageDialogs.value
        .subscribe(
            { observeMessageDialogsEvent(this, it) },
            { AppLogger.instance.errorWithThrowable(it, "error on observeMessageDialogs()") })

    /**
     * A message dialog already on screen is not dismissed here; messageDialog is simply pointed at
     * the new one.
     */
    private fun observeMessageDialogsEvent(behaviour: BaseDialogBehaviour, dialogData: MessageDialogData?) {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }

        if (premiumDialog.isShowing) {
            premiumDialog.dismiss()
        }

        if (expirationDialog != null && expirationDialog?.isShowing == true) {
            expirationDialog?.dismiss()
        }

        if (ratingPopup != null && ratingPopup?.isShowing == true) {
            ratingPopup?.dismiss()
        }

        if (dialogData != null) {
            val activity = contextRef.get()

            // The message may contain HTML, which is rendered to plain text; a null message
            // becomes an empty string first.
            val message = Html.fromHtml(dialogData.message ?: "", Html.FROM_HTML_MODE_LEGACY).toString()

            // Order is negative, neutral, positive. When no positive button is given, an OK button
            // with an empty listener takes its place, so the dialog always has at least one
            // button.
            val buttons = object : ArrayList<DialogButton>() {
                init {
                    val negativeButton = dialogData.negativeButton
                    if (negativeButton != null) {
                        add(
                            DialogButton(
                                negativeButton.text,
                                null,
                                DialogInterface.OnClickListener { _, _ -> negativeButton.action?.onClick() }
                            )
                        )
                    }

                    val neutralButton = dialogData.neutralButton
                    if (neutralButton != null) {
                        add(
                            DialogButton(
                                neutralButton.text,
                                null,
                                DialogInterface.OnClickListener { _, _ -> neutralButton.action?.onClick() }
                            )
                        )
                    }

                    val positiveButton = dialogData.positiveButton
                    if (positiveButton != null) {
                        add(
                            DialogButton(
                                positiveButton.text,
                                null,
                                DialogInterface.OnClickListener { _, _ -> positiveButton.action?.onClick() }
                            )
                        )
                    } else {
                        add(
                            DialogButton(
                                res.getString(R.string.ok),
                                null,
                                DialogInterface.OnClickListener { _, _ -> }
                            )
                        )
                    }
                }
            }
            messageDialog = DialogHelper.showDialog(
                activity, null, false, dialogData.title, message, buttons
            )

            // Only blocking == true locks the dialog against outside touches and cancelling; null
            // or false leave its defaults.
            if (dialogData.blocking == true) {
                messageDialog?.setCanceledOnTouchOutside(false)
                messageDialog?.setCancelable(false)
            }
        }
    }

    /**
     * Sends premium-dialog emissions to observePremiumDialogsEvent and logs stream errors.
     */
    private fun observePremiumDialogs() = (dialogsRepository as DialogController).premiumDialogs.value
        .subscribe(
            { observePremiumDialogsEvent(this, it) },
            { AppLogger.instance.errorWithThrowable(it, "error on observePremiumDialogs()") })

    /**
     * Shows the premium dialog for the given type after closing the others; the !! means a null
     * emission throws here instead of showing anything.
     */
    private fun observePremiumDialogsEvent(behaviour: BaseDialogBehaviour, finalType: PremiumDialogType?) {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }

        if (messageDialog != null && messageDialog?.isShowing == true) {
            messageDialog?.dismiss()
        }

        if (expirationDialog != null && expirationDialog?.isShowing == true) {
            expirationDialog?.dismiss()
        }

        if (ratingPopup != null && ratingPopup?.isShowing == true) {
            ratingPopup?.dismiss()
        }

        behaviour.premiumDialog.feature = finalType!!
        premiumDialog.show()
    }

    /**
     * Sends progress emissions to observeProgressDialogsEvent and logs stream errors.
     */
    private fun observeProgressDialogs() = (dialogsRepository as DialogController).progressDialogs.value
        .subscribe(
            { observeProgressDialogsEvent(this, it) },
            { AppLogger.instance.errorWithThrowable(it, "error on observeProgressDialogs()") })

    /**
     * Every progress event, whether show or hide, first closes the other dialogs.
     */
    private fun observeProgressDialogsEvent(behaviour: BaseDialogBehaviour, progress: ProgressDialogData) {
        if (premiumDialog.isShowing) {
            premiumDialog.dismiss()
        }

        if (messageDialog != null && messageDialog?.isShowing == true) {
            messageDialog?.dismiss()
        }

        if (expirationDialog != null && expirationDialog?.isShowing == true) {
            expirationDialog?.dismiss()
        }

        if (ratingPopup != null && ratingPopup?.isShowing == true) {
            ratingPopup?.dismiss()
        }

        // An event with show false hides the progress dialog instead of showing it.
        if (progress.show) {
            progressDialog.show()
            // The text is applied after show and only when present; with a null text, setMessage
            // is not called.
            progress.text?.let { progressDialog.setMessage(it) }
        } else {
            progressDialog.dismiss()
        }
    }

    /**
     * Sends rating-dialog emissions to observeRatingDialogEvent and logs stream errors.
     */
    private fun observeRatingDialog() = (dialogsRepository as DialogController).ratingDialogs.value
        .subscribe(
            { observeRatingDialogEvent(this, it) },
            { AppLogger.instance.errorWithThrowable(it, "error on observeRatingDialog()") })

    /**
     * Closes the other dialogs, then returns if a rating popup is already on screen, in the same
     * way as the expiration handler.
     */
    private fun observeRatingDialogEvent(behaviour: BaseDialogBehaviour, data: AppRatingDialogData?) {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }

        if (messageDialog != null && messageDialog?.isShowing == true) {
            messageDialog?.dismiss()
        }

        if (premiumDialog.isShowing) {
            premiumDialog.dismiss()
        }

        if (expirationDialog != null && expirationDialog?.isShowing == true) {
            expirationDialog?.dismiss()
        }

        if (ratingPopup != null && ratingPopup?.isShowing == true) {
            return
        }

        // A null payload and a cleared host both end here without a popup.
        if (data != null) {
            val context = contextRef.get() as? Context
            if (context != null) {
                val layoutInflater = LayoutInflater.from(context)
                var view: View? = null

                // Only the Idle rating type inflates a layout; for any other type, view stays null
                // and nothing is shown.
                if (data.ratingType == Idle.INSTANCE) {
                    // Passing a throwaway RelativeLayout as root attaches the layout to it, and
                    // inflate returns that root, which becomes the popup content.
                    view = layoutInflater.inflate(R.layout.custom_share_like,
                        RelativeLayout(context)
                    )

                    val title: TextView? = view?.findViewById(R.id.custom_share_like_title)
                    title?.text = Html.fromHtml(data.title, Html.FROM_HTML_MODE_LEGACY)

                    val message: TextView? = view?.findViewById(R.id.custom_share_like_message)
                    message?.text = Html.fromHtml(data.message, Html.FROM_HTML_MODE_LEGACY)

                    // Cancelled buttons fill the positive slot and Dismissed buttons the negative
                    // one; other types are ignored, and a later button of the same type sets the
                    // same view again.
                    data.buttons?.forEach {
                        val type = it.buttonType
                        if (type is Cancelled) {
                            val positiveButton: Button? = view?.findViewById(R.id.custom_share_like_positive_button)
                            positiveButton?.text = Html.fromHtml(it.text, Html.FROM_HTML_MODE_LEGACY)
                            positiveButton?.setClickAction { clicked -> onRatingPositiveClick(it, clicked) }
                        } else if (type is Dismissed) {
                            val negativeButton: Button? = view?.findViewById(R.id.custom_share_like_negative_button)
                            negativeButton?.text = Html.fromHtml(it.text, Html.FROM_HTML_MODE_LEGACY)
                            negativeButton?.setClickAction { clicked -> onRatingNegativeClick(it, clicked) }
                        }
                    }
                }

                view?.let {
                    // The popup covers the whole window and is focusable; it is kept in
                    // ratingPopup so later events, the button actions and onDestroy can dismiss
                    // it.
                    ratingPopup = PopupWindow(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    ratingPopup?.apply {
                        isFocusable = true
                        animationStyle = R.style.PelnenexAppRatingAnimation
                        showAtLocation(it, 17, 0, 0)
                    }
                }
            }
        }
    }

    /**
     * Reads the expiration deal from the user properties. A missing
     * "premium.expiration.deal.long" does nothing, "0" does nothing, "1" emits a soon-to-expire
     * dialog, "2" emits an expired dialog, and any other value is only logged.
     */
    private fun onUserPermissionChanged() {
        // Reads the user properties map through a cast to UserSession; each return@let below
        // leaves the let block, which also ends the method.
        val permission = (userRepositoryInterface as UserSession).properties.property
        permission?.let {
            val expirationDealLong = it["premium.expiration.deal.long"] ?: return@let
            val expirationDealSoon = it["premium.expiration.deal.soon.threshold.long"]
            when (expirationDealLong) {
                "0" -> return@let
                "1" -> {
                    // A missing threshold shows nothing, and a threshold that is not a number is
                    // dropped silently by the first parse.
                    expirationDealSoon?.let {

                        val expirationDealSoonInt = try { expirationDealSoon.toInt() } catch (except: java.lang.NumberFormatException) {
                            return@let
                        }

                        // Only a threshold of 1 uses the last-day resource; other counts go
                        // through String.format with the count as its argument.
                        var day = if (expirationDealSoonInt == 1) res.getString(R.string.premium_dialog_renew_last_day) else ""

                        val negativeButtonAction = negativeButtonExpirationDialogAction()
                        val positiveButtonAction = positiveButtonExpirationDealAction()
                        val negativeButton = MessageDialogButtonData(res.getString(R.string.cancel), negativeButtonAction, null)
                        val positiveButton = MessageDialogButtonData(res.getString(R.string.premium_dialog_renew_pos_button), positiveButtonAction, null)
                        val title = res.getString(R.string.premium_dialog_renew_title)

                        val daysInt = try {
                            expirationDealSoon.toInt()
                        } catch (e: NumberFormatException) {
                            AppLogger.instance.errorWithThrowable(e, "expirationDealSoon $e.message")
                            return@let
                        }
                        val formattedDays = daysInt.toString()

                        if (daysInt != 1) {
                            day = String.format(day, formattedDays)
                        }
                        // The data is not shown here. It is pushed into the controller's
                        // expiration stream, and observeExpirationDealDialogEvent receives it
                        // through the subscription made in onStart.
                        val data = MessageDialogData(title, day,
                            positiveButton, negativeButton, null, false)

                        (dialogsRepository as DialogController).expirationDealDialogs.value.onNext(data)
                    }
                }

                "2" -> {
                    // The expired case is built entirely from resources; premium_dialog_expired
                    // becomes the body text, and a separate resource gives the title.
                    val title = res.getString(R.string.premium_dialog_expired)
                    val negativeButtonAction = negativeButtonExpirationDialogAction()
                    val positiveButtonAction = positiveButtonExpirationDealAction()
                    val negativeButton = MessageDialogButtonData(res.getString(R.string.premium_dialog_expired_neg_button), negativeButtonAction, null)
                    val positiveButton = MessageDialogButtonData(res.getString(R.string.premium_dialog_expired_pos_button), positiveButtonAction, null)
                    val makeDialogData = MessageDialogData(res.getString(R.string.premium_dialog_expired_title), title, positiveButton, negativeButton, null, false)

                    (dialogsRepository as DialogController).expirationDealDialogs.value.onNext(makeDialogData)
                }

                else -> {
                    // Any value other than 0, 1 or 2 is logged with both stored values and shows
                    // no dialog.
                    AppLogger.instance.error("SHOULD NOT APPEND value saved : [$expirationDealLong], expiration deal soon threshold saved : [$expirationDealSoon]")
                }
            }

        }
    }

    /**
     * EventBus delivers user-property events here while registered, which is between onStart and
     * onStop; the event content itself is not read.
     */
    @Subscribe
    fun onUserPropertiesChanged(event: AnalyticsUserProperties) {
        onUserPermissionChanged()
    }

    /**
     * Reacts to the local permissions-updated broadcast in the same way as to the EventBus event.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "ACTION_USER_PERMISSIONS_UPDATED") {
                onUserPermissionChanged()
            }
        }
    }

    /**
     * Registration goes through the local broadcast manager, so only in-process broadcasts with
     * this action arrive; a cleared host skips registration.
     */
    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction("ACTION_USER_PERMISSIONS_UPDATED")
        contextRef.get()?.let { LocalBroadcastManager.getInstance(it as Context).registerReceiver(broadcastReceiver, filter) }
    }

    private fun unregisterReceiver() {
        contextRef.get()?.let { LocalBroadcastManager.getInstance(it as Context).unregisterReceiver(broadcastReceiver) }
    }

    /**
     * The context must be an Activity, since it is cast before opening the store listing for this
     * package.
     */
    private fun showAppInStore(context: Context) {
        IntentUtils.openPlayStoreListing(context as Activity, context.packageName)
    }

    /**
     * A null link does nothing; otherwise the URL is launched with no extra parameters.
     */
    private fun showOpinionForm(context: Context, link: String?) {
        link?.let {
            AppUtils.launchUrl(context, emptyMap(), it)
        }
    }

    /**
     * Both rating button handlers ignore the clicked view and run the button data's own action, if
     * it has one.
     */
    private fun onRatingPositiveClick(dialogState: MessageDialogButtonData, view: View) {
        dialogState.action?.onClick()
    }

    private fun onRatingNegativeClick(dialogState: MessageDialogButtonData, view: View) {
        dialogState.action?.onClick()
    }

    /**
     * Starts listening in order: EventBus, the local receiver, then the five dialog streams. Each
     * step is paired with an undo in onStop, and EventBus rejects a second register without an
     * unregister in between.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        EventBus.getDefault().register(this)

        registerReceiver()

        compositeDisposable.addAll(
            observeMessageDialogs(),
            observePremiumDialogs(),
            observeProgressDialogs(),
            observeExpirationDealDialog(),
            observeRatingDialog())
    }

    /**
     * Undoes onStart, closes the loading, premium, message and expiration dialogs, and clears the
     * stream subscriptions last.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        EventBus.getDefault().unregister(this)

        unregisterReceiver()

        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }

        if (premiumDialog.isShowing) {
            premiumDialog.dismiss()
        }

        if (messageDialog != null) {
            if (messageDialog!!.isShowing) {
                messageDialog!!.dismiss()
            }
        }

        if (expirationDialog != null) {
            if (expirationDialog!!.isShowing) {
                expirationDialog!!.dismiss()
            }
        }

        compositeDisposable.clear()
    }

    /**
     * The rating popup is not shown again on start, so it stays over a stop and goes with the host.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        ratingPopup?.dismiss()
    }

    /**
     * Runs after every property initializer above, including the two dialogs and
     * broadcastReceiver, and fills the lateinit fields from the app component's providers.
     */
    init {
        // component is needed to prepare injection
        val component = AppUtils.getAppComponent() as FeatureComponent
        BaseDialogBehaviour_MembersInjector.injectRes(this, component.resProvider.get() as ResourceProvider)
        BaseDialogBehaviour_MembersInjector.injectDialogsRepository(this, component.dialogsRepositoryProvider.get() as Sentinel)
        BaseDialogBehaviour_MembersInjector.injectUserRepositoryInterface(this, component.userRepositoryProvider.get() as UserRepository)
        BaseDialogBehaviour_MembersInjector.injectDynamicDataInterface(this, component.dynamicDataProvider.get() as DynamicDataInterface)
        // preferences gets the app-rater preferences provider, not the general preferences
        // provider that handleAppRating uses for settings.preferences.
        BaseDialogBehaviour_MembersInjector.injectPreferences(this, component.appRaterPreferencesProvider.get() as DynamicDataRecord)
    }
}
