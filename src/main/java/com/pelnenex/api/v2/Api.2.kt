package com.pelnenex.api.v2

private const val RESPONSE_TAG = "Response | "

private const val RESPONSE_WEBVIEW_TAG = "Response WebView Service | "

private const val REQUEST_WEBVIEW_TAG = "Request WebView Service | "

/**
 * Two spaces pad this tag to 11 characters, matching RESPONSE_TAG, so logged lines align.
 */
private const val REQUEST_TAG = "Request  | "

private const val RESPONSE_AUTH_TAG = "Response Auth | "

private const val REQUEST_AUTH_TAG = "Request Auth | "
