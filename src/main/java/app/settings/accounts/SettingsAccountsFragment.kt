/*
 * Shows the settings list for one bank connection and reacts to taps on its account and action
 * cards. onCreateView inflates the binding, then onViewCreated builds a fragment-scoped
 * ConnectionSettingsViewModel from the "extraConnectionId" argument, gets the activity-shared
 * AccountSettingsViewModel, attaches the adapter and two observers, and triggers the first
 * refresh. Between onResume and onPause the view model is registered on the default EventBus and
 * subscribed to connection state changes, and each change refreshes it. Action card taps are
 * tracked first and then passed to one of the two view models or to the help center.
 */
package app.settings.accounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import additionalinfo.model.ActionCardDetails
import additionalinfo.model.ActionCardDetails.CloseAction
import additionalinfo.model.ConnectionAction
import additionalinfo.model.ExtendedAction
import additionalinfo.model.RefreshAction
import connection.TrackingInfo
import app.braze.LoginNavigator
import zendesk.support.guide.HelpCenterActivity
import app.binding.RecyclerBinding3
import app.braze.Navigator
import app.connectionsettings.ConnectionSettingsAdapter
import app.daterange2.ViewClickHandler
import app.fragment.KeyedFragment
import app.injection.InjectingViewModelFactory
import app.tracking.EventCategory
import tracking.Tracker2
import app.tracking.TrackingEvent
import app.tracking3.TrackingParams
import account.SyncStatusChecker
import addaccount.AddAccountParams
import addaccount.AddAccountParams2
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayoutInterface
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

@SuppressWarnings("TooManyFunctions")
class SettingsAccountsFragment :
    KeyedFragment(),
    ActionCardsLayoutInterface {
    // Binding
    var binding: RecyclerBinding3? = null

    // ViewModels
    lateinit var activityViewModel: AccountSettingsViewModel
    /**
     * Assigned in onViewCreated, which runs before onResume and onPause, so both lifecycle
     * callbacks can use it.
     */
    lateinit var viewModel: ConnectionSettingsViewModel

    @Inject
    lateinit var loginProcessNavigatorInterface: Navigator

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var hasBankConnectionRunning: SyncStatusChecker


    @SuppressWarnings("LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a field so onViewCreated can reach the recycler view;
        // onDestroyView clears it.
        val bindingView = RecyclerBinding3.inflate(inflater, container, false)
        binding = bindingView

        return bindingView.root
    }

    override fun onDestroyView() {
        // Clearing the fragment's store drops the current ConnectionSettingsViewModel, so a
        // recreated view gets a new instance from the provider in onViewCreated.
        viewModelStore.clear()
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Undoes the two registrations from onResume, using the same uuid, so no events or state
        // updates reach the view model while the fragment is paused.
        EventBus.getDefault().unregister(viewModel)
        viewModel.unsubscribeBankConnectionState(viewModel.uuid)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(viewModel)
        // Each state notification calls refresh(), which reloads the connection data that
        // connectionLiveData delivers to the second observer.
        viewModel.subscribeBankConnectionState(viewModel.uuid, { viewModel.refresh() })
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Null when the argument is missing; the value is passed to the view model unchanged.
        val connectionId = arguments?.getString("extraConnectionId")

        viewModel = ViewModelProvider(this, InjectingViewModelFactory())[ConnectionSettingsViewModel::class.java]
        viewModel.bankConnectionId = connectionId

        // The activity view model is shared with the hosting activity
        activity?.let {
            // Scoped to the activity, so this fragment and its host share one instance and its
            // events.
            activityViewModel = ViewModelProvider(it)[AccountSettingsViewModel::class.java]
        }

        // Relies on onCreateView having set the binding.
        binding!!.rvConnectionSettings.layoutManager = LinearLayoutManager(context)
        binding!!.rvConnectionSettings.adapter =
            ConnectionSettingsAdapter(ViewClickHandler(this, 2), this)

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again on the next onViewCreated.
        activityViewModel.events.observe(viewLifecycleOwner, ConnectionSettingsObserver(this, 0))
        viewModel.connectionLiveData.observe(viewLifecycleOwner, ConnectionSettingsObserver(this, 1))

        // Values are passed into the viewmodel after the view is created
        viewModel.refresh()

        // Tracking this view
        viewModel.tracker.track(R.array.ViewAccountSettings)
    }

    override fun onAddAccountClicked(addAccountParams: AddAccountParams) {
        // The cast throws ClassCastException if any other AddAccountParams type is passed.
        val params = addAccountParams as AddAccountParams2
        val channelDefinitionId: String? = params.channelDefinitionId

        // Without a channel definition id the tap does nothing, and no tracking origin is saved.
        if (channelDefinitionId != null) {
            // Both origins are stored before navigation so the login flow's events are attributed
            // to adding an account.
            viewModel.saveTrackingOrigin(TrackingEvent.ADD_BANK, EventCategory.ADD_ACCOUNT)
            viewModel.saveTrackingOrigin(TrackingEvent.SUBMIT_CONSENT, EventCategory.ADD_ACCOUNT)

            (loginProcessNavigatorInterface as LoginNavigator).navigateToLoginProcess(
                requireActivity(),
                params.providerId,
                channelDefinitionId,
                params.channelMode,
                hasBankConnectionRunning
            )
        }
    }

    /**
     * Always returns null.
     */
    override fun onAddAccountClosed(addAccountParams: AddAccountParams): Int? {
        return null
    }

    override fun onAddConnectionClicked() {}
    override fun onAdditionalInformationClicked(additionalInformationAction: ActionCardDetails) {
        // Every handled branch records the card's tracking info before acting; any other card type
        // is ignored.
        when (additionalInformationAction) {
            is ExtendedAction -> {
                // Track the action clicked
                trackInformationEvent(additionalInformationAction.trackingInfo)
                activityViewModel.performAdditionalAction(
                    additionalInformationAction.channelMode
                )
            }

            is ConnectionAction -> {
                // Track the action clicked
                trackInformationEvent(additionalInformationAction.trackingInfo)
                activityViewModel.performUpdateCredentialAction(
                    additionalInformationAction.channelMode
                )
            }

            is CloseAction -> {
                // Track the action when clicked
                trackInformationEvent(additionalInformationAction.trackingInfo)
                // The local copy lets the null check smart-cast, so the help center opens only
                // while the fragment is attached.
                val activity = activity
                if (activity != null) {
                    HelpCenterActivity.builder().apply {
                        withCategoriesCollapsed(false)
                        withContactUsButtonVisible(true)
                        withShowConversationsMenuButton(true)
                    }.show(activity)
                }
            }

            is RefreshAction -> {
                // Track the action clicked
                trackInformationEvent(additionalInformationAction.trackingInfo)
                // Starts a synchronisation through the fragment's own view model rather than the
                // activity-shared one.
                viewModel.launchSynchronize()
            }
            else -> {}
        }
    }

    /**
     * Builds its parameters from the ADDITIONAL_INFORMATION category plus the card's label,
     * provider and source, then passes a snapshot of them to the injected tracker.
     */
    private fun trackInformationEvent(
        trackingInfo: TrackingInfo
    ) {
        val trackingParams = TrackingParams()
        trackingParams.setTrackingContext(
            EventCategory.ADDITIONAL_INFORMATION,
            trackingInfo.label,
            trackingInfo.provider,
            trackingInfo.source
        )
        tracker.trackWithOptions(R.array.AdditionalInformation, trackingParams.snapshot())
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
