/*
 * Runs the premium subscription screen. onCreate wires three activity-scoped view models (header,
 * footer and offers) to observers and to a stream of user-property updates. refreshContent builds
 * a header model from the current deal and a footer model with an info link and an image sized for
 * the screen density. It then marks the offer view model as validating and loading. onDealUpdated,
 * which overrides a base-activity method, re-runs refreshContent. The offer view model receives
 * EventBus events only between onResume and onPause, and purchase outcomes end in one modal dialog
 * built by showDialog.
 */
package com.pelnenex.androlinxo.featurebase.ui.commercial.inapp

import android.app.AlertDialog
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.braze.BrazeUserSync
import app.purchase.ServiceParam
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity
import com.pelnenex.data.shared.client.subscriptions.BillingCycle
import com.pelnenex.androlinxo.featurebase.AppContext
import app.text.CommonUtils
import app.tracking3.TrackingParams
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
import app.tracking.EventCategory
import tracking.Tracker2
import app.tracking.TrackingEvent
import app.tracking2.TrackingOriginReader
import app.user.settings.UserSession
import app.flags.UserRepositoryHolder
import app.injection.InjectingViewModelFactory

class InAppActivity : BaseSlidingPanelActivity() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Holds the user-properties subscription made in onCreate; onDestroy disposes it so the stream
     * stops delivering to a destroyed activity.
     */
    val disposables: DisposableBag = DisposableBag()

    lateinit var binding: LargeButtonListBinding


    lateinit var observeUserProperties: UserRepositoryHolder


    lateinit var headerViewModel: InjectableViewModel

    lateinit var footerViewModel: DynamicDataViewModel

    lateinit var offerViewModel: SubscriptionViewModel


    lateinit var tracker: Tracker2

    lateinit var getTrackingOrigin: TrackingOriginReader

    lateinit var bridge: BrazeUserSync

    /**
     * Doubles as a guard: while it is non-null, showDialog does nothing. This keeps a second
     * outcome from stacking another dialog on top.
     */
    var dialog: AlertDialog? = null

    val observer = InAppOfferClickListener(this, 0)


    /**
     * When list is null, a single button is built from label with InAppOfferClickListener(this,
     * 1), so label only matters in that case. A non-null list is passed through as given and label
     * is ignored.
     */
    fun showDialog(title: String?, message: String?, label: String?, list: List<DialogButton>?) {
        if (dialog == null) {
            dialog = DialogHelper.showDialog(this, null, false, title, message, list ?: listOf(DialogButton(label, null, InAppOfferClickListener(this, 1))))
        }

    }

    /**
     * On success the close button goes in an explicit list, so the empty label passed to
     * showDialog is never used. Failure is handled entirely by showError.
     */
    fun showSubmitResult(isSucceed: Boolean) {
        if (isSucceed) {
            val title = getString(R.string.inapp_activity_success_title)
            val message = getString(R.string.inapp_activity_success_message)

            val button3 = DialogButton(getString(R.string.inapp_activity_error_close_button), null, InAppOfferClickListener(this, 3))
            val list = BreakItemListAlt()
            list?.add(button3)
            showDialog(title, message, "", list)
        } else {
            showError()
        }
    }

    /**
     * The tracking call runs only when the offer view model holds a billing error. The dialog is
     * shown either way.
     */
    fun showError() {
        val billingError = offerViewModel.billingError.value
        if (billingError != null) {
            val params = TrackingParams()
            params.setSubscriptionInfo(billingError.offerType, false, billingError.isPremium)
            tracker.trackWithOptions(R.array.SubmitSubscription, params.snapshot())
        }

        // Passing a null list makes showDialog build the single close button from label.
        showDialog(
            title = getString(R.string.inapp_activity_error_title),
            message = getString(R.string.inapp_activity_error_message),
            label = getString(R.string.inapp_activity_error_close_button),
            list = null
        )
    }

    /**
     * Rebuilds all three view-model states in order: the header's liveEvents, then the footer's
     * dataLiveData, then the offer flags. Observers registered in onCreate react to each
     * assignment.
     */
    fun refreshContent() {
        with(headerViewModel) {
            // The first matching branch wins. A deal with both an endTime and isRecurring set gets
            // the PinConfirmAction state, and a NoCycle deal is checked before isRecurring. No
            // deal at all gives PinRetryAction.
            val model = when (val deal = (userRepository as UserSession).deal) {
                null -> {
                    DealHeaderModel(state = PinRetryAction.INSTANCE)
                }

                else -> {
                    when {
                        deal.endTime != null -> {
                            // Formats the date as a day number, the full French month name and a
                            // four-digit year, whatever the device locale is. A null endTime
                            // cannot reach here, so the empty-string fallback does not apply in
                            // this branch.
                            val formatter = java.text.SimpleDateFormat(/* pattern = */ "d MMMM yyyy", /* locale = */ Locale.FRENCH)
                            DealHeaderModel(
                                state = PinConfirmAction.INSTANCE,
                                dealEndTime = deal.endTime?.let { formatter.format(it) } ?: ""
                            )
                        }

                        deal.billingCycle == BillingCycle.NoCycle -> DealHeaderModel(state = PinDeleteAction.INSTANCE)
                        deal.isRecurring -> {
                            val formatter = java.text.SimpleDateFormat(/* pattern = */ "d MMMM yyyy", /* locale = */ Locale.FRENCH)
                            DealHeaderModel(
                                state = PinKeyAction.INSTANCE,
                                dealCyclePrice = FinancialValue().lazyRoundedValue.value.format(deal.cyclePrice),
                                dealNextPaymentDate = deal.nextPaymentDate?.let { formatter.format(it) } ?: ""
                            )
                        }

                        else -> DealHeaderModel(state = PinResetAction.INSTANCE)
                    }
                }
            }
            liveEvents.value = model
        }

        with(footerViewModel) {
            val info = dynamicData.getSubscriptionsMoreInfo()
            val dm = AppContext.getContext().resources.displayMetrics
            // The image stays null when there are no subscriptions, or when the dynamic data or
            // its features are null.
            val image = if (dynamicData.hasSubscriptions()) {
                dynamicData.getDynamicData()?.subscriptions?.features?.let {
                    // Thresholds are strict. A density of 2.0 picks image_2x. A density of exactly
                    // 1.5 fails the first test and picks image_15x. A density of 1.0 falls through
                    // to image_1x.
                    when {
                        dm.density > 1.5f -> it.imagesUrl.image_2x
                        dm.density > 1.0f -> it.imagesUrl.image_15x
                        else -> it.imagesUrl.image_1x
                    }
                }
            } else {
                null
            }
            dataLiveData.value = InAppDynamicDataModel().apply {
                moreInfoUrl = info
                featureImageUrl = image
            }
        }

        // These are set only after the header and footer models are published.
        offerViewModel.apply {
            validationStarted.value = true
            loadingState.value = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs first. tracker and observeUserProperties are read later in this method and are
        // never assigned in this class.
        FragmentInjector.inject(this)
        binding = LargeButtonListBinding.inflate(layoutInflater)
        // The binding must be inflated before this call because the base onCreate takes its root
        // view.
        super.onCreate(binding.root, savedInstanceState)

        // ViewModelProvider scopes each view model to this activity, so the same instance comes
        // back after a configuration change. Each observe(this, …) call is tied to the activity
        // lifecycle and stops delivering once the activity is destroyed.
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
        // Each offer LiveData gets its own InAppActivityObserver, told apart by the integer passed
        // with this.
        offerViewModel.statusMessages.observe(this, FunctionObserver(4, InAppActivityObserver(this, 18)))
        offerViewModel.loadingState.observe(this, FunctionObserver(4, InAppActivityObserver(this, 1)))
        offerViewModel.inAppConnection.observe(this, FunctionObserver(4, InAppActivityObserver(this, 17)))
        offerViewModel.purchases.observe(this, FunctionObserver(4, InAppActivityObserver(this, 2)))
        offerViewModel.dealState.observe(this, FunctionObserver(4, InAppActivityObserver(this, 6)))
        offerViewModel.offers.observe(this, FunctionObserver(4, InAppActivityObserver(this, 7)))
        offerViewModel.skuDetails.observe(this, FunctionObserver(4, InAppActivityObserver(this, 8)))
        offerViewModel.billingEvents.observe(this, FunctionObserver(4, InAppActivityObserver(this, 4)))
        offerViewModel.billingTitle.observe(this, FunctionObserver(4, InAppActivityObserver(this, 13)))
        offerViewModel.billingFlow.observe(this, FunctionObserver(4, InAppActivityObserver(this, 14)))
        offerViewModel.billingError.observe(this, FunctionObserver(4, InAppActivityObserver(this, 15)))
        offerViewModel.purchaseValidated.observe(this, FunctionObserver(4, InAppActivityObserver(this, 10)))
        offerViewModel.validation.observe(this, FunctionObserver(4, InAppActivityObserver(this, 11)))
        offerViewModel.consumption.observe(this, FunctionObserver(4, InAppActivityObserver(this, 3)))
        offerViewModel.activationSucceeded.observe(this, FunctionObserver(4, InAppActivityObserver(this, 19)))
        offerViewModel.activation.observe(this, FunctionObserver(4, InAppActivityObserver(this, 20)))
        offerViewModel.updateState.observe(this, FunctionObserver(4, InAppActivityObserver(this, 9)))

        // Updates are delivered on the main thread, because observeOn switches them there. Errors
        // reach an empty handler, so a failing stream just stops.
        disposables.add(
            (observeUserProperties.userRepositoryInterface as UserSession).properties.updates
                .observeOn(SchedulerProvider.mainThread())
                .subscribeOn(TypeHolder.THROWS_TOKEN)
                .subscribe(
                    { InAppActivityObserver(this, 0).invoke(it) },
                    { }
                )
        )

        // Set after every observer above is registered, so any reaction to it in the view model
        // finds the activity already listening.
        offerViewModel.serviceParam.value = ServiceParam(this)
        // Logged once per creation. The onResume tracking below runs on every resume.
        tracker.logBrazeEvent(R.string.view_premium)
    }

    override fun onDealUpdated() {
        refreshContent()
    }

    override fun onDestroy() {
        // Disposed before the base teardown, so no further property update reaches this activity
        // while it is being destroyed.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onPause() {
        // Pairs with the register call in onResume. Registering an already-registered subscriber
        // makes EventBus throw, so each resume needs a matching unregister.
        EventBus.getDefault().unregister(offerViewModel)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The toolbar title is reapplied on every resume.
        initToolBar(getString(R.string.inapp_activity_title), null, false)

        // Only the WEALTH and CHECK_OFF origins add an origin property to the event. Any other
        // value, null included, tracks the same event with no properties.
        when (getTrackingOrigin.read(TrackingEvent.VIEW_PREMIUM)) {
            EventCategory.WEALTH -> {
                val origin = getString(R.string.premium_page_tracking_wealth)
                val properties = HashMap<String, Any?>()
                properties[CommonUtils.keyOf(PropertyKeys.originKey)] = origin
                tracker.trackWithOptions(R.array.PremiumScreenDisplayed, properties)
            }

            EventCategory.CHECK_OFF -> {
                val origin = getString(R.string.premium_page_tracking_check_off)
                val properties = HashMap<String, Any?>()
                properties[CommonUtils.keyOf(PropertyKeys.originKey)] = origin
                tracker.trackWithOptions(R.array.PremiumScreenDisplayed, properties)
            }

            else -> {
                tracker.track(R.array.PremiumScreenDisplayed)
            }
        }

        // Registers after the tracking call, so the offer view model receives events only while
        // the screen is resumed.
        EventBus.getDefault().register(offerViewModel)
        (observeUserProperties.userRepositoryInterface as UserSession).properties.setFlag(false)
    }
}
