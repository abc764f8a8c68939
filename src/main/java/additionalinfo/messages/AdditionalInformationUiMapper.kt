package additionalinfo.messages

import app.account.model.BankAccount
import additionalinfo.model.ActionSource
import app.additionalinfo.model.AdditionalInformationValue
import additionalinfo.model.UiContext
import account.GetBankConnection

/**
 * Picks the message for an account's additional information by sending it to the factory
 * registered for its ActionSource. There is one injected factory per handled source.
 */
class AdditionalInformationUiMapper constructor(
    private val getBankConnection: GetBankConnection,
    private val getUIModelForTE2Ref: Te2AdditionalInformationMapper,
    private val getUIModelForANT10Ref: Ant10ExpiryMessageFactory,
    private val getUIModelForPSRef: PsMessageFactory,
    private val getUIModelForPSNoneRef: PsNoneMessageFactory,
    private val getUIModelForPSCMCRef: PsCmcMessageFactory,
    private val getUIModelForFAIRef: FaiMessageFactory,
    private val getUIModelForPCRRef: PcrAdditionalInformationMapper,
    private val getUIModelForANRef: ConnectionMessageFactory,
    private val getUIModelForEMPRef: EmpMessageFactory,
    private val getUIModelForUARRef: UarMessageFactory,
    private val getUIModelForSURef: SuMessageFactory,
    private val getUIModelForCHRef: ChMessageFactory,
    private val getUIModelForTERef: TeAdditionalInformationMapper,
    private val getUIModelForPRORef: ProMessageFactory
) {
    /**
     * Returns a "none" state in several cases, and which one depends on why. A syncing account
     * yields DatesRangeClickListener.none, and this check runs before the closed check, so a
     * syncing closed account takes that path. A closed account yields ClosedAccountMessage.none.
     * AccountCardAction.none covers four cases: a missing connection id, a failed lookup, a null
     * value, and an unhandled source.
     */
    fun createMessage(
        bankAccount: BankAccount,
        additionalInformationValue: AdditionalInformationValue?,
        additionalInformationUIContext: UiContext
    ): ListenerNotifier {
        // Both account-state checks run before the connection lookup, so no lookup happens for
        // syncing or closed accounts.
        if (bankAccount.isAccountSyncing()) return DatesRangeClickListener.none
        if (bankAccount.isClosed()) return ClosedAccountMessage.none

        var challengeState: ListenerNotifier = AccountCardAction.none

        // run calls findBankConnection only for a non-null id. A null id or a null lookup result
        // returns the default AccountCardAction.none.
        val bankConnection = bankAccount.bankConnectionId?.run(getBankConnection::findBankConnection)
                ?: return challengeState

        // A null additionalInformationValue makes the subject null and lands in else. Any matched
        // branch therefore has a non-null value, so details.mode is read without a safe call.
        when (additionalInformationValue?.source) {
            ActionSource.TE2 -> {
                val channelDefinitionMode = additionalInformationValue.details.mode
                // The TE2, PCR and TE mappers name their context parameter
                // additionalInformationUIContext, and the other factories name it uiContext.
                challengeState = getUIModelForTE2Ref.createMessage(
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    additionalInformationUIContext = additionalInformationUIContext
                )
            }
            ActionSource.ANT10 -> {
                val channelDefinitionMode = additionalInformationValue.details.mode
                challengeState = getUIModelForANT10Ref.createMessage(
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    uiContext = additionalInformationUIContext
                )
            }
            ActionSource.PS -> {
                val channelDefinitionMode = additionalInformationValue.details.mode
                // PS, PS_NONE, PS_CMC and PRO factories also receive the bankAccount. All other
                // sources get only the connection.
                challengeState = getUIModelForPSRef.createMessage(
                    bankAccount = bankAccount,
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    uiContext = additionalInformationUIContext
                )
            }
            ActionSource.PS_NONE -> {
                val channelDefinitionMode = additionalInformationValue.details.mode
                challengeState = getUIModelForPSNoneRef.createMessage(
                    bankAccount = bankAccount,
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    uiContext = additionalInformationUIContext
                )
            }
            ActionSource.PS_CMC -> {
                val channelDefinitionMode = additionalInformationValue.details.mode
                challengeState = getUIModelForPSCMCRef.createMessage(
                    bankAccount = bankAccount,
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    uiContext = additionalInformationUIContext
                )
            }
            ActionSource.FAI -> {
                val channelDefinitionMode = additionalInformationValue.details.mode
                challengeState = getUIModelForFAIRef.createMessage(
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    uiContext = additionalInformationUIContext
                )
            }
            ActionSource.PCR -> {
                val channelDefinitionMode = additionalInformationValue.details.mode
                challengeState = getUIModelForPCRRef.createMessage(
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    additionalInformationUIContext = additionalInformationUIContext
                )
            }
            ActionSource.AN -> {
                val channelDefinitionMode = additionalInformationValue.details.mode
                challengeState = getUIModelForANRef.createMessage(
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    uiContext = additionalInformationUIContext
                )
            }
            ActionSource.EMP -> {
                val channelDefinitionMode = additionalInformationValue.details.mode
                challengeState = getUIModelForEMPRef.createMessage(
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    uiContext = additionalInformationUIContext
                )
            }
            ActionSource.UAR -> {
                val channelDefinitionMode = additionalInformationValue.details.mode
                challengeState = getUIModelForUARRef.createMessage(
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    uiContext = additionalInformationUIContext
                )
            }
            ActionSource.SU -> {
                val channelDefinitionMode = additionalInformationValue.details.mode
                challengeState = getUIModelForSURef.createMessage(
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    uiContext = additionalInformationUIContext
                )
            }
            ActionSource.CH -> {
                val channelDefinitionMode = additionalInformationValue.details.mode
                challengeState = getUIModelForCHRef.createMessage(
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    uiContext = additionalInformationUIContext
                )
            }
            ActionSource.TE -> {
                val channelDefinitionMode = additionalInformationValue.details.mode
                challengeState = getUIModelForTERef.createMessage(
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    additionalInformationUIContext = additionalInformationUIContext
                )
            }
            ActionSource.PRO -> {
                val channelDefinitionMode = additionalInformationValue.details.mode
                challengeState = getUIModelForPRORef.createMessage(
                    bankAccount = bankAccount,
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    uiContext = additionalInformationUIContext
                )
            }
            else -> {}
        }
        // Still AccountCardAction.none when the source matched no branch.
        return challengeState
    }
}
