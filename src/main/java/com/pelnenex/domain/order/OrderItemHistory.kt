package com.pelnenex.domain.order

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * history items
 */
data class OrderItemHistory(
        @Expose
        @SerializedName("order_status")
        var orderStatus: OrderStatus,
        @Expose
        @SerializedName("change_date")
        var changeDate: Date
)
