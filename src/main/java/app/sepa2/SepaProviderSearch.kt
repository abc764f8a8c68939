/*
 * Runs a SEPA provider search through apiInterface, returning null while it is unset; any error is
 * rethrown as HttpException2.
 */
package app.sepa2

import app.http.HttpException2
import com.google.gson.Gson
import com.pelnenex.api.oxlin.ApiInterface
import com.pelnenex.domain.order.PayerBody
import com.pelnenex.domain.order.ProviderSearchResultItem
import retrofit2.HttpException

class SepaProviderSearch {
    var apiInterface: ApiInterface? = null

    suspend fun search(body: PayerBody) : ProviderSearchResultItem? {
        return apiInterface?.run {
            try {
                getSepaProviderSearch(body)
            } catch (e: HttpException) {
                val error = e.response()?.errorBody()?.string()
                // The error body is parsed as HttpException2 JSON and given the HTTP status code;
                // if parsing yields nothing, a bare HttpException2 with that code is thrown.
                val err = runCatching { Gson().fromJson(error, HttpException2::class.java) }.getOrNull()?.apply {
                    code = e.code()
                }
                throw err ?: HttpException2(e.code(), "")
            } catch (ex: Exception) {
                // Any non-HTTP exception becomes HttpException2 with code 0.
                throw HttpException2(0, "")
            }
        }

    }
}
