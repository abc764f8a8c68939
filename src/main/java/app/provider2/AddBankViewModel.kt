/*
 * Loads the branches of a provider group and turns a tapped row into a selected provider. The
 * fragment calls getAvailableBranchProviders, whose coroutine feeds loadProviders, which sets
 * providers. A later click calls providerSelected, which finds the row in that list and posts an
 * enriched copy to selectedProvider. AddBankObserver receives both results.
 */
package app.provider2

import account.GetBankConnections
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountInfo
import app.account.GroupItem
import app.bank.usecase.ProviderController
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import app.list.holder.ItemViewHolder
import app.provider.ProviderModel
import app.util3.TaskRouter
import kotlinx.coroutines.launch

class AddBankViewModel : ViewModel(),
    Injector {
    val providers = MutableLiveData<ArrayList<ProviderModel>>()
    val selectedProvider = MutableLiveData<ProviderModel>()

    private lateinit var hasBankConnection: GetBankConnections
    lateinit var providerInteractor : ProviderController

    /**
     * Needs a FeatureComponent; for any other AppComponent the cast throws.
     */
    override fun inject(appComponent: AppComponent) {
        appComponent as FeatureComponent

        val nativeFilter = appComponent.createNativeFilter()
        TaskRouter(TaskRouter(nativeFilter))

        providerInteractor = ProviderController((appComponent.providerDataSourceProvider.get() as app.bank.source.ProviderRepository), 1)
        appComponent.serviceProvider.get()
        hasBankConnection = appComponent.provideGetBankConnections()
    }

    fun getAvailableBranchProviders(providerItemInterface: ProviderModel) {
        val name = providerItemInterface.name
        // Runs in viewModelScope, so the lookup is cancelled when the view model is cleared.
        viewModelScope.launch {
            loadProviders(providerInteractor.findProvider(name))
        }
    }

    fun providerSelected(holder: ItemViewHolder, countryCode: String?) {
        // The adapter position indexes providers, and getOrNull ignores any position outside the
        // list, such as -1. isPaired receives true only when GetBankConnections returns a
        // non-null, non-empty result.
        holder.adapterPosition.let { position ->
            providers.value?.getOrNull(position)?.let { item ->
                selectedProvider.value = item.copy(
                    type = holder.type,
                    eligibleToAllChannels = item.isPaired(!hasBankConnection.invoke().isNullOrEmpty()),
                    countryCode = countryCode
                )
            }
        }
    }

    fun loadProviders(providerGroup: AccountInfo?) {
        val items = arrayListOf<ProviderModel>()
        // A null or unselected group leaves providers untouched, so the screen keeps its previous
        // list. Otherwise the group is cast to GroupItem, and each child becomes an
        // FI_BRANCH_ITEM.
        if (providerGroup != null && providerGroup.isSelected()) {
            (providerGroup as GroupItem).children?.forEach { provider ->
                items.add(
                    ProviderModel(
                        "FI_BRANCH_ITEM",
                        false,
                        provider.id,
                        provider.name,
                        provider.branchName,
                        provider.channelDefinitions,
                        logoUrl = provider.logoUrl
                    )
                )
            }
            // The SUGGEST_BANK entry is always added last. A group with three children gives four
            // rows, and one with no children gives only this entry.
            items.add(
                ProviderModel(
                    "SUGGEST_BANK"
                )
            )
            // Setting the value on the main thread delivers the list to AddBankObserver, which
            // builds the adapter.
            providers.value = items
        }
    }
}
