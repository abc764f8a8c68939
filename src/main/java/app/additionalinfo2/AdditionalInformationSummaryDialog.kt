/*
 * Shows a full-screen dialog that lists additional-information cards from an
 * AccountSummaryViewModel, with an empty state when there are none. onAttach injects the
 * dependencies, and onCreateView inflates the layout and gathers its views into binding.
 * onViewCreated then styles the status bar, creates the view model, wires up the list and starts
 * sync observation. The view model's summaryCards drive both the adapter and the empty state, and
 * data is reloaded on every onResume and whenever observeSyncBehaviorStatus gets false. A tapped
 * card action goes back as a fragment result on the parent fragment manager, and then the dialog
 * dismisses itself.
 */
package app.additionalinfo2

import additionalinfo.model.ActionCardDetails
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account4.FragmentInjector
import app.accountsummary.AccountSummaryViewModel
import app.accountsummary.DisplayAdditionalInformation
import app.binding.EmptyListBinding2
import compat.ColorResolver
import app.common.AdditionalInformationSummaryAdapter
import app.common.AdditionalInformationActionListener
import app.dialog.ResourceProvider
import app.injection.InjectingViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.sync.Task2
import app.tracking.data.BaseEncoder.Companion.isNightMode
import androidx.core.view.isVisible
import app.transition.FunctionObserver
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.ObserveSyncBehaviour
import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.ObserveSyncBehaviourInterface
import com.pelnenex.androlinxo.featurebase.ui.transfer.helper.StatusDrawable
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView
import javax.inject.Inject

class AdditionalInformationSummaryDialog : DialogFragment(), AdditionalInformationActionListener, ObserveSyncBehaviourInterface {

    /**
     * Set by FragmentInjector in onAttach and handed to ObserveSyncBehaviour in onViewCreated.
     */
    @Inject
    lateinit var syncRepository: Task2

    @Inject
    var resourceProvider: ResourceProvider? = null

    /**
     * Assigned in onViewCreated. onResume and observeSyncBehaviorStatus both call loadData on it,
     * so neither may run before that assignment or the lateinit access throws.
     */
    internal lateinit var additionalInformationSummaryViewModel: AccountSummaryViewModel

    /**
     * Created in onViewCreated and added as an observer of this fragment's lifecycle.
     */
    lateinit var syncBehaviour: ObserveSyncBehaviour
    /**
     * Striped, animated drawable used as the divider's background; it starts hidden.
     */
    lateinit var syncBackground: StatusDrawable

    /**
     * Assigned in onCreateView, which runs before onViewCreated, where every view is reached
     * through this binding.
     */
    lateinit var binding: EmptyListBinding2

    companion object {

        const val CODE = 0
    }

    /**
     * Reloads only when hasMetadataChanges is false; a true value leaves the current cards as they
     * are.
     */
    override fun observeSyncBehaviorStatus(hasMetadataChanges: Boolean) {
        if (!hasMetadataChanges) {
            additionalInformationSummaryViewModel.loadData()
        }
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach makes the @Inject fields available to every later
        // callback.
        FragmentInjector.inject(this) // Inject the dependencies
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle only affects the dialog if it is called before onCreateDialog, so onCreate is
        // the place for it; the fullscreen theme is relaxed later in onViewCreated so that the
        // status bar shows.
        this.setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
    }

    /**
     * A window feature must be requested before the dialog receives content, which is why it is
     * done here rather than after inflation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // request a window without the title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.additional_information_summary_dialog_fragment, container, false)

        // Each required view is looked up by ID. A missing one throws at once, with the ID's
        // resource name in the message, instead of failing later on a null.
        val recyclerView: RecyclerView = rootView.findViewById(R.id.additionalInformationList) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.additionalInformationList))
        )

        val emptyStateView: EmptyStateView = rootView.findViewById(R.id.additionalInformationListEmptyStateView) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.additionalInformationListEmptyStateView))
        )

        val titleTextView: TextView = rootView.findViewById(R.id.additionalInformationSummaryTitle) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.additionalInformationSummaryTitle))
        )

        val syncLoader: View = rootView.findViewById(R.id.additionalInformationSummaryTitleSyncLoader) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.additionalInformationSummaryTitleSyncLoader))
        )

        val closeButton: ImageButton = rootView.findViewById(R.id.closeAdditionalInformationSummary) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.closeAdditionalInformationSummary))
        )

        val contentContainer: FrameLayout = rootView.findViewById(R.id.contentContainer) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.contentContainer))
        )

        val loaderProgressBar: ProgressBar = rootView.findViewById(R.id.loaderProgressBar) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.loaderProgressBar))
        )

        // The layout root is cast to ConstraintLayout, so a layout whose root is another type
        // throws here.
        binding = EmptyListBinding2(
                rootView as ConstraintLayout,
                recyclerView,
                emptyStateView,
                syncLoader,
                closeButton,
                contentContainer,
                loaderProgressBar
        )

        return binding.rootView
    }

    override fun onResume() {
        super.onResume()

        // Runs after onViewCreated, so the view model exists; the cards are reloaded each time the
        // dialog returns to the foreground.
        additionalInformationSummaryViewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.statusBarColor = ColorResolver.getColor(requireContext(), R.color.quaternarySystem)
        // Clearing FLAG_FULLSCREEN lets the status bar, colored just above, show despite the
        // fullscreen theme.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Status bar appearance follows the dark mode setting
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (requireContext().isNightMode()) {
                // With appearance 0 and the light-status-bar mask, the light flag is cleared so
                // the status bar icons draw light in night mode; the else branch sets the same
                // flag for dark icons.
                dialog?.window?.decorView?.windowInsetsController?.let {
                    it.setSystemBarsAppearance(0, android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
                }
            } else {
                dialog?.window?.decorView?.windowInsetsController?.let {
                    it.setSystemBarsAppearance(android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
                }
            }
        } else {
            if (!requireContext().isNightMode()) {
                // Before API 30 only day mode sets the flag. This assignment replaces any other
                // system UI flags on the decor view, and night mode leaves them untouched.
                dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }

        // Using this dialog's own viewModelStore gives it an AccountSummaryViewModel instance
        // separate from any other owner's.
        val viewModelProvider = ViewModelProvider(viewModelStore, InjectingViewModelFactory())
        additionalInformationSummaryViewModel = viewModelProvider[AccountSummaryViewModel::class.java]

        binding.emptyState.title = binding.emptyState.context.getString(R.string.additional_information_empty_state)
        binding.closeButton.setOnClickListener {
            dismiss()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter gets this dialog as its listener, so a card action lands in
        // onAdditionalInformationAction.
        binding.recyclerView.adapter = AdditionalInformationSummaryAdapter(this)

        // Tied to viewLifecycleOwner, so updates stop when the dialog's view is destroyed.
        additionalInformationSummaryViewModel.summaryCards.observe(viewLifecycleOwner, FunctionObserver { spec ->
            // The view model posts its state: the cards to show, or none.
            val healthCardDTO = (spec as? DisplayAdditionalInformation)?.summaryCards ?: emptyList()
            (binding.recyclerView.adapter as AdditionalInformationSummaryAdapter).submitList(null)
            (binding.recyclerView.adapter as AdditionalInformationSummaryAdapter).submitList(healthCardDTO)

            // An empty list calls hide(false) on every update. A non-empty one calls hide(true)
            // only while the empty state is visible, so an already hidden view is left alone.
            if (healthCardDTO.isEmpty()) {
                binding.emptyState.hide(false)
            } else {
                if (binding.emptyState.isVisible) {
                    binding.emptyState.hide(true)
                }
            }
        })

        // Update binding and add behaviour
        syncBackground = StatusDrawable(
            stripesColor = ColorResolver.getColor(requireContext(), R.color.quaternarySystem),
            stripeSecondColor = ColorResolver.getColor(requireContext(), R.color.primarySystem),
            animated = true
        )

        // The drawable replaces the divider's background and is hidden at once with
        // setVisible(false, false), which does not restart its animation.
        binding.divider.background = syncBackground

        syncBackground.setVisible(false, false)

        // The behaviour gets the drawable, the content container, the sync repository, the host
        // activity and this dialog as its ObserveSyncBehaviourInterface. Registering it on the
        // lifecycle at the end lets it follow the fragment's lifecycle events.
        syncBehaviour = ObserveSyncBehaviour(
            null,
            syncBackground,
            binding.container,
            null,
            syncRepository,
            activity,
            this
        )

        this.lifecycle.addObserver(syncBehaviour)
    }

    /** A card's action: handed to the main screen (its fragment result listener), then the dialog closes. */
    override fun onAdditionalInformationAction(action: ActionCardDetails) {
        // The request key and the bundle key must match the strings used by the listener
        // registered on parentFragmentManager; putSerializable requires ActionCardDetails to be
        // Serializable.
        parentFragmentManager.setFragmentResult(
            "AdditionalInformationSummaryKey",
            Bundle().apply { putSerializable("AdditionalInformationSummaryBundleKey", action) }
        )
        dismiss()
    }
}
