/*
 * Loads a provider by id through the view model's lookup and publishes it with the given source
 * id. A null result leaves the LiveData unchanged, while any thrown error publishes null.
 */
package app.bank.nav

class ProviderLoadCoroutine(private val viewModel : LoginProcessViewModel,
                            private val providerId: String,
                            private val sourceId: String) {

  suspend fun load() {
    try {
      val providerModel = viewModel.getProviderModelByNode
        .loadProvider(providerId)

      if (providerModel != null) {
        viewModel.updateProviderModel(providerModel, sourceId)
      }

    } catch (th: Throwable) {
      viewModel.providerModelLiveData.value = null
    }
  }
}
