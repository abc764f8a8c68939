/*
 * Lists the connections that can be reused for the source chosen earlier in the login process,
 * plus an add-new item, and moves on to the next step once one is picked. In onViewCreated it
 * reads the activity-scoped LoginProcessViewModel and finds the mode of the chosen source's
 * channel. It asks the task router for matching channels and posts the resulting items into
 * viewModel.lock, which the list observes. A click reaches onChannelSelected through
 * ChipSelectListener; that method stores the choice in the shared login model and navigates
 * according to the channel mode.
 */
package app.dashboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accounts.detail2.ActionDispatcher
import app.backpress.LoginProcessNavigator
import app.bank.nav.FragmentStepActions
import app.bank.nav.LoginProcessViewModel
import app.binding.IncludedListBinding
import app.binding.MessageTitleBinding
import app.build.Marker
import app.connections.AddNewConnectionItem
import app.connections.ConnectionAdapter
import app.connections.ConnectionItem
import app.connections.ListItem
import app.fragment.KeyedFragment
import app.injection.InjectingViewModelFactory
import app.transition.FunctionObserver
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.teltatix.LoginProcessTeltaTixKey
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.addbankidredirect.LoginProcessTeltaTixRedirectKey
import androidx.viewbinding.ViewBindings

class AttachToConnectionFragment : KeyedFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the non-null assertions in
     * onViewCreated depend on this.
     */
    var binding: IncludedListBinding? = null
    private lateinit var viewModel: DashboardViewModel
    private var loginModel: LoginProcessViewModel? = null
    private lateinit var fragmentStepActions: FragmentStepActions
    /**
     * Never set here, so it must be assigned before onViewCreated, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var buildConfigInterface: Marker

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException unless the host implements FragmentStepActions; header setup
        // and navigation later rely on this reference.
        fragmentStepActions = context as FragmentStepActions
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.loginprocess_attach_to_connection_fragment, container, false)
        // Id of the view currently looked up; reported when it is missing
        var id = R.id.header
        // id is updated before each lookup so that the exception below names the view that was
        // actually missing.
        val headerRoot = ViewBindings.findChildViewById<View>(view, id)
        if (headerRoot != null) {
            val headerView = MessageTitleBinding.bind(headerRoot)
            id = R.id.rvConnections
            val listView = ViewBindings.findChildViewById(view, id) as RecyclerView?
            if (listView != null) {
                val binding = IncludedListBinding(view as LinearLayout, headerView, listView)
                this.binding = binding
                return binding.getRoot()
            }
        }
        // Reached when either lookup returns null; if the header exists but rvConnections does
        // not, the message names rvConnections.
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id)))
    }

    override fun onDestroyView() {
        // Clearing the store drops the DashboardViewModel, so a rebuilt view gets a fresh one in
        // onViewCreated.
        viewModelStore.clear()
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentActivity: FragmentActivity? = activity
        if (fragmentActivity != null) {
            // Activity scope shares this model with the other login steps; it stays null when the
            // fragment is not attached.
            loginModel = ViewModelProvider(fragmentActivity).get(LoginProcessViewModel::class.java)
        } else {
            loginModel = null
        }
        viewModel = ViewModelProvider(this, InjectingViewModelFactory()).get(DashboardViewModel::class.java)

        // Clears any earlier selection; onChannelSelected sets it again on a click.
        loginModel?.sourceName = null
        val listRv = binding!!.list
        val connectionItemsLayoutManager = LinearLayoutManager(getContext())
        listRv.setLayoutManager(connectionItemsLayoutManager)
        // The first listener passes the clicked view's tag as the channel id, and the second
        // passes null.
        binding!!.list.setAdapter(ConnectionAdapter(
            ChipSelectListener(this, 0),
            ChipSelectListener(this, 1),
            buildConfigInterface
        ))
        fragmentStepActions.setSecureHeaderVisibility(true)
        fragmentStepActions.setHeaderVisibility(true)
        fragmentStepActions.setHeaderBackButtonVisibility(true)
        binding!!.header.titleText.setText(getString(R.string.loginprocess_attach_to_connection_title))
        binding!!.header.messageText.setText(getString(R.string.loginprocess_attach_to_connection_message))

        // Bound to the view lifecycle, so values posted below reach the list only while the view
        // exists.
        viewModel.lock.observe(
            getViewLifecycleOwner(),
            FunctionObserver(9, ActionDispatcher(this, 11))
        )
        // Channel type of the selected source, if it is a known one
        val loginViewModel = loginModel
        val provider = loginViewModel?.providerModel
        // Gives the mode of the provider channel whose id equals sourceId; a missing sourceId, no
        // matching channel or any other mode gives null. For example, a match with mode "REDIRECT"
        // yields "REDIRECT".
        val channel = if (provider != null && loginViewModel != null) {
            val sourceId = loginViewModel.sourceId
            if (sourceId != null) {
                val channel2 = provider.channels.firstOrNull { it.id == sourceId }
                if (channel2 != null) {
                    val mode = channel2.mode
                    when (mode) {
                        "EMBEDDED" -> "EMBEDDED"
                        "REDIRECT" -> "REDIRECT"
                        else -> null
                    }
                } else null
            } else null
        } else null

        if (provider != null && channel != null) {
            val availableChannels = viewModel.taskRouter.findAvailableChannels(
                provider.id,
                channel
            )
            // When no channels are found, nothing is posted and the list shows nothing new.
            if (availableChannels.size > 0) {
                val connectionItemsState = viewModel.lock
                val connectionItems = ArrayList<ListItem>()
                // Always true here because size is already known to be above zero.
                if (!availableChannels.isEmpty()) {
                    val connectonItems = availableChannels.map {
                        ConnectionItem(
                            it.id,
                            it.name,
                            it.ownerName,
                            it.logoUrl,
                            it.status
                        )
                    }
                    connectionItems.addAll(connectonItems)
                    // The add-new item always comes last, so two channels give three items.
                    connectionItems.add(AddNewConnectionItem)
                }
                // postValue hands the model to the observer on the main thread later.
                connectionItemsState.postValue(LoginProcessAttachToConnectionModel(connectionItems))
            }
        } else {
            // Without a provider or a known mode, only the add-new item is offered.
            val connectionItems = ArrayList<ListItem>()
            connectionItems.add(AddNewConnectionItem)
            viewModel.lock.postValue(LoginProcessAttachToConnectionModel(connectionItems))
        }
    }

    /**
     * A null channelId comes from the add-new path; the call does nothing while loginModel is
     * null.
     */
    fun onChannelSelected(channelId: String?) {
        val loginViewModel = loginModel
        if (loginViewModel != null) {
            loginViewModel.sourceName = channelId
            loginViewModel.nodeModel?.connectionId = channelId
            // A missing sourceId is looked up as an empty id. Only "EMBEDDED" leads to the
            // embedded step, and any other result, including null, goes to the redirect step. Both
            // casts throw unless the navigator is a LoginProcessNavigator.
            val channelMode = loginViewModel.providerModel?.getChannelMode(loginViewModel.sourceId ?: "")
            if (channelMode == "EMBEDDED") {
                (fragmentStepActions.getNavigator() as LoginProcessNavigator).navigateTo(LoginProcessTeltaTixKey())
            } else {
                (fragmentStepActions.getNavigator() as LoginProcessNavigator).navigateTo(LoginProcessTeltaTixRedirectKey())
            }
        }
    }
}
