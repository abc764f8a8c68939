package app.network

import com.atinternet.tracker.CustomVar

/**
 * A custom variable sent with a tracked screen (the "keyCustomVars" option): its scope, its index
 * and its value.
 */
data class SubscriptionUpdateParams(val type: CustomVar.CustomVarType, val index: Int, val value: String?)
