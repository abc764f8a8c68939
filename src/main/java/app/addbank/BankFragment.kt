/*
 * Shows the add-bank search screen: a searchable provider list, a country filter whose flag sits
 * beside the search box, and a subtitle ending in a tappable span. onCreateView binds the layout
 * into a SearchBinding. onViewCreated then gets BankViewModel from the fragment's own store,
 * observes its LiveData and wires the search box, list and country picker. The search text and the
 * selected country's code reach viewModel.onNewQuerySearch on resume and after a country pick. A
 * country is picked through a bottom sheet whose choice returns over the child fragment manager's
 * result channel, while a bank pick goes to the host FragmentStepActions through selectBank.
 */
package app.addbank

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.analytics.BottomSheetMenuFragment
import app.launch.CommonHelpers
import app.analytics.BottomSheetMenuItem
import app.bank.model.CountryUiModel
import app.bank.nav.FragmentStepActions
import app.binding.MessageTitleBinding
import app.binding.SearchBinding
import app.build.Marker
import app.dialog.ResourceProvider
import app.fragment.KeyedFragment
import app.image.ImageLoader
import app.injection.InjectingViewModelFactory
import app.model.ParcelableValue
import app.provider.ProviderModel
import com.google.android.material.appbar.AppBarLayout
import com.lapism.search.widget.MaterialSearchView
import com.pelnenex.androlinxo.featurebase.R
import javax.inject.Inject
import views.setClickAction

class BankFragment : KeyedFragment() {

    /**
     * Assigned in onViewCreated; onResume and the listeners read it afterwards, so any use before
     * the view is created throws.
     */
    lateinit var viewModel: BankViewModel

    @Inject
    lateinit var buildConfigInterface: Marker

    @Inject
    lateinit var res: ResourceProvider

    /**
     * Set from the host context in onAttach, so the host activity must implement
     * FragmentStepActions or the cast there throws a ClassCastException.
     */
    lateinit var fragmentStepActions: FragmentStepActions

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! read relies on being
     * called inside that window.
     */
    var binding: SearchBinding? = null

    /** The search box's listeners: the text searches the banks, the icon puts the keyboard away. */
    private val queryListener = IndexedItem(this, 0)
    private val navigationListener = queryListener

    /** The channel sheet on screen, dismissed once an option is chosen. */
    @JvmField var analytics: BottomSheetMenuFragment? = null

    /**
     * Cached copy of the list's selected country, refreshed by showCountryFlag.
     */
    var selectedCountry: CountryUiModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.fragmentStepActions = context as FragmentStepActions
    }

    /**
     * Each required child is looked up by ID, and a missing one throws a NullPointerException
     * naming the resource, so layout mismatches show up at inflation rather than later. The root
     * must be a CoordinatorLayout for the cast below.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.loginprocess_signup_addbank_all_fragment, container, false)
        val appbarLayout: AppBarLayout = ViewBindings.findChildViewById<AppBarLayout>(root, R.id.appbarLayout)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.appbarLayout))
        val countryFilterLayout: FrameLayout = ViewBindings.findChildViewById<FrameLayout>(root, R.id.countryFilterLayout)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.countryFilterLayout))
        val countryImageView: ImageView = ViewBindings.findChildViewById<ImageView>(root, R.id.countryImageView)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.countryImageView))
        val header: View = ViewBindings.findChildViewById<View>(root, R.id.header)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.header))
        val messageTitleBinding: MessageTitleBinding = MessageTitleBinding.bind(header)
        val rvProviders: RecyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rvProviders)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rvProviders))
        val searchView: MaterialSearchView = ViewBindings.findChildViewById<MaterialSearchView>(root, R.id.searchView)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.searchView))
        return root.also {
            binding = SearchBinding(
                it as CoordinatorLayout,
                appbarLayout,
                countryFilterLayout,
                countryImageView,
                messageTitleBinding,
                rvProviders,
                searchView
            )
        }
    }

    override fun onDestroyView() {
        // The view model lives in this fragment's own store, so clearing it here runs
        // BankViewModel's onCleared along with the view. The next onViewCreated then builds a
        // fresh instance that loads the countries again.
        viewModelStore.clear()
        super.onDestroyView()
        // Dropped after super so the fragment does not keep the released view alive.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Re-runs the search with whatever is typed and the selected country's code. The code is
        // null when no country is selected, so returning to the screen refreshes the list either
        // way.
        val query = binding!!.searchView.textQuery.toString()
        val countryCode = viewModel.getSelectedCountry()?.code
        viewModel.onNewQuerySearch(query, countryCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        // Keyed to this fragment's viewModelStore rather than the activity's, so the instance is
        // private to this fragment and lasts only until onDestroyView clears it.
        viewModel = ViewModelProvider(viewModelStore, InjectingViewModelFactory(), defaultViewModelCreationExtras)[BankViewModel::class.java]

        viewModel.bankListLiveData.observe(viewLifecycleOwner, { banks -> AddBankCallback(this, 0).invoke(banks) })

        viewModel.loadingLiveData.observe(viewLifecycleOwner, { AddBankCallback(this, 2).invoke(it) })

        // The posted value is ignored; showCountryFlag reads the selection back from the view
        // model's list.
        viewModel.selectedCountryLiveData.observe(viewLifecycleOwner, { showCountryFlag() })

        fragmentStepActions.setSecureHeaderVisibility(true)
        fragmentStepActions.setHeaderVisibility(true)

        // The span runs from the end of the subtitle to the end of the joined text, so it covers
        // the separating space plus the more-info text. With a 20-character subtitle it spans
        // index 20 to the end. LinkMovementMethod is what lets taps reach the span.
        val string = res.getString(R.string.loginprocess_signup_addbank_subtitle)
        val construct = res.getString(R.string.loginprocess_signup_addbank_more_info_subtitle)
        binding!!.searchLayout.messageText.text = SpannableString("$string $construct").apply { setSpan(PrivacyLinkSpan(this@BankFragment), string.length, length, 0) }
            .also { binding!!.searchLayout.messageText.movementMethod = LinkMovementMethod.getInstance() }

        with(binding!!) {
            searchLayout.titleText.setText(R.string.loginprocess_signup_addbank_title)
            recyclerView.setLayoutManager(LinearLayoutManager(context))
            val icon = ResourcesCompat.getDrawable(resources, R.drawable.loginprocess_addbank_divider, null)
            // The custom divider drawable replaces the default only when it loaded; a null
            // drawable leaves the platform divider in place.
            recyclerView.addItemDecoration(androidx.recyclerview.widget.DividerItemDecoration(context, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL)
                .apply { icon?.let { setDrawable(it) } })
            searchView.setNavigationIconSupport(3)
            searchView.setOnNavigationClickListener(navigationListener)
            searchView.setElevation(0F)
            searchView.setBackgroundColor(ContextCompat.getColor(searchView.context, R.color.quaternarySystem))
            searchView.setBackgroundStrokeWidth(searchView.resources.getDimensionPixelSize(R.dimen.search_stroke_width))
            searchView.setBackgroundStrokeColor(ContextCompat.getColor(searchView.context, R.color.tertiaryBordersSystem))
            searchView.setMicIconImageDrawable(null)
            searchView.setTextHint(getString(R.string.loginprocess_add_bank_search_bank_hint))
            searchView.setTextHintColor(ContextCompat.getColor(searchView.context, R.color.secondarySystem))
            searchView.setTextColor(ContextCompat.getColor(searchView.context, R.color.primarySystem))
            searchView.setNavigationIconImageResource(R.drawable.ic_search)
            searchView.setNavigationIconColorFilter(ContextCompat.getColor(searchView.context, R.color.primarySystem))
            searchView.setClearIconImageResource(R.drawable.ic_close)
            searchView.setClearIconColorFilter(ContextCompat.getColor(searchView.context, R.color.primarySystem))
            searchView.setOnQueryTextListener(queryListener)
            // Action 1 is ACTION_UP, so lifting a finger on the list hides the keyboard while the
            // search is open. Returning false leaves the event unconsumed, so the list still
            // scrolls and its items still get clicks.
            recyclerView.setOnTouchListener { v: View?, event: MotionEvent ->
                if (event.action == 1) {
                    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    with(binding!!.searchView) {
                        if (isSearchOpen && imm != null) {
                            imm.hideSoftInputFromWindow(windowToken, 0)
                        }
                    }
                }
                false
            }
            frameLayout.visibility = View.VISIBLE

            // Countries load asynchronously, and the picker below reads viewModel.countries at
            // click time, so it shows whatever has loaded by then.
            viewModel.loadCountries()


            // The key must match the request key that the country sheet's items send below.
            // Position indexes viewModel.countries, and an out-of-range value throws.
            childFragmentManager.setFragmentResultListener("CountrySelected", viewLifecycleOwner,{ key, bundle ->
                val position = bundle.getInt("Position")
                viewModel.countries.get(position)?.let {
                    // selectCountry rewrites the list's flags before setValue fires
                    // showCountryFlag. That observer reads the selection from the list rather than
                    // from the posted value, so this order matters.
                    viewModel.selectCountry(it)
                    viewModel.selectedCountryLiveData.setValue(it)
                    // Keeps the current search text and only swaps in the newly picked country's
                    // code.
                    viewModel.onNewQuerySearch(binding!!.searchView.textQuery.toString(), it.code)
                }
            })
            frameLayout.setClickAction({
                // Builds one menu item per country in list order, so each item's index matches
                // viewModel.countries; a null name shows as an empty label. Tapping an item sends
                // its index through the result channel handled above instead of selecting the
                // country directly.
                val options = viewModel.countries.mapIndexed { position, country: CountryUiModel ->
                    BottomSheetMenuItem(country.name ?: "", listener = View.OnClickListener {
                        childFragmentManager.setFragmentResult("CountrySelected", Bundle().apply { putInt("Position", position) })
                    })
                }
                CommonHelpers.showBottomSheetMenu(childFragmentManager, getString(R.string.loginprocess_signup_addbank_select_country), null, options, true)
            })
        }
    }

    fun showCountryFlag() {
        // Reads the selection from the view model's list and loads its flag URL into the logo
        // image, with the placeholder drawable set on the request.
        selectedCountry = viewModel.getSelectedCountry()
        ImageLoader.instance()
            .load(selectedCountry?.url)
            .placeholder(R.drawable.ic_0)
            .into(binding!!.logoImage, null)
    }

    /**
     * Hands the chosen provider to the host first, then records analytics, advances the progress
     * bar and opens the bank login, in that order.
     */
    fun selectBank(provider: ProviderModel, query: String) {
        fragmentStepActions.selectProviderModel(provider, query)

        val searchMode: ParcelableValue
        // The mode follows the search box text, not the query argument. An empty or null box
        // counts as browsing the global list, and any text counts as a search.
        if (binding!!.searchView.textQuery.isNullOrEmpty()) {
            searchMode = ParcelableValue.GlobalList
        } else {
            searchMode = ParcelableValue.Search
        }
        fragmentStepActions.trackBankSelected(provider, query, searchMode)
        fragmentStepActions.onIncreaseProgressBar()
        fragmentStepActions.launchBankLogin(provider, query)
    }

    companion object {
        private const val DEFAULT_FLAGS = 0

    }
}
