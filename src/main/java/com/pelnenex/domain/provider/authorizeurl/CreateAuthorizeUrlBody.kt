package com.pelnenex.domain.provider.authorizeurl

import com.google.gson.annotations.SerializedName

/**
 * Body of POST providers/{id}/channel_definitions/{id}/authorize_url.
 */
data class CreateAuthorizeUrlBody(
    @SerializedName("params") var params: String? = null,
    @SerializedName("widget_params") var widgetParams: WidgetParams? = null
)
