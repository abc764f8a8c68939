/*
 * Shows the user's bank connections in a RecyclerView and keeps that list current. onViewCreated
 * obtains ConnectionsViewModel and installs a DelegatingAdapter with one click listener per row
 * kind. It then observes connectionsLiveData and starts the first load, and each model that
 * arrives replaces the adapter's items. The list reloads when a screen started with
 * REQUEST_CODE_CONNECTIONS returns. While the fragment is resumed, it also reloads whenever the
 * subscribed bank connection state calls back.
 */
package app.settings.connections

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerBinding
import app.braze.Navigator
import app.build.Marker
import app.fragment.KeyedFragment
import app.injection.InjectingViewModelFactory
import app.settings2.DelegatingAdapter
import app.tracking3.TrackerManager
import com.pelnenex.androlinxo.featurebase.R
import account.SyncStatusChecker
import javax.inject.Inject
import androidx.viewbinding.ViewBindings

class ConnectionsFragment : KeyedFragment() {

    /**
     * Assigned in onViewCreated. onResume, onPause and the click listeners all read it, so any
     * read before that throws.
     */
    lateinit var viewModel: ConnectionsViewModel
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: RecyclerBinding? = null

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var buildConfigInterface: Marker

    @Inject
    lateinit var hasBankConnectionRunning: SyncStatusChecker

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any screen launched with this request code triggers a reload, whatever its result code.
        if (requestCode == REQUEST_CODE_CONNECTIONS) {
            viewModel.loadConnections()
        }
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.settings_connections_fragment, container, false)
        val rvConnections = R.id.rvConnections
        // Fails at once, naming the missing view's resource, when the layout has no rvConnections.
        val recyclerView = ViewBindings.findChildViewById(view, rvConnections) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(rvConnections)
            )
        // The layout's root must be a FrameLayout or this cast throws.
        val root = view as FrameLayout
        binding = RecyclerBinding(root, recyclerView)
        return root
    }

    override fun onDestroyView() {
        // Clearing the store before super discards the ViewModel, so the next onViewCreated gets a
        // new instance with a new uuid.
        viewModelStore.clear()
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Uses the same uuid as the subscribe call in onResume, so the listener added there is
        // removed here.
        viewModel.unsubscribeBankConnectionState.unsubscribe(viewModel.uuid)
    }

    override fun onResume() {
        super.onResume()
        viewModel.run {
            // The subscription is keyed by the ViewModel's uuid and each callback reloads the
            // list. The tracker must be a TrackerManager for the screen-display event to be sent.
            subscribeBankConnectionState.subscribe(uuid) { loadConnections() }
            (tracker as TrackerManager).track(R.array.SettingsBankListScreenDisplayed)
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel =
            ViewModelProvider(this, InjectingViewModelFactory()).get(ConnectionsViewModel::class.java)

        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = DelegatingAdapter(
                ConnectionClickListener(
                    this@ConnectionsFragment,
                    ConnectionClickListener.TYPE_CONNECTION
                ),
                ConnectionClickListener(
                    this@ConnectionsFragment,
                    ConnectionClickListener.TYPE_ADD_BANK
                ),
                buildConfigInterface
            )
        }

        viewModel.connectionsLiveData.observe(
            viewLifecycleOwner,
            Observer(
                object : Function1<ConnectionsFragmentModel, Unit> {
                    override fun invoke(model: ConnectionsFragmentModel): Unit = run {
                        val result = model
                        // Replaces the whole item list and redraws every row rather than diffing.
                        val itemNotification = binding!!.recyclerView.adapter as DelegatingAdapter
                        itemNotification.items = result.connectionItems
                        itemNotification.notifyDataSetChanged()
                    }
                })
        )

        viewModel.loadConnections()
    }

    companion object {
        // Request code of screens whose result reloads the connection list
        const val REQUEST_CODE_CONNECTIONS = 9
    }
}
