/*
 * Keeps the add-bank screen's state: the provider list shown to the UI, a loading channel, and the
 * country list with its selection. inject builds three ProviderController instances over one
 * provider repository, and loaders launched in viewModelScope fill the LiveData. A query first
 * posts a loading placeholder, then launches a suggestions load for that query and country code.
 */
package app.addbank

import account.HasAccounts
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.ProviderFilter
import app.bank.model.CountryUiModel
import app.bank.usecase.ProviderController
import app.dialog.ResourceProvider
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import app.provider.ProviderModel
import disposables.DisposableBag
import app.util3.TaskRouter
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

class BankViewModel : ViewModel(), Injector {

    /**
     * loadProviders checks this controller's repository for providers already in memory.
     */
    lateinit var getProviders: ProviderController

    lateinit var loadBanksUseCase: ProviderController

    lateinit var loadCountriesUseCase: ProviderController

    lateinit var preferences: HasAccounts

    lateinit var resourceProvider: ResourceProvider

    var providerResult: ProviderFilter? = null

    /**
     * UI list data representation
     */
    val bankListLiveData: MutableLiveData<List<Any>> = MutableLiveData()

    /**
     * Set by the fragment after a country pick; its observer redraws the flag.
     */
    val selectedCountryLiveData: MutableLiveData<CountryUiModel> = MutableLiveData()

    /**
     * UI Loading state channel
     */
    val loadingLiveData: MutableLiveData<ProviderModel> = MutableLiveData()

    /**
     * Helper to manage and dispose easily rx disposables
     */
    private val disposables = DisposableBag()

    /**
     * Local state
     */
    var countries: List<CountryUiModel> = ArrayList()
    /**
     * Maps uppercase ISO 3166 alpha-3 codes to country-only locales, for example "FRA" to the
     * locale built from "FR". It is declared before init so it already exists when init fills it.
     */
    val localesByIso3 = hashMapOf<String, Locale>()


    /**
     * Reuses providers already held by the repository when there are any, and only loads them
     * otherwise.
     */
    suspend fun loadProviders(): ProviderFilter {
        val providers = getProviders.repository.providers
        return if (!providers.isNullOrEmpty()) {
            ProviderFilter(providers)
        } else {
            coroutineScope { ProvidersLoader(this@BankViewModel).load(this) }
        }
    }

    fun onNewQuerySearch(query: String, countryCode: String?) {
        val loaderModel = ProviderModel("LOADING_ITEM")
        // A one-item list holding a placeholder model, shown until the launched load posts its
        // results.
        bankListLiveData.setValue(arrayListOf<ProviderModel>(loaderModel))
        viewModelScope.launch { BankSuggestionsLoader(this@BankViewModel, query, countryCode).load(this) }
    }

    fun loadCountries() {
        viewModelScope.launch { CountryFilterLoader(this@BankViewModel).load(this) }
    }

    /**
     * Returns the first country flagged as selected, or null when none is flagged or the list is
     * empty.
     */
    fun getSelectedCountry() = countries.find { it.isSelected }

    fun selectCountry(country: CountryUiModel) {
        // Countries whose URL differs from the argument become unselected copies, and any with the
        // same URL are replaced by the argument itself. List size and order stay the same, so
        // picker indexes remain valid.
        countries = countries.map { if (it.url != country.url) it.copy(isSelected = false) else country }
    }

    init {
        if (localesByIso3.isEmpty()) {
            for (iso2 in Locale.getISOCountries()) {
                val locale = Locale("", iso2)
                localesByIso3[locale.isO3Country.uppercase(Locale.getDefault())] = locale
            }
        }
    }

    /**
     * Throws a ClassCastException unless the component is a FeatureComponent and the provider
     * source is a ProviderRepository. The three controllers share one repository and differ only
     * in their integer argument. Every lateinit field here must be set before the loaders run.
     */
    override fun inject(appComponent: AppComponent) {
        val component = appComponent as FeatureComponent
        TaskRouter(TaskRouter(component.createNativeFilter()))
        val providerService = component.providerDataSourceProvider.get() as app.bank.source.ProviderRepository
        getProviders = ProviderController(providerService, 4)
        loadCountriesUseCase = ProviderController(providerService, 1)
        loadBanksUseCase = ProviderController(providerService, 0)
        val scheduler = component.scheduler()
        val build = component.buildConfig()
        preferences = component.accountPreferences()
        resourceProvider = component.resourceProvider.get()
    }

    override fun onCleared() {
        // Disposes any subscriptions held in the bag before the model goes away; the framework
        // cancels viewModelScope coroutines on its own.
        disposables.dispose()
        super.onCleared()
    }
}
