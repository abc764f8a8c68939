package com.pelnenex.androlinxo.featurebase.ui._v2.deeplink

import android.net.Uri
import com.pelnenex.androlinxo.featurebase.R
import app.build.Marker
import logging.AppLogger

/**
 * Holds no instance state; everything sits in the companion object, so callers use
 * DeeplinkResolver.resolveURL(...) and the other members without an instance.
 */
class DeeplinkResolver {
    companion object {

        /**
         * Used as a params key, set only by the uncategorized branch of resolveURL, which stores
         * DEEPLINK_UNCATEGORIZED under it.
         */
        const val DEEPLINK = "deeplink"

        // main deeplink
        const val DEEPLINK_ALERTS = "alerts"
        /**
         * Route keys: each is matched as a path after either prefix, and each is also the route
         * string put into the returned DeeplinkModel.
         */
        const val DEEPLINK_ANALYSIS = "analysis"
        const val DEEPLINK_BUDGET = "budget"
        const val DEEPLINK_DELETE_USER = "deleteuser"
        const val DEEPLINK_FORGOT_PASSWORD = "forgotPassword"
        const val DEEPLINK_GOALS = "goals"
        const val DEEPLINK_HOME = "home"
        const val DEEPLINK_NOTIFICATIONS = "notifications"
        const val DEEPLINK_SAVING = "savings"
        const val DEEPLINK_SEARCH = "search"
        const val DEEPLINK_SETTING = "settings"
        /**
         * The settings/accounts branch matches by contains, so any path that includes this text
         * matches that branch. SETTINGS_ACCOUNT_GROUP and SETTINGS_BANK_ACCOUNT are only produced
         * as output routes, chosen by query parameters.
         */
        const val DEEPLINK_SETTINGS_ACCOUNTS = "settings/accounts"
        const val DEEPLINK_SETTINGS_ACCOUNT_GROUP = "settings/accounts/account"
        const val DEEPLINK_SETTINGS_ALERTS = "settings/alerts"
        const val DEEPLINK_SETTINGS_BANK_ACCOUNT = "settings/accounts/bank"
        const val DEEPLINK_SETTINGS_BENEFICIARIES = "settings/beneficiaries"
        const val DEEPLINK_SETTINGS_EMAIL = "settings/email"
        const val DEEPLINK_SETTINGS_NOTIFICATIONS = "settings/notifications"
        const val DEEPLINK_SHARE = "share"
        const val DEEPLINK_SPONSORSHIP = "sponsorship"
        const val DEEPLINK_SUBSCRIBE = "subscribe"
        const val DEEPLINK_TRANSACTION = "transaction"
        const val DEEPLINK_TRANSFER = "transfer"
        const val DEEPLINK_UNCATEGORIZED = "uncategorized"
        /**
         * "overview" is both the account route and, through DEEPLINK_DEFAULT, the fallback route.
         * The account branch adds "tab" and "url" params, while the fallback carries only "from".
         */
        const val DEEPLINK_ACCOUNT = "overview"
        const val DEEPLINK_DEFAULT = DEEPLINK_ACCOUNT
        const val DEEPLINK_ADD_ACCOUNTS = "addAccounts"
        const val DEEPLINK_WEBVIEW = "webview"
        const val DEEPLINK_BRAZE_CONTENT_CARDS = "contentCards"
        /**
         * These three are compared with ==, so a query or trailing text after the path is allowed
         * only after "?".
         */
        const val DEEPLINK_CONNECTIONS_CREATE = "connections/create"
        const val DEEPLINK_CONNECTIONS_CHANNELS_CREATE = "connections/channels/create"
        const val DEEPLINK_CONNECTIONS_CHANNELS_UPDATE = "connections/channels/update"

        /**
         * Query keys read with Uri.getQueryParameter: fid by the addAccounts branch, the other
         * three by the connection helpers.
         */
        const val QUERY_PARAM_FID = "fid"
        const val QUERY_PARAM_PROVIDER_ID = "provider_id"
        const val QUERY_PARAM_CONNECTION_ID = "connection_id"
        const val QUERY_PARAM_CHANNEL_DEFINITION_ID = "channel_definition_id"

        /**
         * Substring tested by isInternal; it also appears as the path segment in the internal
         * https prefix built by resolveURL.
         */
        const val INTERNAL = "internal"

        /**
         * Plain prefix test: null gives false. If appScheme is empty, startsWith("") makes every
         * non-null url count.
         */
        fun isDeepLink(url: String?, appScheme: String): Boolean {
            return url != null && url.startsWith(appScheme)
        }

        /**
         * Matches "internal" anywhere in the string, in the host, path or query alike; null gives
         * false.
         */
        fun isInternal(url: String?): Boolean {
            return url != null && url.contains(INTERNAL)
        }

        /**
         * protectedByPin only affects the webview branch and the https fallback, where it picks
         * the "t" or "f" value of the appended protected flag.
         */
        fun resolveURL(
            url: String,
            serverHost: String,
            appProtocol: String,
            buildConfigInterface: Marker,
            protectedByPin: Boolean = false
        ): DeeplinkModel {

            AppLogger.debug("url $url")
            // If any input is empty, returns a route of "" with an empty map, before "from" is
            // added, so this result carries no params at all.
            if (url.isEmpty() || serverHost.isEmpty() || appProtocol.isEmpty()) {
                return DeeplinkModel(
                    "", DeeplinkModelType.DeeplinkDefaultModel(emptyMap())
                )
            }
            // keep only the part before the query string for matching
            val urlWithoutQuery: String = if (url.contains("?")) {
                Regex("\\?").split(url, 0).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            } else {
                url
            }
            // A link without a query takes its "protected" parameter after "?"
            val protectedParam = (if (url == urlWithoutQuery) "?" else "&") + "protected="

            val hostWithProtocol = "$appProtocol://"
            val internalHostWithProtocol = "https://$serverHost/internal/"
            val accountPath = "$hostWithProtocol$DEEPLINK_ACCOUNT"
            val resolved: DeeplinkModel

            // One mutable map shared by the branches: each branch adds its own keys, then hands
            // the same instance to the model it builds.
            val params :  HashMap<String, Any> = hashMapOf()

            // Stores the Android string resource id, an Int, not the text itself; receivers must
            // resolve it.
            params["from"] = R.string.property_value_deeplink

            if (urlWithoutQuery == accountPath || urlWithoutQuery == internalHostWithProtocol + DEEPLINK_ACCOUNT
                || urlWithoutQuery == hostWithProtocol + DEEPLINK_HOME || urlWithoutQuery == internalHostWithProtocol + DEEPLINK_HOME
            ) {
                val uri = Uri.parse(url)
                // A "tab" query value is copied only when present. The full original url is always
                // stored, so the receiver can read any other query values.
                val tab = uri.getQueryParameter("tab")
                if (tab != null) {
                    params["tab"] = tab
                }
                params["url"] = url
                resolved = (DeeplinkModel(
                    DEEPLINK_ACCOUNT, DeeplinkModelType.DeeplinkDefaultModel(params))
                    )
            } else if (urlWithoutQuery == hostWithProtocol + DEEPLINK_ALERTS
                || urlWithoutQuery == internalHostWithProtocol + DEEPLINK_ALERTS
                || urlWithoutQuery == hostWithProtocol + DEEPLINK_NOTIFICATIONS
                || urlWithoutQuery == internalHostWithProtocol + DEEPLINK_NOTIFICATIONS
            ) {
                // Alerts and notifications both resolve to the notifications route.
                resolved = (DeeplinkModel(
                    DEEPLINK_NOTIFICATIONS, DeeplinkModelType.DeeplinkDefaultModel(params))
                    )

            } else if (urlWithoutQuery == hostWithProtocol + DEEPLINK_SHARE
                || (urlWithoutQuery == internalHostWithProtocol + DEEPLINK_SHARE)
            ) {
                resolved = (DeeplinkModel(
                    DEEPLINK_SHARE, DeeplinkModelType.DeeplinkDefaultModel(params))
                    )

            } else if (urlWithoutQuery == hostWithProtocol + DEEPLINK_SPONSORSHIP
                || (urlWithoutQuery == internalHostWithProtocol + DEEPLINK_SPONSORSHIP)
            ) {
                // Sponsorship links resolve to the same DEEPLINK_SHARE route as share links, with
                // the same params.
                resolved = (DeeplinkModel(
                    DEEPLINK_SHARE, DeeplinkModelType.DeeplinkDefaultModel(params))
                    )

            } else if (urlWithoutQuery == hostWithProtocol + DEEPLINK_SUBSCRIBE
                || (urlWithoutQuery == internalHostWithProtocol + DEEPLINK_SUBSCRIBE)
            ) {
                resolved = (DeeplinkModel(
                    DEEPLINK_SUBSCRIBE, DeeplinkModelType.DeeplinkDefaultModel(params))
                    )
            } else if (urlWithoutQuery == hostWithProtocol + DEEPLINK_SETTING
                || (urlWithoutQuery == internalHostWithProtocol + DEEPLINK_SETTING)
            ) {
                resolved = (DeeplinkModel(
                    DEEPLINK_SETTING, DeeplinkModelType.DeeplinkDefaultModel(params))
                 )

            } else if (urlWithoutQuery == hostWithProtocol + DEEPLINK_SETTINGS_EMAIL
                || urlWithoutQuery == internalHostWithProtocol + DEEPLINK_SETTINGS_EMAIL
            ) {
                resolved = (DeeplinkModel(
                    DEEPLINK_SETTINGS_EMAIL, DeeplinkModelType.DeeplinkDefaultModel(params))
                )

            } else if (urlWithoutQuery == hostWithProtocol + DEEPLINK_SETTINGS_BENEFICIARIES
                || urlWithoutQuery == internalHostWithProtocol + DEEPLINK_SETTINGS_BENEFICIARIES
            ) {
                resolved = (DeeplinkModel(
                    DEEPLINK_SETTINGS_BENEFICIARIES, DeeplinkModelType.DeeplinkDefaultModel(params))
                )

            } else if (urlWithoutQuery == hostWithProtocol + DEEPLINK_SETTINGS_NOTIFICATIONS
                || urlWithoutQuery == internalHostWithProtocol + DEEPLINK_SETTINGS_NOTIFICATIONS
                || urlWithoutQuery == hostWithProtocol + DEEPLINK_SETTINGS_ALERTS
                || urlWithoutQuery == internalHostWithProtocol + DEEPLINK_SETTINGS_ALERTS
            ) {
                // Settings alerts and settings notifications both resolve to the settings
                // notifications route.
                resolved = (DeeplinkModel(
                    DEEPLINK_SETTINGS_NOTIFICATIONS, DeeplinkModelType.DeeplinkDefaultModel(params))
                    )

            } else if (urlWithoutQuery.contains(
                    hostWithProtocol + DEEPLINK_SETTINGS_ACCOUNTS
                ) || urlWithoutQuery.contains(internalHostWithProtocol + DEEPLINK_SETTINGS_ACCOUNTS)
            ) {
                val queryUri = Uri.parse(url)
                val accountGroupId = queryUri.getQueryParameter("groupId")
                val bankAccountId = queryUri.getQueryParameter("accountId")
                if (bankAccountId != null && bankAccountId.isNotEmpty()) {
                    params["extraAccountId"] = bankAccountId
                    resolved = (DeeplinkModel(
                        DEEPLINK_SETTINGS_ACCOUNT_GROUP, DeeplinkModelType.DeeplinkDefaultModel(params))
                        )

                } else if (accountGroupId != null && accountGroupId.isNotEmpty()) {
                    try {
                        params["extraConnectionId"] = accountGroupId
                    } catch (exception: NumberFormatException) {
                        // do nothing
                    }
                    resolved = (DeeplinkModel(
                            DEEPLINK_SETTINGS_BANK_ACCOUNT, DeeplinkModelType.DeeplinkDefaultModel(params))
                     )

                } else {
                    // Neither id is present or non-empty, so the plain accounts list route is
                    // used.
                    resolved = (DeeplinkModel(
                            DEEPLINK_SETTINGS_ACCOUNTS, DeeplinkModelType.DeeplinkDefaultModel(params))
                    )

                }

            } else if (urlWithoutQuery.contains(hostWithProtocol + DEEPLINK_TRANSACTION)
                || urlWithoutQuery.contains(internalHostWithProtocol + DEEPLINK_TRANSACTION)
            ) {
                // Matched by contains, so any path holding "transaction" lands here. A missing or
                // empty id still gives the transaction route, just without
                // PARAM_SINGLE_TRANSACTION_ID.
                val queryUri = Uri.parse(url)
                val transactionId: String? = queryUri.getQueryParameter("id")
                if (transactionId != null && transactionId.isNotEmpty()) {
                    params["PARAM_SINGLE_TRANSACTION_ID"] = transactionId
                }
                resolved = (DeeplinkModel(
                    DEEPLINK_TRANSACTION, DeeplinkModelType.DeeplinkDefaultModel(params))
                    )

            } else if (urlWithoutQuery == hostWithProtocol + DEEPLINK_DELETE_USER
                || urlWithoutQuery == internalHostWithProtocol + DEEPLINK_DELETE_USER
            ) {
                resolved = (DeeplinkModel(
                    DEEPLINK_DELETE_USER, DeeplinkModelType.DeeplinkDefaultModel(params))
                    )

            } else if (urlWithoutQuery.contains(hostWithProtocol + DEEPLINK_ADD_ACCOUNTS)
                || urlWithoutQuery.contains(internalHostWithProtocol + DEEPLINK_ADD_ACCOUNTS)
            ) {
                // The login process type is always set for this route. fid must parse as a Long:
                // fid=42 stores 42L under EXTRA_PROVIDER_ID_KEY, while fid=abc is dropped and the
                // route still resolves to addAccounts.
                val uri = Uri.parse(url)
                var bankId = uri.getQueryParameter(QUERY_PARAM_FID)
                params["intent_loginprocess_type"] =
                    "intent_add_bank_second_loginprocess_type"
                if (bankId != null && bankId.isNotEmpty()) {
                    try {
                        val bankIdAsLong = bankId.toLong()
                        params["EXTRA_PROVIDER_ID_KEY"] = bankIdAsLong
                    } catch (e: NumberFormatException) {
                        // do nothing
                    }
                }
                resolved = (DeeplinkModel(
                    DEEPLINK_ADD_ACCOUNTS, DeeplinkModelType.DeeplinkDefaultModel(params))
                )

            } else if (urlWithoutQuery.contains(hostWithProtocol + DEEPLINK_FORGOT_PASSWORD)
                || urlWithoutQuery.contains(internalHostWithProtocol + DEEPLINK_FORGOT_PASSWORD)
            ) {
                // The incoming path and query are ignored. The model carries a fixed reset URL
                // built from serverHost on port 443 as its second argument.
                val resetPasswordUrl =
                    "https://$serverHost:443/resetpassword"
                resolved = (DeeplinkModel(
                    DEEPLINK_FORGOT_PASSWORD, DeeplinkModelType.DeeplinkDefaultModel(params, resetPasswordUrl))
                    )

            } else if (urlWithoutQuery.contains(hostWithProtocol + DEEPLINK_WEBVIEW)
                || urlWithoutQuery.contains(internalHostWithProtocol + DEEPLINK_WEBVIEW)
            ) {
                resolved = if (protectedByPin) {
                    (DeeplinkModel(
                        DEEPLINK_WEBVIEW, DeeplinkModelType.DeeplinkDefaultModel(
                            params, "$url${protectedParam}t"
                        ))
                        )
                } else {
                    (DeeplinkModel(
                        DEEPLINK_WEBVIEW, DeeplinkModelType.DeeplinkDefaultModel(
                            params, "$url${protectedParam}f"
                        ))
                        )
                }
            } else if (urlWithoutQuery == hostWithProtocol + DEEPLINK_ANALYSIS
                || urlWithoutQuery == internalHostWithProtocol + DEEPLINK_ANALYSIS
            ) {
                resolved = (DeeplinkModel(
                    DEEPLINK_ANALYSIS, DeeplinkModelType.DeeplinkDefaultModel(params))
                   )

            } else if (urlWithoutQuery == hostWithProtocol + DEEPLINK_BUDGET
                || urlWithoutQuery == internalHostWithProtocol + DEEPLINK_BUDGET
            ) {
                resolved = (DeeplinkModel(
                    DEEPLINK_BUDGET, DeeplinkModelType.DeeplinkDefaultModel(params))
                )

            } else if (urlWithoutQuery == hostWithProtocol + DEEPLINK_SAVING
                || urlWithoutQuery == internalHostWithProtocol + DEEPLINK_SAVING
            ) {
                resolved = (DeeplinkModel(
                    DEEPLINK_SAVING, DeeplinkModelType.DeeplinkDefaultModel(params))
                   )

            } else if (urlWithoutQuery.contains(hostWithProtocol + DEEPLINK_UNCATEGORIZED)
                || urlWithoutQuery.contains(internalHostWithProtocol + DEEPLINK_UNCATEGORIZED)
            ) {
                // Besides the route, the route name is also written into params under DEEPLINK,
                // for receivers that read it from the map.
                params[DEEPLINK] = DEEPLINK_UNCATEGORIZED
                resolved = (DeeplinkModel(
                    DEEPLINK_UNCATEGORIZED, DeeplinkModelType.DeeplinkDefaultModel(params))
                  )
            } else if (urlWithoutQuery == hostWithProtocol + DEEPLINK_BRAZE_CONTENT_CARDS
                || urlWithoutQuery == internalHostWithProtocol + DEEPLINK_BRAZE_CONTENT_CARDS
            ) {
                resolved = (DeeplinkModel(
                    DEEPLINK_BRAZE_CONTENT_CARDS, DeeplinkModelType.DeeplinkDefaultModel(params))
                 )
            } else if (urlWithoutQuery.contains(hostWithProtocol + DEEPLINK_SEARCH)
                || urlWithoutQuery.contains(internalHostWithProtocol + DEEPLINK_SEARCH)
            ) {
                // Search is the one branch whose model gets the parsed Uri instead of a URL
                // string, so the receiver reads the search query values itself.
                val uri = Uri.parse(url)
                resolved = (DeeplinkModel(
                    DEEPLINK_SEARCH,
                    DeeplinkModelType.DeeplinkSearchModel(params, uri)
                        ))

            }  else if (urlWithoutQuery == hostWithProtocol + DEEPLINK_TRANSFER
                || urlWithoutQuery == internalHostWithProtocol + DEEPLINK_TRANSFER
            ) {
                resolved = (DeeplinkModel(
                    DEEPLINK_TRANSFER, DeeplinkModelType.DeeplinkDefaultModel(params))
                )
            } else if (urlWithoutQuery == hostWithProtocol + DEEPLINK_GOALS
                || urlWithoutQuery == internalHostWithProtocol + DEEPLINK_GOALS
            ) {
                resolved = (DeeplinkModel(
                    DEEPLINK_GOALS, DeeplinkModelType.DeeplinkDefaultModel(params))
                )

            } else if (urlWithoutQuery == hostWithProtocol + DEEPLINK_CONNECTIONS_CHANNELS_CREATE
                || urlWithoutQuery == internalHostWithProtocol + DEEPLINK_CONNECTIONS_CHANNELS_CREATE
            ) {
                // Both ids are required; without them the helper returns the default route with
                // the same params.
                resolved = getConnectionsChannelsCreateModel(url, params)

            } else if (urlWithoutQuery == hostWithProtocol + DEEPLINK_CONNECTIONS_CHANNELS_UPDATE
                || urlWithoutQuery == internalHostWithProtocol + DEEPLINK_CONNECTIONS_CHANNELS_UPDATE
            ) {
                resolved = getConnectionsChannelsUpdateModel(url, params)

            } else if (urlWithoutQuery == hostWithProtocol + DEEPLINK_CONNECTIONS_CREATE
                || urlWithoutQuery == internalHostWithProtocol + DEEPLINK_CONNECTIONS_CREATE
            ) {
                // Unlike the other helpers, this one takes no params, so its model carries neither
                // "from" nor any other map entry.
                resolved = getConnectionsCreateModel(url)

            } else {
                // any other https link is opened in a web view
                if (url.length >= 8 && url.substring(0, 8) == "https://") {
                    val extra = if (protectedByPin) {
                        "$url${protectedParam}t"
                    } else {
                        "$url${protectedParam}f"
                    }
                    return (DeeplinkModel(
                        DEEPLINK_WEBVIEW, DeeplinkModelType.DeeplinkDefaultModel(
                            params, extra
                        ))
                    )
                }
                resolved = (DeeplinkModel(
                    DEEPLINK_DEFAULT, DeeplinkModelType.DeeplinkDefaultModel(params))
                )
            }

            return resolved
        }

        /**
         * Both values may be null and are passed as they are; this helper has no fallback route.
         */
        private fun getConnectionsCreateModel(url: String): DeeplinkModel {
            val uri = Uri.parse(url)
            val providerId =
                uri.getQueryParameter(QUERY_PARAM_PROVIDER_ID)
            val channelDefinitionId =
                uri.getQueryParameter(QUERY_PARAM_CHANNEL_DEFINITION_ID)

            return (DeeplinkModel(
                DEEPLINK_CONNECTIONS_CREATE, DeeplinkModelType.DeeplinkConnectionsCreateModel(
                    providerId,
                    channelDefinitionId
                ))
                    )
        }

        /**
         * Only a missing parameter (null) triggers the fallback to DEEPLINK_DEFAULT with the
         * caller's params. An empty value such as "connection_id=" is not rejected here.
         */
        private fun getConnectionsChannelsUpdateModel(
            url: String,
            params: Map<String, Any>
        ): DeeplinkModel {
            val uri = Uri.parse(url)
            val connectionId =
                uri.getQueryParameter(QUERY_PARAM_CONNECTION_ID)
            val channelDefinitionId =
                uri.getQueryParameter(QUERY_PARAM_CHANNEL_DEFINITION_ID)

            return if (connectionId != null && channelDefinitionId != null) {
                (DeeplinkModel(
                    DEEPLINK_CONNECTIONS_CHANNELS_UPDATE, DeeplinkModelType.DeeplinkConnectionsChannelsUpdateModel(
                        connectionId,
                        channelDefinitionId
                    ))
                     )

            } else {
                (DeeplinkModel(
                    DEEPLINK_DEFAULT, DeeplinkModelType.DeeplinkDefaultModel(params))
                    )

            }
        }

        /**
         * Same checks and fallback as the update helper; only the route constant and the model
         * type differ.
         */
        private fun getConnectionsChannelsCreateModel(
            url: String,
            params: Map<String, Any>
        ): DeeplinkModel {
            val uri = Uri.parse(url)
            val connectionId =
                uri.getQueryParameter(QUERY_PARAM_CONNECTION_ID)
            val channelDefinitionId =
                uri.getQueryParameter(QUERY_PARAM_CHANNEL_DEFINITION_ID)

            return if (connectionId != null && channelDefinitionId != null) {
                (DeeplinkModel(
                    DEEPLINK_CONNECTIONS_CHANNELS_CREATE, DeeplinkModelType.DeeplinkConnectionsChannelsCreateModel(
                        connectionId,
                        channelDefinitionId
                    ))
                )

            } else {
                (DeeplinkModel(
                    DEEPLINK_DEFAULT, DeeplinkModelType.DeeplinkDefaultModel(params))
                )

            }
        }
    }
}
