/*
 * Keeps one payment order draft and turns it into SEPA payment order calls on the API: creating
 * the order, authorizing it, polling the running order and paging through past orders. The draft
 * in state is shared: setOrder replaces it, createOrder reads its fields and writes the returned
 * id back, getRunningOrder needs that id, and authorize reads its provider. So setOrder must come
 * before createOrder, and createOrder must come before getRunningOrder. Every call maps Retrofit
 * HTTP errors and other exceptions to HttpException2 in the same way.
 */
package app.sepa

import android.net.Uri
import com.google.gson.Gson
import com.pelnenex.api.oxlin.ApiInterface
import com.pelnenex.api.v2.core.auth.OauthInterface
import com.pelnenex.domain.order.CreatePaymentOrderBody
import com.pelnenex.domain.order.InstantPaymentType
import com.pelnenex.domain.order.OrderStatus
import com.pelnenex.domain.order.PaymentOrder
import app.peltatix.AppToAppOptions
import app.peltatix.AppToAppState
import app.apptoapp.AppToAppRepository
import app.http.HttpException2
import user.UserRepository
import payment.Order
import app.order.OrderRepository
import retrofit2.HttpException
import retrofit2.Response

class SepaPaymentOrderRepository(
    api: ApiInterface?,
    userRepository: UserRepository,
    oauthV2: OauthInterface.Client,
    appToAppRepository: AppToAppRepository
) : OrderRepository {
    /**
     * The API client is nullable; when it is null, each call returns null or an empty list without
     * making a request.
     */
    private val api: ApiInterface?
    private val userRepository: UserRepository
    private val oauthV2: OauthInterface.Client
    private val appToAppRepository: AppToAppRepository

    /**
     * Counts the pages already requested by getOrders; the order history resets it (and
     * totalPages) for a first load.
     */
    var currentPage = 0
    /**
     * Starting at 1 lets the first getOrders call pass its page check while currentPage is 0;
     * after each page the server's own count replaces it.
     */
    var totalPages = 1
    /**
     * The draft order that the methods below read; createOrder also stores the server-assigned id
     * in it.
     */
    var state: Order? = null

    init {
        this.api = api
        this.userRepository = userRepository
        this.oauthV2 = oauthV2
        this.appToAppRepository = appToAppRepository
    }

    /** Starts building a new payment order. */
    override fun setOrder(order: Order) {
        state = order
    }

    /**
     * Returns null when there is no profile, no profile id, no redirectUrl or no API client.
     * Otherwise it requests authorization and returns the redirect from the Location header, with
     * app-to-app data only when the provider enables it.
     */
    override suspend fun authorize(redirectUrl: String?): AppToAppOptions? {
        try {
            val userProfile = userRepository.userProfile ?: return null

            val userProfile2 = userProfile.id ?: return null

            val response: Response<Void>? = api?.authorizePaymentOrder(redirectUrl ?: return null, oauthV2.clientId, userProfile2) ?: return null

            // Response.headers() is an OkHttp Headers object, so this lookup ignores the case of
            // the header name.
            val redirect = response?.headers()?.get("location") ?: throw HttpException2(0, "")

            val uri: Uri = Uri.parse(redirect)
            val host = uri.host ?: throw HttpException2(0, "")

            // takeIf keeps only a true flag, so a false or null isAppToAppEnabled falls through to
            // the options with app-to-app switched off and an empty state.
            return state?.paymentProvider?.isAppToAppEnabled?.takeIf { it }?.let {
                AppToAppOptions(redirect, appToAppRepository.fetch(host), true)
            } ?: AppToAppOptions(redirect, AppToAppState(null, false), false)
        } catch (e: HttpException) {
            // The error body is read as an HttpException2 carrying the HTTP status. An empty body
            // parses to null and falls back to the status and message.
            val body = e.response()?.errorBody()?.string()

            val gson = Gson()
            // Gson returns null for a null body, and runCatching turns a malformed body into null,
            // so both cases reach the fallback below.
            val errorCall = runCatching { gson.fromJson(body, HttpException2::class.java) }.getOrNull()

            errorCall?.let {
                // The parsed error keeps its message fields but takes the real HTTP status; for
                // example, a 422 response is rethrown with code 422.
                throw it.apply { it.code = e.code() }
            } ?: throw HttpException2(e.code(), e.localizedMessage ?: "")
        } catch (e: Exception) {
            // Any other exception is reported with code 0 and its localized message.
            throw HttpException2(0, e.localizedMessage ?: "")
        }
    }

    override suspend fun getRunningOrder(uuid: String?): PaymentOrder? {
        try {
            // The stored order is used only when its uuid string equals the argument and it
            // already has an id from createOrder; otherwise a code-0 error is thrown.
            val orderId = state?.takeIf {
                state?.uuid?.toString() == uuid && it.id != null
            }?.id ?: throw HttpException2(0, "")

            return api?.getRunningSepaPaymentOrder(orderId)
        } catch (e: HttpException) {
            val body = e.response()?.errorBody()?.string()

            val gson = Gson()
            val errorCall = runCatching { gson.fromJson(body, HttpException2::class.java) }.getOrNull()

            errorCall?.let {
                throw it.apply { it.code = e.code() }
            } ?: throw HttpException2(e.code(), e.localizedMessage ?: "")
        } catch (e: Exception) {
            throw HttpException2(0, e.localizedMessage ?: "")
        }
    }

    /**
     * Returns null when the profile, its id or email, the draft, or any required draft field
     * (label, payer account, provider BIC, amount, beneficiary) is missing.
     */
    override suspend fun createOrder(redirectUrl: String?): PaymentOrder? {
        try {
            val userProfile = userRepository.userProfile ?: return null

            val userProfileId = userProfile.id ?: return null

            val userProfile2 = userRepository.userProfile ?: return null

            val userProfile3 = userProfile2.email ?: return null

            // This local copy shadows the property, which is why the id is written back through
            // this.state.
            val state = state ?: return null
            val label = state.label ?: return null
            val payerSepa = state.payerSepa ?: return null
            val paymentProvider = state.paymentProvider
            val providerId = paymentProvider?.bic ?: return null
            val amount = state.amount ?: return null
            val beneficiary = state.beneficiary ?: return null

            // When the draft gives no instant payment type, NO is used.
            val instantPayment = state.instantPaymentType ?: InstantPaymentType.NO

            val response = api?.createPaymentOrder(
                  CreatePaymentOrderBody(
                    userReference = userProfileId,
                    bic = providerId,
                    instantPaymentType = instantPayment,
                    email = userProfile3,
                    redirectUrl = "$redirectUrl?uuid=${state.uuid}",
                    amount = amount,
                    currency = "EUR",
                    label = label,
                    beneficiary = beneficiary,
                    payerSepa = payerSepa,
                )
            )

            // Remember the created order's id on the current payment state
            this.state?.id = response?.id

            return response
        } catch (e: HttpException) {
            val body = e.response()?.errorBody()?.string()

            val gson = Gson()
            val errorCall = runCatching { gson.fromJson(body, HttpException2::class.java) }.getOrNull()

            errorCall?.let {
                throw it.apply { it.code = e.code() }
            } ?: throw HttpException2(e.code(), e.localizedMessage ?: "")
        } catch (e: Exception) {
            throw HttpException2(0, e.localizedMessage ?: "")
        }
    }

    /**
     * Each call fetches the next page of terminal-status orders, up to 50 per page. For example,
     * with currentPage 0 and totalPages 1 it asks for page 1; if the server reports 3 pages, the
     * next calls ask for pages 2 and 3, and any call after that returns empty.
     */
    override suspend fun getOrders(): List<PaymentOrder?> {
        try {
            val userProfile = userRepository.userProfile ?: return emptyList()

            val userProfile2 = userProfile.id ?: return emptyList()

            // Stop once every known page has been loaded
            if (currentPage >= totalPages) {
                return emptyList()
            }

            val response = api?.getPaymentOrders(
                page = currentPage + 1,
                limit = 50,
                orderStatus = terminalStatuses,
                userReference = userProfile2
            )

            // Move on to the next page only once the request has succeeded
            currentPage += 1

            return response?.let {
                totalPages = it.page.totalPages
                // A server count of 0 yields an empty list, and because currentPage is now 1,
                // later calls stop at the page check.
                if (totalPages == 0) emptyList()
                else
                    it.orderSepas
            } ?: emptyList()
        } catch (e: HttpException) {
            val body = e.response()?.errorBody()?.string()

            val gson = Gson()
            val errorCall = runCatching { gson.fromJson(body, HttpException2::class.java) }.getOrNull()

            errorCall?.let {
                throw it.apply { it.code = e.code() }
            } ?: throw HttpException2(e.code(), e.localizedMessage ?: "")
        } catch (e: Exception) {
            throw HttpException2(0, e.localizedMessage ?: "")
        }
    }

    companion object {
        /**
         * The filter values are sent as the enum names' strings, so only finished orders are
         * listed.
         */
        private val terminalStatuses = listOf(
            OrderStatus.AUTHORIZED.toString(),
            OrderStatus.FAILED.toString(),
            OrderStatus.REJECTED.toString(),
            OrderStatus.CLOSED.toString(),
            OrderStatus.EXPIRED.toString(),
        )
    }
}
