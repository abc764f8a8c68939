/*
 * Loads providers through the view model; any Throwable is logged and replaced by an empty
 * ProviderFilter, so callers get no exception.
 */
package app.addbank

import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import app.account.ProviderFilter

class ProvidersLoader(private val viewModel: BankViewModel) {
  suspend fun load(scope: CoroutineScope): ProviderFilter {
    return try {
      viewModel.getProviders.loadProviders()
    } catch (e: Throwable) {
      AppLogger.e(e, "getProviders")
      ProviderFilter(providers = listOf())
    }
  }
}
