/*
 * Declares the payment API's endpoints as Retrofit suspend functions, for aliases, provider
 * search, payment orders and reporting. They are called through the client that Api builds.
 */
package com.pelnenex.api.oxlin

import com.pelnenex.domain.order.Alias
import com.pelnenex.domain.order.CreatePaymentOrderBody
import com.pelnenex.domain.order.NewAlias
import com.pelnenex.domain.order.PaginatedAlias
import com.pelnenex.domain.order.PaginatedPaymentOrders
import com.pelnenex.domain.order.PayerBody
import com.pelnenex.domain.order.PaymentOrder
import com.pelnenex.domain.order.ProviderSearchResultItem
import java.util.Date
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiInterface {
    /**
     * Retrofit leaves out a query parameter whose value is null, so the page and limit defaults
     * send nothing.
     */
    @GET("/v1/alias")
    suspend fun getAliases(
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("user_reference") userReference: String
    ): PaginatedAlias

    @POST("/v1/alias/")
    suspend fun addAlias(@Body newAlias: NewAlias): Alias

    /**
     * Wrapped in Response, so the caller reads the status itself. The endpoints that return a body
     * type instead throw HttpException on a non-2xx status.
     */
    @DELETE("/v1/alias/{alias_id}")
    suspend fun deleteAlias(@Path("alias_id") aliasId: String): Response<Void>

    @POST("/v1/providers/search/")
    suspend fun getSepaProviderSearch(@Body payerBody: PayerBody): ProviderSearchResultItem

    @POST("/v1/orders")
    suspend fun createPaymentOrder(
        @Body createPaymentPaymentOrderBody: CreatePaymentOrderBody
    ): PaymentOrder

    @GET("/v1/authorize/{order_id}")
    suspend fun authorizePaymentOrder(
        @Path("order_id") orderId: String,
        @Query("client_id") clientId: String,
        @Query("user_id") userId: String
    ): Response<Void>

    @GET("/v1/running/orders/{order_id}")
    suspend fun getRunningSepaPaymentOrder(
        @Path("order_id") orderId: String
    ): PaymentOrder

    /**
     * Each element of orderStatus is sent as its own order_status parameter, for example
     * order_status=A&order_status=B.
     */
    @GET("/v1/reporting/orders")
    suspend fun getPaymentOrders(
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("date_from") dateFrom: Date? = null,
        @Query("date_to") dateTo: Date? = null,
        @Query("execution_date_from") executionDateFrom: Date? = null,
        @Query("order_status") orderStatus: List<String>? = null,
        @Query("user_reference") userReference: String? = null
    ): PaginatedPaymentOrders
}
