/*
 * Maps a bank account to an ActionSource wrapped in AdditionalInformationValue, or returns null
 * when no rule applies. evaluate first checks the channel from primaryChannelLookup and returns
 * early if that channel's status yields an action. Otherwise it builds an InputDataForAccountRule
 * from three sources: the account, the channel from channelLookup, and an expiry from the channel
 * found through dependencies.payload. The action then comes from that channel's status combined
 * with the account's synchronisation status and account status. The lateinit fields must be
 * assigned before evaluate reads them, or Kotlin throws on access.
 */
package account.rule

import additionalinfo.model.ActionSource
import app.account.info.AdditionalInformationValue
import additionalinfo.model.UiContext
import app.account.model.BankAccount
import app.channel.ChannelLookup
import app.launch.AppUtils
import app.launch.NoOpConsumer
import app.network.ApiResponseHolder
import com.pelnenex.data.shared.client.pfm.bank.AccountSynchroStatus
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import com.pelnenex.domain.account.info.AccountStatus
import com.pelnenex.domain.account.info.AccountUsage
import com.pelnenex.domain.connection.Channel

class AccountRuleEvaluator {
    lateinit var dependencies: ApiResponseHolder
    lateinit var channelLookup: ChannelLookup
    lateinit var dateChecker: AppUtils
    lateinit var primaryChannelLookup: ChannelLookup

    fun evaluate(
        bankAccount: BankAccount,
        uiContext: UiContext?,
    ): AdditionalInformationValue? {
        // A non-embedded primary channel in an expired or empty state takes precedence over the account rules.
        val embeddedChannel: Channel? = primaryChannelLookup(bankAccount)
        // Stays null unless a primary-channel rule matches; null here sends control on to the
        // account rules below.
        var actionSource: ActionSource? = null
        // Embedded channels, and a null result from the lookup, skip straight to the account
        // rules.
        if (embeddedChannel != null && !embeddedChannel.isEmbedded()) {
            when (embeddedChannel.status) {
                "TOKEN_EXPIRED" -> {
                    val accountTypes = embeddedChannel.accountTypes
                    // TE2 applies only when the channel lists no account types and the caller is
                    // outside the two summary and home-card contexts. A null uiContext matches
                    // neither context, so it qualifies.
                    if ((accountTypes == null || accountTypes.isEmpty()) &&
                        uiContext != UiContext.ADDITIONAL_INFORMATION_SUMMARY &&
                        uiContext != UiContext.ACCOUNTS_ADDITIONAL_INFORMATION_HOME_CARDS
                    ) {
                        actionSource = ActionSource.TE2
                    }
                }

                "EMPTY" -> {
                    val accountTypes = embeddedChannel.accountTypes
                    // Uses the same context filter as the TOKEN_EXPIRED case, but yields EMP.
                    if (accountTypes == null || accountTypes.isEmpty()) {
                        if (uiContext != UiContext.ADDITIONAL_INFORMATION_SUMMARY && uiContext != UiContext.ACCOUNTS_ADDITIONAL_INFORMATION_HOME_CARDS) {
                            actionSource = ActionSource.EMP
                        }
                    } else {
                        // With account types listed, TE applies in every context, but only when
                        // the channel lists this account's type.
                        val value = bankAccount.type?.name ?: ""
                        // Matching uses the enum constant's name, so the channel's list must hold
                        // AccountTypeV3 names exactly as declared.
                        if (accountTypes.contains(value)) {
                            actionSource = ActionSource.TE
                        }
                    }
                }
            }
            if (actionSource != null) {
                return AdditionalInformationValue(
                    source = actionSource,
                    channel = embeddedChannel,
                )
            }
        }
        // This channel, not the primary one, feeds the rule input; when it is null no input is
        // built and evaluate returns null.
        val channel = channelLookup(bankAccount)

        // A local function, so the SUCCESS branch can read bankAccount and others can read
        // dateChecker from the enclosing scope. Within each status, branches are tried top to
        // bottom, so their order breaks ties. For example, a SUSPENDED account with Unavailable
        // synchro gets a PS-family action under CHALLENGE_* statuses, but TE2 under TOKEN_EXPIRED,
        // where the Failed/SUSPENDED test comes first.
        fun resolveActionSource(inputData: InputDataForAccountRule): ActionSource? {
            val channel = inputData.channel
            val accountStatus = inputData.bankAccountStatus
            val bankAccountInfoStatus = inputData.bankAccountInfoStatus
            val expirationDate = inputData.expirationDate
            return when (channel.status) {
                "CHALLENGE_CANCELLED",
                "CHALLENGE_TIMED_OUT",
                "CHALLENGE_REQUIRED",
                "CHALLENGE_FAILED" -> {
                    when {
                        bankAccountInfoStatus == AccountSynchroStatus.Unavailable -> psActionFor(inputData)
                        bankAccountInfoStatus == AccountSynchroStatus.Failed || accountStatus == AccountStatus.SUSPENDED -> {
                            ActionSource.CH
                        }

                        else -> null
                    }
                }

                "USER_ACTION_REQUIRED" -> when {
                    bankAccountInfoStatus == AccountSynchroStatus.Unavailable -> psActionFor(inputData)
                    bankAccountInfoStatus == AccountSynchroStatus.Failed || accountStatus == AccountStatus.SUSPENDED -> {
                        ActionSource.UAR
                    }

                    else -> null
                }

                "FAILED" -> when {
                    bankAccountInfoStatus == AccountSynchroStatus.Unavailable -> psActionFor(inputData)
                    // Unlike the challenge statuses, FAILED separates the two cases. A Failed
                    // synchro gives FAI whatever the usage, while a SUSPENDED account gives PRO
                    // only when it is corporate.
                    bankAccountInfoStatus == AccountSynchroStatus.Failed -> ActionSource.FAI
                    accountStatus == AccountStatus.SUSPENDED -> {
                        if (inputData.professionalBankAccount) {
                            ActionSource.PRO
                        } else {
                            ActionSource.FAI
                        }
                    }

                    else -> null
                }

                "PARTIAL_SUCCESS" -> when {
                    // A Success synchro ends the search here. For example, a SUSPENDED account
                    // with Success synchro yields ANT_10 or null, never PRO or FAI.
                    bankAccountInfoStatus == AccountSynchroStatus.Success -> when {
                        // The expiry is passed in milliseconds. A null expirationDate passes null
                        // to isWithinTenDays, and that method's handling of null decides the
                        // outcome.
                        dateChecker.isWithinTenDays(expirationDate?.getTime()) -> ActionSource.ANT_10
                        else -> null
                    }

                    bankAccountInfoStatus == AccountSynchroStatus.Unavailable -> psActionFor(inputData)
                    // ERROR account status and FailedSingle synchro count as failures only in this
                    // status.
                    accountStatus == AccountStatus.ERROR || bankAccountInfoStatus == AccountSynchroStatus.Failed || bankAccountInfoStatus == AccountSynchroStatus.FailedSingle -> {
                        ActionSource.FAI
                    }

                    accountStatus == AccountStatus.SUSPENDED -> {
                        if (inputData.professionalBankAccount) {
                            ActionSource.PRO
                        } else {
                            ActionSource.FAI
                        }
                    }

                    else -> null
                }

                "SERVICE_UNAVAILABLE" -> when {
                    bankAccountInfoStatus == AccountSynchroStatus.Unavailable -> psActionFor(inputData)
                    bankAccountInfoStatus == AccountSynchroStatus.Failed || accountStatus == AccountStatus.SUSPENDED -> {
                        ActionSource.SU
                    }

                    else -> null
                }

                "PASSWORD_CHANGE_REQUIRED" -> when {
                    bankAccountInfoStatus == AccountSynchroStatus.Unavailable -> psActionFor(inputData)
                    bankAccountInfoStatus == AccountSynchroStatus.Failed || accountStatus == AccountStatus.SUSPENDED -> {
                        ActionSource.PCR
                    }

                    else -> null
                }

                "AUTH_FAILED",
                "TOO_MANY_ATTEMPTS",
                -> {
                    when {
                        bankAccountInfoStatus == AccountSynchroStatus.Unavailable -> psActionFor(inputData)
                        bankAccountInfoStatus == AccountSynchroStatus.Failed || accountStatus == AccountStatus.SUSPENDED -> {
                            ActionSource.AN
                        }

                        else -> null
                    }
                }

                "SUCCESS" -> {
                    when {
                        bankAccountInfoStatus == AccountSynchroStatus.Success -> when {
                            dateChecker.isWithinTenDays(expirationDate?.getTime()) -> ActionSource.ANT_10
                            else -> null
                        }

                        bankAccountInfoStatus == AccountSynchroStatus.Unavailable -> {
                            // Applies the same card/errorReason split as psActionFor, but reads it
                            // from bankAccount rather than the rule input. Both give the same
                            // result, since the input's type and errorReason are copied from this
                            // account.
                            if (bankAccount.type == AccountTypeV3.CARD && bankAccount.errorReason == "NONE") {
                                ActionSource.PS_NONE
                            } else if (bankAccount.type == AccountTypeV3.CARD && bankAccount.errorReason == "CARD_MODEL_CHANGED") {
                                ActionSource.PS_CMC
                            } else {
                                ActionSource.PS
                            }
                        }

                        else -> null
                    }
                }

                "TOKEN_EXPIRED" -> when {
                    bankAccountInfoStatus == AccountSynchroStatus.Failed || accountStatus == AccountStatus.SUSPENDED -> {
                        ActionSource.TE2
                    }

                    bankAccountInfoStatus == AccountSynchroStatus.Unavailable -> psActionFor(inputData)
                    else -> null
                }

                else -> null
            }
        }

        // These three values, together with channel, must all be non-null before any account rule
        // runs.
        val synchroStatus = bankAccount.originalAccountInfo.status
        val accountStatus = bankAccount.status
        val accountType = bankAccount.type
        // The expiry comes from a second lookup supplied through dependencies.payload, which the
        // cast requires to be a ChannelLookup. Its channel need not be the one the rules use.
        val connChannel = (dependencies.payload as ChannelLookup)(bankAccount)
        val expiresIn = connChannel?.expires

        // Only a positive expires value yields a date. Zero, negative or null leave expirationDate
        // null; for example, expires = 0 gives no date and so never reaches ANT_10 with a real
        // date.
        val expirationDate =
            if (expiresIn != null && expiresIn > 0) NoOpConsumer.secondsToDate(
                expiresIn,
            ) else null

        val bankAccRuleInput =
            if (accountStatus != null && synchroStatus != null && channel != null && accountType != null) {
                // professionalBankAccount is true only for AccountUsage.CORPORATE, and it drives
                // the PRO/FAI choice for suspended accounts.
                InputDataForAccountRule(
                    bankAccountInfoStatus = synchroStatus,
                    bankAccountStatus = accountStatus,
                    channel = channel,
                    errorReason = bankAccount.errorReason,
                    expirationDate = expirationDate,
                    bankAccountType = accountType,
                    professionalBankAccount = (bankAccount.usage == AccountUsage.CORPORATE),
                )
            } else {
                null
            }

        if (bankAccRuleInput != null) {
            // A null from the rules falls through to the final return, so the caller gets null
            // just as when the input could not be built.
            val actionSourceConnection = resolveActionSource(bankAccRuleInput)
            if (actionSourceConnection != null) {
                return AdditionalInformationValue(source = actionSourceConnection, channel = bankAccRuleInput.channel)
            }
        }
        return null
    }

    companion object {
        @JvmStatic
        fun psActionFor(inputData: InputDataForAccountRule): ActionSource {
            // Used for Unavailable synchro in every status except SUCCESS, which inlines the same
            // checks. The reason strings refine only card accounts, so a non-card account with
            // reason CARD_MODEL_CHANGED still gets plain PS.
            if (inputData.bankAccountType == AccountTypeV3.CARD && inputData.errorReason == "NONE") {
                return ActionSource.PS_NONE
            }
            if (inputData.bankAccountType == AccountTypeV3.CARD && inputData.errorReason == "CARD_MODEL_CHANGED") {
                return ActionSource.PS_CMC
            }
            return ActionSource.PS
        }
    }
}
