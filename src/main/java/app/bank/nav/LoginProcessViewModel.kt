/*
 * Holds the state of a bank login flow: the chosen provider and source, the entered credentials
 * and their key, which buildParams packs into SyncParams for the sync step. Provider models arrive
 * through updateProviderModel, either straight from the lookup or later from
 * ProviderLoadCoroutine, and each one is published on providerModelLiveData. Null is published
 * when no provider id is given or async loading throws. inject must run before any method that
 * uses the lateinit dependencies. The companion chooses the key of the first login screen.
 */
package app.bank.nav

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.AccountActionsUseCase
import account.GetBankConnections
import app.analytics.PinRepositoryInterface
import app.bank.usecase.ProviderLookup
import app.base2.CredentialDataBundled
import events.EventsRepository
import app.fragment.FragmentKey
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import app.provider.ProviderModel
import app.sync.SyncParams
import token.TokenRepository
import app.util3.TaskRouter
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.login.LoginProcessLoginKey
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.slideshow.LoginProcessSlideshowKey
import com.pelnenex.domain.key.Key
import com.pelnenex.domain.provider.ChannelDefinition
import kotlinx.coroutines.launch

class LoginProcessViewModel : ViewModel(), Injector {

  /**
   * Every lateinit dependency here is assigned only in inject, so reading one before that throws
   * UninitializedPropertyAccessException.
   */
  lateinit var coordinator: GetBankConnections
  internal lateinit var getProviderModelByNode: ProviderLookup
  lateinit var providerStore: EventsRepository
  lateinit var resourceProvider: AccountActionsUseCase
  lateinit var eventTracker: TokenRepository
  lateinit var pinRepository: PinRepositoryInterface

  lateinit var apiRepository: TaskRouter
  lateinit var hasConnectionToAttach: TaskRouter

  /**
   * Set together with sourceId by updateProviderModel; buildParams sends it as providerSelected.
   */
  var providerModel: ProviderModel? = null

  var sourceId: String? = null

  /**
   * When set, this wins over nodeModel's connectionId as the connectionId in buildParams.
   */
  var sourceName: String? = null

  /** The e-mail the user signs up with, kept from the e-mail step for the password step. */
  var email: String? = null

  /**
   * loadProviderModel resets this to false before its lookup, and setProviderFlag also copies it
   * onto the node's provider model.
   */
  var forceRefresh = false

  /** The chosen channels, then the credentials entered for them (the sync step sends these). */
  var selectedChannels: List<Any>? = null

  /**
   * Survives storeCredentials calls that pass a null key.
   */
  var loginKey: Key? = null

  var nodeModel: CredentialDataBundled? = null

  var errorMessage = ""

  val providerModelLiveData = MutableLiveData<ProviderModel?>()

  override fun inject(appComponent: AppComponent) {
    // The cast throws ClassCastException if the component is not a FeatureComponent.
    val featureComponent = appComponent as FeatureComponent
    featureComponent.sessionProvider.get()
    pinRepository = featureComponent.pinRepositoryProvider.get() as PinRepositoryInterface
    eventTracker = featureComponent.tokenRepositoryProvider.get() as TokenRepository
    providerStore = featureComponent.eventsRepositoryProvider.get()
    getProviderModelByNode = ProviderLookup(
        featureComponent.providerDataSourceProvider.get() as app.bank.source.ProviderRepository,
        featureComponent.providerCacheProvider.get() as app.provider.ProviderModelFactory)
    featureComponent.apiEventPollingProvider.get()
    apiRepository = TaskRouter(featureComponent.apiInterfaceProvider.get() as com.pelnenex.api.v1.ApiInterface)
    featureComponent.userRepositoryProvider.get()
    featureComponent.markerProvider.get()
    // This router wraps another router, and canAttachChannel unwraps exactly one level through
    // binding.
    hasConnectionToAttach = TaskRouter(TaskRouter(featureComponent.provideGetBankConnections()))
    resourceProvider = featureComponent.provideAccountsAction()
    coordinator = featureComponent.provideGetBankConnections()
  }

  /**
   * Returns true only when the provider has a channel with this id, that channel has a non-null
   * mode, and the wrapped router finds at least one available channel of that mode. An unknown id
   * returns false without any lookup.
   */
  fun canAttachChannel(providerModel: ProviderModel, channelDefinitionId: String): Boolean {
    val connection = hasConnectionToAttach
    val providerId = providerModel.id
    val channelDefinition: ChannelDefinition? =
        providerModel.channels?.firstOrNull { it.id == channelDefinitionId }
    val channelType = channelDefinition?.mode
    return when {
      channelType != null -> {
        // The available channels are looked up on the wrapped router
        val availableChannels =
            (connection.binding as TaskRouter)
                .findAvailableChannels(providerId = providerId, targetChannelType = channelType)
        availableChannels.isNotEmpty()
      }
      else -> {
        false
      }
    }
  }

  /**
   * Sets the LiveData value directly, so callers must be on the main thread. The coroutine in
   * loadProviderModel runs in viewModelScope, whose default dispatcher is the main one.
   */
  fun updateProviderModel(providerModel: ProviderModel, sourceId: String) {
    this.providerModel = providerModel
    this.sourceId = sourceId
    providerModelLiveData.value = providerModel
  }

  /** Keeps the key the credentials are encrypted with and adds the credentials entered for a form. */
  fun storeCredentials(key: Key?, credentials: List<Any>) {
    // A null key keeps the earlier key, so a later form without a key does not clear it.
    loginKey = key ?: loginKey
    // Appends rather than replaces: calls with [a] and then [b] leave [a, b], and orEmpty starts
    // from an empty list when nothing is stored yet.
    selectedChannels = selectedChannels.orEmpty() + credentials
  }

  fun buildParams(): SyncParams {
    val sourceName = sourceName ?: nodeModel?.connectionId

    return SyncParams(
        channelDefinitionId = sourceId,
        connectionId = sourceName,
        providerSelected = providerModel,
        credentials = selectedChannels?.let { ArrayList(it) },
        keyInfo = loginKey)
  }

  /**
   * Stores the flag, copies it onto the node's provider model, and republishes that model. Nothing
   * is published when there is no node or the node has no model.
   */
  fun setProviderFlag(forceRefresh: Boolean) {
    this.forceRefresh = forceRefresh
    nodeModel?.providerModel?.displayOnlySecretCredentialForms =
        forceRefresh
    // Republishes the node's model with the new flag, using an empty source id (its channel
    // definition id) when the node has none.
    nodeModel?.providerModel?.let { model ->
      updateProviderModel(model, nodeModel?.channelDefinitionId ?: "")
    }
  }

  fun loadProviderModel(providerId: Long?, sourceId: String, providerKey: String) {
    when (providerId != null) {
      true -> {

        // Reset first, so findProvider below always receives false from this path.
        this.forceRefresh = false

        // Fetch provider from node
        val providerFromNode =
            getProviderModelByNode.findProvider(providerId.toString(), providerKey, forceRefresh)

        when (providerFromNode != null) {
          true -> {
            updateProviderModel(providerModel = providerFromNode, sourceId = sourceId)
          }
          false -> {
            // Load the provider asynchronously
            val idString = providerId.toString()
            // Tied to viewModelScope, so the load is cancelled if the view model is cleared first.
            viewModelScope.launch {
              ProviderLoadCoroutine(this@LoginProcessViewModel, idString, sourceId).load()
            }

          }
        }
      }

      // A null id publishes null, so observers see that no provider is selected.
      false -> {
        // reset livedata value
        providerModelLiveData.value = null
      }
    }
  }

  companion object {

    /**
     * Returns the login key only when both flags are true. For example, isConnect true with
     * pre-sync false gives the slideshow key. fid is set only for a non-null providerId.
     */
    fun keyFor(
      isConnect: Boolean,
      isServersidePreSyncEnabled: Boolean,
      providerId: Long?
    ): FragmentKey =
        if (isConnect && isServersidePreSyncEnabled) {
          LoginProcessLoginKey().apply {
            providerId?.let {
              this.fid = it
            }
          }
        } else {
          LoginProcessSlideshowKey(LoginProcessSlideshowKey::class.java.name)
        }
  }
}
