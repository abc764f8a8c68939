package com.pelnenex.androlinxo.featurebase.managers

/**
 * The API v1 sync manager that ActionReceiver's kind 5 drives is the trends manager the DI builds
 * (ProviderFactory case 1): one class under the name its Kotlin callers import.
 */
typealias SyncManager = TrendsManager
