/*
 * Lists the kinds of alert, each paired with the minimum API Version it needs.
 */
package com.pelnenex.data.shared.client.pfm.alert

import com.pelnenex.data.shared.client.support.Version

/**
 * Every constant listed here passes Version.NO_API_VERSION as its required version.
 */
enum class AlertType constructor(private val requiredVersion: Version) {

    News(Version.NO_API_VERSION),

    GenericAlert(Version.NO_API_VERSION),

    LowBalance(Version.NO_API_VERSION),

    HighBalance(Version.NO_API_VERSION),

    HighSpending(Version.NO_API_VERSION),

    HighDeposit(Version.NO_API_VERSION),

    BankFee(Version.NO_API_VERSION),

    TooManyAttempts(Version.NO_API_VERSION),

    PasswordChangeRequired(Version.NO_API_VERSION),

    UserActionRequired(Version.NO_API_VERSION),

    TokenExpired(Version.NO_API_VERSION),

    ChallengeRequired(Version.NO_API_VERSION),
}
