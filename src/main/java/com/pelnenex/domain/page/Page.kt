package com.pelnenex.domain.page

import com.google.gson.annotations.SerializedName

/**
 * Pagination of a v2 list answer ("_page").
 */
data class Page(
    @SerializedName("page") var number: Int = 0,
    @SerializedName("limit") var size: Int = 0,
    @SerializedName("total") var totalElements: Int = 0,
    @SerializedName("total_pages") var totalPages: Int = 0
)
