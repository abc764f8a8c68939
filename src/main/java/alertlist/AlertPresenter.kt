/*
 * Presenter behind the alert list: it turns AlertInfo records into tagged list items, hides alerts
 * through the repository, keeps a map from list positions to alert ids in step with removals, and
 * reports each erase to the tracker. The init block injects dependencies, registers the view as a
 * shared-preferences listener and starts a category fetch. onDestroyView cancels the coroutine job
 * and unregisters that listener, so it must run when the view goes away. Coroutine work runs on
 * the main dispatcher under a Job that is recreated whenever it has been cancelled, and every full
 * redraw passes the two thresholds read through AlertThresholdSupplier.
 */
package alertlist

import android.content.SharedPreferences
import android.text.TextUtils
import android.view.View
import account.GetBankConnections
import com.pelnenex.domain.connection.Channel
import alert.AlertItem
import alert.TagItem
import alert.TagTypeSource
import app.account.AccountSyncRepository
import ads.AdClickTarget
import alerts.AlertsRepository
import app.categories.TransactionCheckLimiter
import app.categories.CategoriesRepository
import app.dialog.ResourceProvider
import app.helpers.MainApplication
import logging.AppLogger
import app.marker5.TransactionsRepositoryInterface
import app.notification.PopupNotification
import tracking.Tracker2
import app.tracking.data.BaseEncoder
import app.tracking2.TrackingOriginWriter
import app.tracking3.PropertyKeys
import app.text.CommonUtils
import app.ui.DialogHelper
import user.UserRepository
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter
import com.pelnenex.androlinxo.featurebase.ui.notification.list.AlertFragment
import com.pelnenex.data.shared.client.pfm.alert.AlertType
import com.pelnenex.gwt.rpc.client.dto.alerts.AlertInfo
import observers.Observer
import observers.SharedPreferencesStore
import app.alerts.AlertsManager
import app.channel.ChannelResolver
import ads.GetAdType
import basemodels.Tagged
import java.security.SecureRandom
import java.util.Random
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AlertPresenter(view: AccountSettingsScreen) : BasePresenter<AccountSettingsScreen>(view),
    ActivityPresenter,
    CoroutineScope {
    /**
     * Alert records that the removal methods search and shrink; showAlerts renders its own
     * argument, not this list.
     */
    val alerts: ArrayList<AlertInfo> = ArrayList()

    /**
     * Only the value 1 makes showAlerts insert an ad card.
     */
    var mode = 0

    // allows to map group position to alert id.
    val alertPositionsUserData: MutableMap<Int, String> = LinkedHashMap()
    /**
     * Read on first access, after init has injected userRepository; index 0 selects the
     * low-balance threshold, and each use casts it to Number, so a non-numeric value throws.
     */
    private val user by lazy(AlertThresholdSupplier(this, 0))
    /**
     * Index 1 reads the high-balance property, with 0.0 when it is absent.
     */
    private val highBalanceThreshold by lazy(AlertThresholdSupplier(this, 1))

    @Inject
    lateinit var alertsRepositoryInterface: AlertsRepository

    @Inject
    lateinit var dataStore: AccountSyncRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var categoriesRepositoryInterface: CategoriesRepository

    @Inject
    lateinit var getBankConnections: GetBankConnections

    @Inject
    lateinit var featureFlags: PopupNotification

    @Inject
    lateinit var dispatcher: TrackingOriginWriter

    @Inject
    lateinit var sessionRepository: TransactionsRepositoryInterface

    @Inject
    lateinit var accountRepository: TransactionCheckLimiter

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var preferences: Observer

    @Inject
    lateinit var res: ResourceProvider

    @Inject
    lateinit var getUpdateCredentialInfo: ChannelResolver

    @Inject
    lateinit var getAdType: GetAdType

    /**
     * Injection must come first because the following lines use lateinit fields; the casts throw
     * unless preferences is a SharedPreferencesStore and the view implements
     * OnSharedPreferenceChangeListener. No new category fetch starts while one is loading.
     */
    init {
        MainApplication.appComponent().inject(this)
        (preferences as SharedPreferencesStore).registerListener(view as SharedPreferences.OnSharedPreferenceChangeListener)
        if (!categoriesRepositoryInterface.loading) {
            categoriesRepositoryInterface.fetchCategories()
        }
    }

    /**
     * Mutable so it can be replaced after cancellation; coroutineContext reads it on every access,
     * so launches after a reset run under the new job.
     */
    var scope = Job()

    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main


    /**
     * Hides one alert, drops it from the local list, then either shows the empty state or removes
     * the row and shifts later mapped positions down by one.
     */
    fun removeAlert(position: Int, alertId: String) {

        alertsRepositoryInterface.hideAlerts(arrayListOf(alertId))
        val dataItem = alerts.find { it.id == alertId }
        dataItem?.let { alerts.remove(dataItem) }


        // Once the last alert is gone the position map is reset and a single empty-state item is
        // shown.
        if (alerts.isEmpty()) {
            alertPositionsUserData.clear()
            val items = ArrayList<Tagged>()

            if (alerts.isEmpty()) {
                items.add(TagTypeSource(0))
            }

            (view as AlertFragment).showAlerts(
                items,
                (user as Number).toDouble(),
                (highBalanceThreshold as Number).toDouble()
            )
        } else {
            alertPositionsUserData.remove(position)
            val newAlertPositions: MutableMap<Int, String> = LinkedHashMap()
            // Example: map {2:a, 5:b, 7:c}, remove position 5 leaves {2:a, 7:c}; descending
            // iteration gives 7 → 6 and 2 → 2, so the result is {6:c, 2:a}.
            for ((key, value) in alertPositionsUserData.toSortedMap(
                reverseOrder()
            )) {
                if (position < key) {
                    newAlertPositions[key - 1] = value
                } else {
                    newAlertPositions[key] = value
                }
            }
            alertPositionsUserData.clear()
            alertPositionsUserData.putAll(newAlertPositions)
            (view as AlertFragment).removeItem(position)
        }
        trackEraseNotification(R.string.property_value_erase_notification_swipe_type)

    }


    /**
     * Builds the rendered list: ids already in the position map get rank 2, and ChallengeRequired
     * or TokenExpired alerts are inserted at index 0, so several of them end up in reverse input
     * order ahead of the rest.
     */
    fun showAlerts(alerts: ArrayList<AlertInfo>) {

        val items: ArrayList<Tagged> = ArrayList<Tagged>()

        if (alerts.isNotEmpty()) {

            var tagItem: TagItem? = null

            for (alertInfo in alerts) {
                val category = categoriesRepositoryInterface.findCategory(alertInfo.categoryId)
                val alertItem = AlertItem(alertInfo, category)
                if (alertPositionsUserData.containsValue(alertItem.id)) {
                    alertItem.rank = 2
                }
                if (alertItem.alertType == AlertType.ChallengeRequired || alertItem.alertType == AlertType.TokenExpired) {
                    items.add(0, alertItem)
                } else {
                    items.add(alertItem)
                }
            }


            if (mode == 1) {
                tagItem = TagItem()


                // pick a random ad card, skipping those that target groups
                val random: Random = SecureRandom()
                // The index is drawn from 0 until pelnenex_ad_number and redrawn while its
                // category is GROUPS. The same index reads the title, message and icon arrays, so
                // each needs at least that many entries.
                var nextAdvertisingTag = random.nextInt(
                    MainApplication.instance.resources.getInteger(R.integer.pelnenex_ad_number)
                )
                while (BaseEncoder.toCategory(nextAdvertisingTag) == AdClickTarget.GROUPS) {
                    nextAdvertisingTag = SecureRandom().nextInt(
                        MainApplication.instance.resources.getInteger(R.integer.pelnenex_ad_number)
                    )
                }

                tagItem.target = BaseEncoder.toCategory(nextAdvertisingTag)
                tagItem.label = BaseEncoder.getStringArrayRes(R.array.pelnenex_ad_card_title)
                    .get(nextAdvertisingTag)
                tagItem.detail = BaseEncoder.getStringArrayRes(R.array.pelnenex_ad_card_message)
                    .get(nextAdvertisingTag)
                val adCardIcons =
                    MainApplication.instance.resources.obtainTypedArray(R.array.pelnenex_ad_card_icon)
                // An index with no icon resource yields -1; the TypedArray is recycled once the id
                // is read.
                tagItem.index = adCardIcons.getResourceId(nextAdvertisingTag, -1)
                adCardIcons.recycle()
            }

            // tagItem is set only in mode 1. Example: with 4 items the card is appended at index
            // 4; with 15 items it goes in at index 10.
            if (tagItem != null && !items.isEmpty()) {
                if (items.size > TAG_ITEM_POSITION) {
                    items.add(TAG_ITEM_POSITION, tagItem)
                } else {
                    items.add(tagItem)
                }
            }
        } else {
            // model for displaying no alerts
            items.add(TagTypeSource(0))
        }
        (view as AlertFragment).showAlerts(
            items,
            (user as Number).toDouble(),
            (highBalanceThreshold as Number).toDouble()
        )
    }


    /**
     * Sends the erase event with the resolved deleteType string under the action-type key; if that
     * string resolves to null, the property map is sent empty.
     */
    fun trackEraseNotification(deleteType: Int) {
        tracker.trackWithOptions(
            R.array.EraseNotifications,
            CommonUtils.copyToBreakMap(HashMap<String, String>().apply {
                res.getString(deleteType)?.let { value ->
                    put(CommonUtils.keyOf(PropertyKeys.actionTypeKey), value)
                }
            })
        )
    }

    /**
     * Finds the connection whose id equals accountId as text and prefers a redirect channel over
     * an embedded one. A channel is used only if its mode is non-null; otherwise it logs and shows
     * error 5.
     */
    fun updateCredentials(accountId: Long, parentView: NotificationsListener) {
        val bankConnectionByID =
            getBankConnections.execute()?.firstOrNull { it.id == accountId.toString() }
        val redirect = bankConnectionByID?.channels?.filterIsInstance<Channel>()?.firstOrNull { it.isRedirect() }
        val embedded = bankConnectionByID?.channels?.filterIsInstance<Channel>()?.firstOrNull { it.isEmbedded() }
        when {
            redirect?.mode != null -> {
                // A coroutine launched under a cancelled Job does not run, so a fresh job is made
                // first.
                if (scope.isCancelled) {
                    scope = Job()
                }
                launch { updateCredentialsRedirect(accountId, redirect, parentView) }
            }
            embedded?.mode != null -> {
                if (scope.isCancelled) {
                    scope = Job()
                }
                launch { updateCredentialsEmbedded(accountId, embedded, parentView) }
            }
            else -> {
                AppLogger.logger.error("error on updateCredentials")
                (view as AlertFragment).showError(5)
            }
        }

    }

    /**
     * With mapped positions, it hides those alerts one by one and removes their rows in descending
     * position order, so the keys still waiting stay valid after each removal. With no mapped
     * positions, it asks for confirmation before dismissing everything.
     */
    fun deleteAllAlerts() {
        if (alertPositionsUserData.isNotEmpty()) {
            // This is the same list object as alerts, not a copy.
            val alertToMatch = alerts
            val iterator: Iterator<Map.Entry<Int, String>> =
                alertPositionsUserData
                    .toSortedMap(reverseOrder())
                    .iterator()

            while (iterator.hasNext()) {
                val (key, value) = iterator.next()
                alertsRepositoryInterface.hideAlerts(arrayListOf(value))

                val dataItem = alertToMatch.find { it.id == value }
                dataItem?.let { alerts.remove(dataItem) }
                (view as AlertFragment).removeItem(key)
            }
            alertPositionsUserData.clear()

            if (alerts.isEmpty()) {
                val items = ArrayList<Tagged>()

                if (alerts.isEmpty()) {
                    items.add(TagTypeSource(0))
                }

                (view as AlertFragment).showAlerts(
                    items,
                    (user as Number).toDouble(),
                    (highBalanceThreshold as Number).toDouble()
                )
            }
            trackEraseNotification(R.string.property_value_erase_notification_some_type)

        } else {

            // The dialog is shown only while the fragment is attached to an activity; confirming
            // runs dismissAllAlerts.
            with(view as AlertFragment) {
                if (activity != null) {
                    DialogHelper.showConfirmation(
                        activity,
                        getString(R.string.alert_deleteAll),
                        getString(R.string.alert_delete_all_message),
                        object :
                            DialogHelper.OnConfirmed {
                            override fun onConfirm() {
                                dismissAllAlerts()
                            }
                        })
                }
            }
        }
    }

    /**
     * Hides every alert id held by the repository, skipping null ids, then clears local state and
     * shows the empty state. The cast throws if the repository is not an AlertsManager.
     */
    fun dismissAllAlerts() {

        val repository = alertsRepositoryInterface as AlertsManager
        repository.hideAlerts(
            ArrayList(
                repository.alerts
                    .mapNotNull { it.id }
            )
        )
        alertPositionsUserData.clear()

        alerts.clear()
        val items = ArrayList<Tagged>()

        if (alerts.isEmpty()) {
            items.add(TagTypeSource(0))
        }

        (view as AlertFragment).showAlerts(
            items,
            (user as Number).toDouble(),
            (highBalanceThreshold as Number).toDouble()
        )
        trackEraseNotification(R.string.property_value_erase_notification_all_type)
    }

    override fun getData() {
        // Restarts a cancelled job so the load can launch after onDestroyView.
        if (scope.isCancelled) {
            scope = Job()
        }
        launch { loadAlerts() }
    }


    /**
     * Shows the card with the formatted unverified email when one is present and hides it when the
     * email is null or empty; it does nothing if there is no profile.
     */
    fun showVerifyEmail() {
        if (userRepository.userProfile != null) {
            val email: String? = userRepository.userProfile?.unverifiedEmail
            val view: AlertFragment = view as AlertFragment

            if (!TextUtils.isEmpty(email)) {
                val text = String.format(
                    view.getString(R.string.alert_verify_your_email), email
                )

                view.binding.subtitle.text = text

                view.binding.cardContainer.visibility = View.VISIBLE
            } else {
                view.binding.cardContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Cancelling the job cancels any running launches; the unregister call pairs with the
     * registration in init.
     */
    fun onDestroyView() {
        if (!scope.isCancelled) scope.cancel()
        (preferences as SharedPreferencesStore).unregisterListener(view as SharedPreferences.OnSharedPreferenceChangeListener)
    }

    companion object {
        /**
         * List index at which showAlerts inserts the ad card when enough items exist.
         */
        private const val TAG_ITEM_POSITION = 10
    }
}
