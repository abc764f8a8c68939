package com.pelnenex.androlinxo.featurebase.ui.commercial.inapp

import android.app.AlertDialog
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.braze.BrazeUserSync
import app.purchase.ServiceParam
import app.additionalinfo2.DialogItemsCallback
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity
import com.pelnenex.data.shared.client.subscriptions.BillingCycle
import common.AppContextProvider
import common.EnumKeys
import app.drarotia.FunctionConsumer
import app.binding.LargeButtonListBinding
import app.deals.model.DealHeaderModel
import app.deals.model.PinConfirmAction
import app.deals.model.PinDeleteAction
import app.deals.model.PinKeyAction
import app.deals.model.PinResetAction
import app.deals.model.PinRetryAction
import app.ui.DialogButton
import app.ui.DialogHelper
import disposables.DisposableBag
import app.dynamicdata.DynamicDataViewModel
import app.dynamicdata2.InAppDynamicDataModel
import app.accounts.detail3.SwitchFunction1
import app.viewmodel.injection.InjectableViewModel
import app.inapp.observers.BreakItemListAlt
import app.inapp.observers.InAppActivityObserver
import app.inapp.observers.InAppOfferClickListener
import app.account4.FragmentInjector
import util.TypeHolder
import java.util.Locale
import app.dialog.FinancialValue
import app.transition.FunctionObserver
import app.billing.SubscriptionViewModel
import org.greenrobot.eventbus.EventBus
import schedulers.SchedulerProvider
import app.tracking3.PropertyKeys
import app.tracking3.TrackerManager
import trackers.TrackingParamsBuilder
import app.tracking.EventCategory
import tracking.Tracker2
import app.tracking.TrackingEvent
import app.tracking2.TrackingOriginReader
import trackingparams.TrackingParamsFactory
import app.user.settings.UserSession
import app.flags.UserRepositoryHolder
import app.injection.InjectingViewModelFactory

class InAppActivity : BaseSlidingPanelActivity() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    val disposables: DisposableBag = DisposableBag()

    lateinit var binding: LargeButtonListBinding


    lateinit var observeUserProperties: UserRepositoryHolder


    lateinit var headerViewModel: InjectableViewModel

    lateinit var footerViewModel: DynamicDataViewModel

    lateinit var offerViewModel: SubscriptionViewModel


    lateinit var tracker: Tracker2

    lateinit var getTrackingOrigin: TrackingOriginReader

    lateinit var bridge: BrazeUserSync

    var dialog: AlertDialog? = null

    val observer = InAppOfferClickListener(this, 0)


    /**
     * Only the first call builds a dialog. The field is never cleared here, so later calls are
     * ignored while it holds a value. The label is used only when list is null, to build the
     * default single-action callback.
     */
    fun showDialog(title: String?, message: String?, label: String?, list: ArrayList<DialogButton?>?) {
        if (dialog == null) {
            dialog = DialogHelper.create(this, null, false, title, message, list ?: DialogItemsCallback(label, this))
        }

    }

    /**
     * On success the explicit button list is passed, so the empty label is never used.
     */
    fun showSubmitResult(isSucceed: Boolean) {
        if (isSucceed) {
            val title = getString(R.string.inapp_activity_success_title)
            val message = getString(R.string.inapp_activity_success_message)

            val button3 = DialogButton(getString(R.string.inapp_activity_error_close_button), null, InAppOfferClickListener(this, 3))
            val list: ArrayList<DialogButton?>? = BreakItemListAlt()
            list?.add(button3)
            showDialog(title, message, "", list)
        } else {
            showError()
        }
    }

    /**
     * The submit failure is tracked only when the view model holds a billing error. The error
     * dialog is requested either way.
     */
    fun showError() {
        val billingError = offerViewModel.billingError.value
        if (billingError != null) {
            val params = TrackingParamsBuilder()
            params.addOfferProperties(billingError.offerType, false, billingError.isPremium)
            (tracker as TrackerManager).trackEvent(R.array.SubmitSubscription, params.build())
        }

        showDialog(
            title = getString(R.string.inapp_activity_error_title),
            message = getString(R.string.inapp_activity_error_message),
            label = getString(R.string.inapp_activity_error_close_button),
            list = null
        )
    }

    /**
     * Builds the header, footer and offer state from current repository data. It runs again on
     * every deal update.
     */
    fun refreshContent() {
        with(headerViewModel) {
            val model = when (val deal = (userRepository as UserSession).deal) {
                null -> {
                    DealHeaderModel(action = PinRetryAction)
                }

                else -> {
                    // Branch order matters: a deal with an end time shows the confirm state even
                    // if it is also recurring or has no cycle.
                    when {
                        deal.endTime != null -> {
                            // Formats as an unpadded day, the full French month name and a
                            // four-digit year. A missing end time yields an empty title.
                            val formatter = java.text.SimpleDateFormat(/* pattern = */ "d MMMM yyyy", /* locale = */ Locale.FRENCH)
                            DealHeaderModel(
                                action = PinConfirmAction,
                                title = deal.endTime?.let { formatter.format(it) } ?: ""
                            )
                        }

                        deal.billingCycle == BillingCycle.NoCycle -> DealHeaderModel(action = PinDeleteAction)
                        deal.isRecurring -> {
                            // A missing next payment date yields an empty string rather than a
                            // null field.
                            val formatter = java.text.SimpleDateFormat(/* pattern = */ "d MMMM yyyy", /* locale = */ Locale.FRENCH)
                            DealHeaderModel(
                                action = PinKeyAction,
                                initName = "",
                                cyclePrice = FinancialValue().currencyFormat.format(deal.cyclePrice),
                                nextBillingCycle = deal.nextPaymentDate?.let { formatter.format(it) } ?: ""
                            )
                        }

                        else -> DealHeaderModel(action = PinResetAction)
                    }
                }
            }
            liveEvents.value = model
        }

        with(footerViewModel) {
            val info = dynamicDataRepository.subscriptionsMoreInfo
            val dm = AppContextProvider.getContext().resources.displayMetrics
            // The image is null when there are no subscriptions or no features block.
            val image = if (dynamicDataRepository.hasSubscriptions()) {
                dynamicDataRepository.dynamicData?.subscriptions?.features?.let {
                    when {
                        // Thresholds are strict. Density 2.0 picks image_2x, 1.5 picks image_15x,
                        // and 1.0 or lower picks image_1x.
                        dm.density > 1.5f -> it.imagesUrl.image_2x
                        dm.density > 1.0f -> it.imagesUrl.image_15x
                        else -> it.imagesUrl.image_1x
                    }
                }
            } else {
                null
            }
            dataLiveData.value = InAppDynamicDataModel().apply {
                subscriptionsMoreInfo = info
                featureImageUrl = image
            }
        }

        // Marks validation and loading as started after the header and footer have been pushed.
        offerViewModel.apply {
            validationStarted.value = true
            loadingState.value = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before anything else so the lateinit dependencies used below are set.
        FragmentInjector.inject(this)
        binding = LargeButtonListBinding.inflate(layoutInflater)
        // The binding must exist before super.onCreate, which receives its root view.
        super.onCreate(binding.root, savedInstanceState)

        // Providers are scoped to this activity, so the same view model instances are returned
        // after a configuration change.
        headerViewModel = ViewModelProvider(this, InjectingViewModelFactory())[InjectableViewModel::class.java]
        headerViewModel.liveEvents.observe(
            this,
            FunctionObserver(4, InAppActivityObserver(this, 5))
        )

        footerViewModel = ViewModelProvider(this, InjectingViewModelFactory())[DynamicDataViewModel::class.java]
        footerViewModel.dataLiveData.observe(
            this,
            FunctionObserver(4, InAppActivityObserver(this, 12))
        )

        offerViewModel = ViewModelProvider(this, InjectingViewModelFactory())[SubscriptionViewModel::class.java]
        // Every observer is bound to this activity's lifecycle and only receives values while it
        // is at least started.
        offerViewModel.statusMessages.observe(this, FunctionObserver(4, InAppActivityObserver(this, 18)))
        offerViewModel.validationStarted.observe(this, FunctionObserver(4, InAppActivityObserver(this, 1)))
        offerViewModel.dealError.observe(this, FunctionObserver(4, InAppActivityObserver(this, 16)))
        offerViewModel.offersTitle.observe(this, FunctionObserver(4, InAppActivityObserver(this, 17)))
        offerViewModel.purchaseTitle.observe(this, FunctionObserver(4, InAppActivityObserver(this, 2)))
        offerViewModel.dealState.observe(this, FunctionObserver(4, InAppActivityObserver(this, 6)))
        offerViewModel.offerType.observe(this, FunctionObserver(4, InAppActivityObserver(this, 7)))
        offerViewModel.paymentTitle.observe(this, FunctionObserver(4, InAppActivityObserver(this, 8)))
        offerViewModel.billingEvents.observe(this, FunctionObserver(4, InAppActivityObserver(this, 4)))
        offerViewModel.billingTitle.observe(this, FunctionObserver(4, InAppActivityObserver(this, 13)))
        offerViewModel.authTitle.observe(this, FunctionObserver(4, InAppActivityObserver(this, 14)))
        offerViewModel.billingError.observe(this, FunctionObserver(4, InAppActivityObserver(this, 15)))
        offerViewModel.authError.observe(this, FunctionObserver(4, InAppActivityObserver(this, 10)))
        offerViewModel.validationTitle.observe(this, FunctionObserver(4, InAppActivityObserver(this, 11)))
        offerViewModel.validationTitle2.observe(this, FunctionObserver(4, InAppActivityObserver(this, 3)))
        offerViewModel.restoreState.observe(this, FunctionObserver(4, InAppActivityObserver(this, 19)))
        offerViewModel.restoreTitle.observe(this, FunctionObserver(4, InAppActivityObserver(this, 20)))
        offerViewModel.updateState.observe(this, FunctionObserver(4, InAppActivityObserver(this, 9)))

        // User properties load on TypeHolder.typeThree and results are delivered on the main
        // thread. The subscription is released in onDestroy.
        disposables.add(
            (observeUserProperties.repository as UserSession).userStore.userProperties
                .observeOn(SchedulerProvider.mainThread())
                .subscribeOn(TypeHolder.typeThree)
                .subscribe(
                    FunctionConsumer(8, InAppActivityObserver(this, 0)),
                    FunctionConsumer(9, SwitchFunction1(3))
                )
        )

        offerViewModel.offersResult.value = ServiceParam(this)
        (tracker as TrackerManager).trackScreen(R.string.view_premium)
    }

    override fun onDealUpdated() {
        refreshContent()
    }

    /**
     * Disposal comes first so no user-property result reaches the activity during teardown.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Must mirror the register call at the end of onResume.
     */
    override fun onPause() {
        EventBus.getDefault().unregister(offerViewModel)
        super.onPause()
    }

    /**
     * Registering here and unregistering in onPause keeps offerViewModel on the default EventBus
     * only while the screen is in the foreground. EventBus rejects a second register of the same
     * subscriber, so the two calls must stay paired.
     */
    override fun onResume() {
        super.onResume()
        initToolBar(getString(R.string.inapp_activity_title), null, false)

        // Only the WEALTH and CHECK_OFF origins add an origin property. Every other category sends
        // the bare screen event.
        when (getTrackingOrigin.invoke(TrackingEvent.VIEW_PREMIUM)) {
            EventCategory.WEALTH -> {
                val origin = getString(R.string.premium_page_tracking_wealth)
                val properties = HashMap<String, String>()
                properties[EnumKeys.toKey(PropertyKeys.ORIGIN)] = origin
                (tracker as TrackerManager).trackEvent(
                    R.array.PremiumScreenDisplayed,
                    TrackingParamsFactory.fromMap(properties)
                )
            }

            EventCategory.CHECK_OFF -> {
                val origin = getString(R.string.premium_page_tracking_check_off)
                val properties = HashMap<String, String>()
                properties[EnumKeys.toKey(PropertyKeys.ORIGIN)] = origin
                (tracker as TrackerManager).trackEvent(
                    R.array.PremiumScreenDisplayed,
                    TrackingParamsFactory.fromMap(properties)
                )
            }

            else -> {
                (tracker as TrackerManager).trackSimpleEvent(R.array.PremiumScreenDisplayed)
            }
        }

        // Forces a user-properties refresh on each resume. Results arrive through the subscription
        // set up in onCreate.
        EventBus.getDefault().register(offerViewModel)
        (offerViewModel.requestUserProperties.repository as UserSession).userStore.refreshUserProperties(true)
    }
}
