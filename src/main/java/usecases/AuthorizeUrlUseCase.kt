package usecases

import app.peltatix.AispParams
import app.peltatix.AppToAppOptions

/**
 * Gets the URL that opens a bank's own authorization (AISP redirect) for a provider session, and
 * whether it opens in the bank's app.
 */
interface AuthorizeUrlUseCase {

    suspend fun resolve(aispParams: AispParams): AppToAppOptions
}
