/*
 * Builds a screen that shows a bank's linked account owner and account names, with buttons to
 * continue, cancel or get more information. onAttach takes the host as FragmentStepActions and its
 * view model, onCreateView inflates the layout and wraps its views in an AvatarBinding, and
 * onViewCreated then sets the first visibility state and the host header. Each button click and
 * each value from the two observed LiveData goes to a new ClickHandler, chosen by a constant. The
 * binding exists only between onCreateView and onDestroyView, so every binding!! access must
 * happen in that window.
 */
package app.teltatix.redirect

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.bank.nav.ActivityHost
import app.bank.nav.FragmentStepActions
import app.bank.nav.LoginProcessViewModel
import app.binding.AvatarBinding
import app.binding.MessageTitleBinding
import app.build.Marker
import app.dialog.ResourceProvider
import app.fragment.KeyedFragment
import app.injection.InjectingViewModelFactory
import tracking.Tracker2
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.components.CircleImageView
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton
import com.pelnenex.androlinxo.platypus3000.buttons.TextButton
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import app.account.model.BankAccount
import app.provider.ProviderModel
import views.setClickAction

class TeltaTixRedirectFragment : KeyedFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; the click handlers and observers use
     * binding!! and rely on being called within that window.
     */
    var binding: AvatarBinding? = null
    
    /**
     * Assigned in onAttach from the host, so it is ready before any view callback runs.
     */
    lateinit var activityViewModel: LoginProcessViewModel

    lateinit var viewModel: AispViewModel

    lateinit var serviceConfig: ResourceProvider

    /**
     * Read in onStart and onViewCreated, so it must be assigned before either runs, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var tracker: Tracker2

    lateinit var fragmentStepActions: FragmentStepActions

    lateinit var buildConfigInterface: Marker

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host context must implement FragmentStepActions, otherwise this cast throws
        // ClassCastException during attach.
        this.fragmentStepActions = context as FragmentStepActions
        this.activityViewModel = fragmentStepActions.getActivityViewModel()

        (context as ActivityHost).getType()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        val lConsent_BankOptions: View = inflater.inflate(
            R.layout.loginprocess_add_bank_id_redirect_fragment,
            container,
            false
        )

        // Looks up a child of the inflated layout and fails when the layout lacks it
        fun <T : View> requireChild(id: Int): T {
            // The cast is unchecked here, so a view of the wrong type fails with
            // ClassCastException where the result is assigned, not inside this function.
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById<android.view.View>(lConsent_BankOptions, id) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + lConsent_BankOptions.resources.getResourceName(id)
                )
        }

        val backgroundImageView: ImageView = requireChild(R.id.backgroundImageView)
        val bankLogoImageView: CircleImageView = requireChild(R.id.bankLogoImageView)
        val bankOwnerAndAccountsTextView: TextView = requireChild(R.id.bankOwnerAndAccountsTextView)
        val flavorLogoCircleImageView: CircleImageView = requireChild(R.id.flavorLogoCircleImageView)
        val forwardButton: LargeButton = requireChild(R.id.forwardButton)
        val header = MessageTitleBinding.bind(requireChild(R.id.header))
        val moreInfosTextButton: TextButton = requireChild(R.id.moreInfosTextButton)
        val noRedirectTextButton: TextButton = requireChild(R.id.noRedirectTextButton)
        // Checked only for presence; the result is not kept.
        requireChild<LinearLayout>(R.id.redirectDescriptionLinearLayout)
        // The layout root must be a RelativeLayout, or this cast throws.
        val lLinearLayout: RelativeLayout = lConsent_BankOptions as RelativeLayout
        requireChild<ScrollView>(R.id.scrollView)
        requireChild<TextView>(R.id.tvDescription)
        val waitingProgressBar: ProgressBar = requireChild(R.id.waitingProgressBar)
        // Arguments are positional, so their order must match the AvatarBinding constructor; the
        // binding's property names, such as avatar1, avatar2, progressBar and title, come from
        // that order and not from the local names.
        binding = AvatarBinding(
            lLinearLayout,
            backgroundImageView,
            bankLogoImageView,
            bankOwnerAndAccountsTextView,
            flavorLogoCircleImageView,
            forwardButton,
            header,
            moreInfosTextButton,
            noRedirectTextButton,
            waitingProgressBar,
        )
        return lLinearLayout
    }

    override fun onDestroyView() {
        // Clears this fragment's view models with the view, so the ViewModelProvider in
        // onViewCreated builds a new AispViewModel for a recreated view.
        viewModelStore.clear()
        // Runs after the store is cleared and before binding is dropped, so nothing can reach a
        // stale binding in between.
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // Tracked on every start, for example each time the screen comes back from the background,
        // not just on first display.
        tracker.track(R.array.ViewConsent)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so it is not shared with the activity-level
        // LoginProcessViewModel.
        viewModel = ViewModelProvider(
            this,
            InjectingViewModelFactory()
        ).get(AispViewModel::class.java)

        // Starts in a waiting state, with only the progress bar visible among these views until
        // other code shows them.
        binding!!.progressBar.setVisibility(View.VISIBLE)
        binding!!.backgroundImageView.setVisibility(View.GONE)
        binding!!.avatar2.setVisibility(View.GONE)
        binding!!.avatar1.setVisibility(View.GONE)
        binding!!.forwardButton.setVisibility(View.GONE)

        fragmentStepActions.setSecureHeaderVisibility(true)
        fragmentStepActions.setHeaderVisibility(true)
        fragmentStepActions.setHeaderBackButtonVisibility(true)

        // Only requires the build configuration to be injected
        buildConfigInterface

        binding!!.moreInfosTextButton.setVisibility(
            View.VISIBLE )

        // Each click creates a new ClickHandler with a different constant and invokes it with the
        // clicked view.
        binding!!.moreInfosTextButton.setClickAction { onMoreInfosClicked() }
        binding!!.forwardButton.setClickAction { onForwardClicked() }
        binding!!.noRedirectTextButton.setClickAction { onCancelClicked() }

        tracker.track(R.array.SettingsAddBankCredentialsScreenDisplayed)

        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // added again for a new view.
        activityViewModel.providerModelLiveData.observe(viewLifecycleOwner, this::updateProviderModel)
        viewModel.result.observe(viewLifecycleOwner, this::updateResult)

        // With no sourceName, no Model is posted and the title is hidden instead.
        activityViewModel.sourceName?.let {
            val session = viewModel.session
            val bankConnection = session.findBankConnection(it)
            // postValue delivers on the main thread later, not during this call. If no bank
            // connection is found, both fields are null. Example: types declared in the order X,
            // Y, with accounts "B" and "A" of type X and "C" of type Y, give A, B, C.
            viewModel.resultLiveData.postValue(
                Model(
                    linkedAccountsOwnerName = bankConnection?.ownerName,
                    // Accounts follow the order of the account types, sorted by name within each type
                    sortedAccountsModels =
                        bankConnection?.bankAccounts
                            ?.filterIsInstance<BankAccount>()
                            ?.let { bankAccounts ->
                                AccountTypeV3.values().flatMap { accountType ->
                                    bankAccounts
                                        .filter { bankAccount ->
                                            bankAccount.type == accountType
                                        }
                                        .sortedBy { bankAccount ->
                                            bankAccount.name
                                        }
                                        .map { bankAccount ->
                                            AccountModel(bankAccount.name)
                                        }
                                }
                            }
                )
            )
        } ?: let {
            binding!!.title.visibility = View.GONE
        }

        // Sets the image although avatar2 was hidden above, so it shows only once other code makes
        // it visible.
        binding!!.avatar2.setImageResource(
            R.drawable.icon_logo_add_bank
        )
    }

    private fun onMoreInfosClicked() {
        ClickHandler(this, ClickHandler.CLICK_SUPPORT)(binding!!.moreInfosTextButton)
    }

    private fun onForwardClicked() {
        ClickHandler(this, ClickHandler.CONTINUE)(binding!!.forwardButton)
    }

    private fun onCancelClicked() {
        ClickHandler(this, ClickHandler.BANK_ID)(binding!!.noRedirectTextButton)
    }

    private fun updateProviderModel(providerModel: ProviderModel?) {
        // The provider model can be null here and is passed to the handler as it is.
        ClickHandler(this, ClickHandler.MODEL)(providerModel)
    }

    private fun updateResult(result: Model) {
        ClickHandler(this, ClickHandler.ERROR)(result)
    }

    companion object {

        const val INITIAL_INDEX: Int = 0
    }
}
