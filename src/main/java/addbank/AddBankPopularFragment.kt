/*
 * Runs the add-bank step that lists popular banks, lets the user search them and filter them by
 * country, and hands a chosen bank to the hosting activity. The host must implement
 * FragmentStepActions, which is captured in onAttach. onCreateView then builds the binding holder.
 * onViewCreated takes two view models from the fragment's own store and the step view model from
 * the activity's store, and wires the observers, the search bar, the list and the country filter.
 * Provider lists are requested from onResume and again whenever a country comes back as a child
 * fragment result, and onBankSelected reports a chosen bank, tracks its source and starts the bank
 * login.
 */
package addbank

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.addbank.BankViewModel
import app.addbank.IndexedItem
import app.analytics.BottomSheetMenuFragment
import app.build.Marker
import compat.ColorResolver
import com.google.android.material.appbar.AppBarLayout
import com.lapism.search.widget.MaterialSearchView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.signup.addbank.list.popular.LoginProcessAddBankPopularKey
import app.binding.MessageTitleBinding
import app.binding.SearchToolbarHolder
import app.dialog.ResourceProvider
import app.fragment.KeyedFragment
import app.image.ImageLoader
import app.injection.InjectingViewModelFactory
import kotlinx.coroutines.launch
import app.bank.model.CountryUiModel
import app.bank.nav.FragmentStepActions
import app.bank.nav.LoginProcessViewModel
import app.provider.ProviderModel
import app.model.ParcelableValue
import app.transition.FunctionObserver
import app.launch.AppUtils
import androidx.viewbinding.ViewBindings
import views.setClickAction

class AddBankPopularFragment : KeyedFragment() {

  lateinit var viewModel: AddBankViewModel

  /**
   * Non-null only from a successful onCreateView until onDestroyView; every binding!! use outside
   * that window throws.
   */
  var binding: SearchToolbarHolder? = null

  lateinit var res: ResourceProvider

  lateinit var buildConfigInterface: Marker

  /**
   * Set only by loadCountryFlag, and null when no country is marked selected.
   */
  var selectedCountry: CountryUiModel? = null

  lateinit var searchConfig: BottomSheetMenuFragment

  lateinit var addBankAllViewModel: BankViewModel

  /**
   * Assigned in onAttach from the host context, so it is usable in every later callback.
   */
  lateinit var fragmentStepActions: FragmentStepActions
  /**
   * Comes from the activity's store, so other fragments of that activity that look it up by class
   * get the same instance.
   */
  lateinit var stepViewModel: LoginProcessViewModel

  internal val providerClickListener = ItemClickListener(this, 0)

  internal val searchListener = ItemClickListener(this, 1)

  /**
   * Order matters: the provider is selected and the choice is tracked before progress advances and
   * the login step launches. The source is Search when the search field holds text, for example
   * the query "ab", and TopList when the query is null or empty.
   */
  fun onBankSelected(bank: ProviderModel, bankUrl: String?) {
    fragmentStepActions.selectProviderModel(bank, bankUrl)
    val query = binding!!.searchView.textQuery
    if (query != null && !query.isEmpty()) {
      fragmentStepActions.trackBankSelected(bank, bankUrl, ParcelableValue.Search)
    } else {
      fragmentStepActions.trackBankSelected(bank, bankUrl, ParcelableValue.TopList)
    }
    fragmentStepActions.onIncreaseProgressBar()
    fragmentStepActions.launchBankLogin(bank, bankUrl)
  }

  fun loadCountryFlag() {
    // selectedCountry stays null when no country is marked as selected; the placeholder is set
    // before the image is requested.
    selectedCountry = addBankAllViewModel.countries.firstOrNull {
      it.isSelected
    }
    val url = selectedCountry?.url
    val activity = this
    val loader = ImageLoader.getInstance()
    val request = loader.load(url)
    request.placeholder(R.drawable.ic_0)
    request.into(activity.binding!!.iconImage, null)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Throws ClassCastException when the host does not implement FragmentStepActions.
    fragmentStepActions = context as FragmentStepActions
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(
      R.layout.loginprocess_signup_addbank_popular_fragment, container, false
    )
    // Id of the view being looked up, reported if it is missing
    var id = R.id.appbarLayout
    // Each lookup runs only if the previous view was found, so when the chain falls through to the
    // throw, id holds the first missing view.
    val appbarLayout = ViewBindings.findChildViewById(view, id) as AppBarLayout?
    if (appbarLayout != null) {
      id = R.id.countryFilterLayout
      val frameLayout = ViewBindings.findChildViewById(view, id) as FrameLayout?
      if (frameLayout != null) {
        id = R.id.countryImageView
        val imageView = ViewBindings.findChildViewById(view, id) as ImageView?
        if (imageView != null) {
          id = R.id.header
          val childView = ViewBindings.findChildViewById<View>(view, id)
          if (childView != null) {
            // The header is an included layout, so it is wrapped in its own binding rather than
            // read directly.
            val searchLayout = MessageTitleBinding.bind(childView)
            id = R.id.rvProviders
            val recyclerView = ViewBindings.findChildViewById(view, id) as RecyclerView?
            if (recyclerView != null) {
              id = R.id.searchView
              val searchView = ViewBindings.findChildViewById(view, id) as MaterialSearchView?
              if (searchView != null) {
                // The inflated root must itself be a CoordinatorLayout, or this cast throws.
                val coordinatorLayout = view as CoordinatorLayout
                binding = SearchToolbarHolder(
                  coordinatorLayout,
                  appbarLayout,
                  frameLayout,
                  imageView,
                  searchLayout,
                  recyclerView,
                  searchView
                )
                return coordinatorLayout
              }
            }
          }
        }
      }
    }
    val name = view.resources.getResourceName(
      id
    )
    throw NullPointerException("Missing required view with ID: $name")
  }

  override fun onDestroyView() {
    // Clearing the store runs onCleared on BankViewModel and AddBankViewModel and removes them,
    // which cancels their viewModelScope coroutines; the next onViewCreated creates fresh
    // instances.
    viewModelStore.clear()
    super.onDestroyView()
    // Dropped after super so that no view references outlive the view.
    binding = null
  }

  override fun onResume() {
    super.onResume()
    // onResume follows onViewCreated, so viewModel and addBankAllViewModel are already assigned
    // here.
    val text = binding!!.searchView.textQuery
    val queryText = text.toString()
    val country = addBankAllViewModel.getSelectedCountry()
    viewModel.loadProviders(queryText, country?.code)
    // Once the popular providers are requested, the all-banks query is reset to empty text with no
    // country.
    addBankAllViewModel.onNewQuerySearch("", null)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    val store = viewModelStore
    val factory = InjectingViewModelFactory()
    val factoryExtras = defaultViewModelCreationExtras
    val modelClass = BankViewModel::class.java
    val viewModelProvider = ViewModelProvider(store, factory, factoryExtras)
    val modelKClass = modelClass.kotlin
    val canonicalName = modelKClass.qualifiedName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    // This matches the key that ViewModelProvider.get(Class) uses by default, so any other lookup
    // of BankViewModel by class in this store returns the same instance.
    val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
    addBankAllViewModel = viewModelProvider.get(key, modelKClass.java)

    val store1 = viewModelStore
    val factory1 = InjectingViewModelFactory()
    val factoryExtras1 = defaultViewModelCreationExtras
    val modelClass1 = AddBankViewModel::class.java
    val viewModelProvider1 = ViewModelProvider(store1, factory1, factoryExtras1)
    val modelKClass1 = modelClass1.kotlin
    val canonicalName1 = modelKClass1.qualifiedName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    val key1 = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName1"
    viewModel = viewModelProvider1.get(key1, modelKClass1.java)

    // The step view model is built by the activity's default factory, not the injecting one.
    val activity = requireActivity()
    val store2 = activity.viewModelStore
    val factory2 = activity.defaultViewModelProviderFactory
    val factoryExtras2 = activity.defaultViewModelCreationExtras
    val modelClass2 = LoginProcessViewModel::class
    val viewModelProvider2 = ViewModelProvider(store2, factory2, factoryExtras2)
    val canonicalName2 = modelClass2.qualifiedName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    val key2 = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName2"
    stepViewModel = viewModelProvider2.get(key2, modelClass2.java)

    // All three observers are bound to the view lifecycle, so they detach in onDestroyView and are
    // registered again on the next onViewCreated.
    addBankAllViewModel.bankListLiveData.observe(viewLifecycleOwner, FunctionObserver(15, AddBankResultHandler(this, 1)))

    viewModel.items.observe(viewLifecycleOwner, FunctionObserver(15, AddBankResultHandler(this, 2)))

    viewModel.selectedItem.observe(viewLifecycleOwner, FunctionObserver(15, AddBankResultHandler(this, 3)))

    // Auto select dedicated bank
    val args = getKey() as LoginProcessAddBankPopularKey?
    val paramProviderModel: ProviderModel? = args?.bank
    // When the key carries a bank, its pairing (both channels offered) is set by whether any bank connection exists, and
    // it is then published as the selected item.
    paramProviderModel?.let { model ->
      viewModel.viewModelScope.launch {
        // A null result counts as no connections, so isPaired receives false.
        val connections = viewModel.getBankConnections.execute().orEmpty()
        viewModel.selectedItem.value = model.copy(eligibleToAllChannels = model.isPaired(connections.isNotEmpty()))
      }
    }

    fragmentStepActions.setSecureHeaderVisibility(true)
    fragmentStepActions.setHeaderVisibility(true)

    val subtitle = res.getString(R.string.loginprocess_signup_addbank_subtitle)
    val moreInfo = res.getString(R.string.loginprocess_signup_addbank_more_info_subtitle)
    val subtitleView = binding!!.searchLayout.messageText
    // Requires the injected build configuration
    buildConfigInterface
    val subtitleText = SpannableString("$subtitle $moreInfo")
    // The span starts right after the subtitle, so it covers the space and the more-info text.
    // With subtitle "Abc" and more-info "Info", the text has length 8 and the span covers indices
    // 3 to 8.
    subtitleText.setSpan(LegalLinkSpan(this), subtitle.length, subtitleText.length, 0)
    // Without LinkMovementMethod the clickable span would not receive taps.
    binding!!.searchLayout.messageText.setMovementMethod(LinkMovementMethod.getInstance())
    subtitleView.setText(subtitleText)
    binding!!.searchLayout.titleText.setText(R.string.loginprocess_signup_addbank_title)

    binding!!.recyclerView.setLayoutManager(LinearLayoutManager(context))
    // The divider drawable replaces the decoration's default look, and items are separated
    // vertically.
    val dividerDrawable = getResources().getDrawable(R.drawable.loginprocess_addbank_divider, null)
    binding!!.recyclerView.addItemDecoration(
        androidx.recyclerview.widget.DividerItemDecoration(context, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL)
            .apply { setDrawable(dividerDrawable) })
    val searchLayout = binding!!.searchView
    searchLayout.setNavigationIconSupport(3)
    searchLayout.setOnNavigationClickListener(IndexedItem(this, 1))
    searchLayout.setElevation(0.0f)
    val color = ColorResolver.getColor(searchLayout.getContext(), R.color.quaternarySystem)
    searchLayout.setBackgroundColor(color)
    val strokeWidth = searchLayout.getResources().getDimensionPixelSize(R.dimen.search_stroke_width)
    searchLayout.setBackgroundStrokeWidth(strokeWidth)
    val backgroundStrokeColor = ColorResolver.getColor(searchLayout.getContext(), R.color.tertiaryBordersSystem)
    searchLayout.setBackgroundStrokeColor(backgroundStrokeColor)
    searchLayout.setMicIconImageDrawable(null)
    searchLayout.setTextHint(getString(R.string.loginprocess_add_bank_search_bank_hint))
    val hintColor = ColorResolver.getColor(searchLayout.getContext(), R.color.secondarySystem)
    searchLayout.setTextHintColor(hintColor)
    val textColor = ColorResolver.getColor(searchLayout.getContext(), R.color.primarySystem)
    searchLayout.setTextColor(textColor)
    searchLayout.setNavigationIconImageResource(R.drawable.ic_search)
    val colorFilter = ColorResolver.getColor(searchLayout.getContext(), R.color.primarySystem)
    searchLayout.setNavigationIconColorFilter(colorFilter)
    searchLayout.setClearIconImageResource(R.drawable.ic_close)
    val clearIconColorFilter = ColorResolver.getColor(searchLayout.getContext(), R.color.primarySystem)
    searchLayout.setClearIconColorFilter(clearIconColorFilter)
    searchLayout.setOnQueryTextListener(IndexedItem(this, 1))

    // Lifting a finger on the list puts the search keyboard away, as in the all-banks step.
    binding!!.recyclerView.setOnTouchListener { _, event ->
      if (event.action == android.view.MotionEvent.ACTION_UP && binding!!.searchView.isSearchOpen) {
        binding!!.searchView.hideKeyboard()
      }
      // Returning false leaves the event unconsumed, so scrolling and item clicks still work.
      false
    }

    // Requires the injected build configuration
    buildConfigInterface
    // The country filter is shown before the country list loads.
    binding!!.frameLayout.setVisibility(View.VISIBLE)
    addBankAllViewModel.loadCountries()

    // The listener sits on the child fragment manager, so only a result set by a child fragment
    // under the key CountrySelected reaches it. Results are delivered only while the view
    // lifecycle is at least started, and a bundle without a country does nothing.
    getChildFragmentManager().setFragmentResultListener("CountrySelected", getViewLifecycleOwner()) { _, bundle ->
      // The country sheet sends the chosen country, marked selected, under the same key.
      (bundle.getSerializable("CountrySelected") as CountryUiModel?)?.let { country ->
        addBankAllViewModel.selectCountry(country)
        // The country is marked in the view model and also published to its live data. Providers
        // then reload with the current query and that country's code.
        addBankAllViewModel.selectedCountryLiveData.value = country
        viewModel.loadProviders(binding!!.searchView.textQuery?.toString(), country.code)
      }
    }

    binding!!.frameLayout.setClickAction(AddBankResultHandler(this, 0))
  }

  companion object {
    const val DEFAULT_FLAG = 0
  }
}
