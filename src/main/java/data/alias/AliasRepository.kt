/*
 * Keeps an in-memory list of the current user's aliases in step with a remote API: adding, paging
 * through and deleting aliases call the ApiInterface and then update the shared aliases list.
 * Adding and loading need the user profile id from UserRepository and yield null or an empty list
 * when it is absent. Each method maps a Retrofit HttpException to an HttpException2 that carries
 * the HTTP status, and turns any other exception into an HttpException2 with code 0.
 */
package data.alias

import app.http.HttpException2
import app.marker.Marker
import user.UserRepository
import com.google.gson.Gson
import com.pelnenex.api.oxlin.ApiInterface
import com.pelnenex.domain.order.Alias
import com.pelnenex.domain.order.AliasAccount
import com.pelnenex.domain.order.Beneficiary
import com.pelnenex.domain.order.NewAlias
import com.pelnenex.domain.order.PaymentSchema
import retrofit2.HttpException

class AliasRepository(
    val apiInterface: ApiInterface?,
    val userRepository: UserRepository
) : Marker {

    /**
     * Cache shared by all three methods: loadAliases clears and refills it, addAlias appends to it
     * and deleteAlias removes from it, and loadAliases returns this same list object.
     */
    val aliases = arrayListOf<Alias>()

    /**
     * Creates an alias from a beneficiary.
     */
    suspend fun addAlias(sepaBeneficiary: Beneficiary.BeneficiarySepa?): Alias? {
        // Yields null when there is no user id, no beneficiary, no API or a null response; only an
        // alias returned by the API is appended to the cache.
        return try {
            val userId = userRepository.userProfile?.id
            if (userId != null) {
                sepaBeneficiary?.let {
                    apiInterface?.addAlias(
                        NewAlias(
                            userId, it.name, AliasAccount(
                                it.schema,
                                it.iban
                            )
                        )
                    )
                        ?.let { alias ->
                            aliases.add(alias)
                            alias
                        }
                }
            } else {
                null
            }
        } catch (e: HttpException) {

            // The error body is parsed as HttpException2 and given the HTTP status. An empty or
            // missing body falls back to the status with an empty message.
            val errorBody = e.response()?.errorBody()?.string()

            val gson = Gson()
            val errorResponse = if (errorBody != null) {
                runCatching { gson.fromJson(errorBody, HttpException2::class.java) }.getOrNull()
            } else {
                null
            }

            // The HTTP status replaces any code parsed from the body.
            errorResponse?.code = e.code()
            throw errorResponse ?: HttpException2(e.code(), "")
        } catch (e: Exception) {
            // Handle other types of exceptions
            throw HttpException2(0, "")
        }
    }

    suspend fun loadAliases(): ArrayList<Alias> {
        // The cache is cleared first, so a failure during paging leaves it empty or holding only
        // the pages read so far.
        return try {
            aliases.clear()
            val userId = userRepository.userProfile?.id

            if (userId == null) {
                aliases
            } else {
                var pageNumber = 1
                var pageSize = 1

                // pageSize holds the total page count from the latest response, and starting both
                // counters at 1 forces one request. With totalPages = 3, pages 1, 2 and 3 are
                // fetched, at most 500 items each; with totalPages = 0, only page 1 is fetched.
                while (pageNumber <= pageSize) {
                    apiInterface?.getAliases(pageNumber, 500, userId)?.apply {
                        pageSize = page.totalPages

                        // Inside apply, aliases is the response's list, hence the qualified
                        // this@AliasRepository for the cache; only SEPA aliases are kept, and FPS
                        // and ALIAS ones are dropped.
                        aliases?.forEach { alias ->
                            when (alias.account.schema) {
                                PaymentSchema.SEPA -> this@AliasRepository.aliases.add(alias)
                                PaymentSchema.FPS -> Unit
                                PaymentSchema.ALIAS -> Unit
                            }
                        }
                    }
                    ++pageNumber
                }
                aliases
            }
        } catch (e: HttpException) {

            // Same error mapping as in addAlias.
            val errorBody = e.response()?.errorBody()?.string()

            val gson = Gson()
            val errorResponse = if (errorBody != null) {
                runCatching { gson.fromJson(errorBody, HttpException2::class.java) }.getOrNull()
            } else {
                null
            }

            errorResponse?.code = e.code()
            throw errorResponse ?: HttpException2(e.code(), "")
        } catch (e: Exception) {
            // Handle other types of exceptions
            throw HttpException2(0, "")
        }
    }

    /**
     * Delete an alias.
     *
     * @return True is the alias is successfully deleted. False otherwise.
     */
    suspend fun deleteAlias(aliasId: String): Boolean {
        return try {
            // False when the API is absent or the response is not successful, and the cache is
            // then left unchanged.
            val success = apiInterface?.deleteAlias(aliasId)?.isSuccessful == true

            if (success) {
                // Removes every cached entry with this id, if there is one.
                aliases.removeIf { alias -> alias.id == aliasId }
            }
            success
        } catch (e: HttpException) {

            val errorBody = e.response()?.errorBody()?.string()

            val gson = Gson()
            val errorResponse = if (errorBody != null) {
                runCatching { gson.fromJson(errorBody, HttpException2::class.java) }.getOrNull()
            } else {
                null
            }

            errorResponse?.code = e.code()
            throw errorResponse ?: HttpException2(e.code(), "")
        } catch (e: Exception) {
            // Handle other types of exceptions
            throw HttpException2(0, "")
        }
    }

}
