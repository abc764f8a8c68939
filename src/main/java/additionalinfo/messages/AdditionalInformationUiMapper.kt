/*
 * Maps a bank account and its optional additional-information value to a State2 for one screen
 * context. createMessage first settles syncing and closed accounts. It then resolves the account's
 * bank connection through GetBankConnection, and only after that dispatches on the value's source
 * to one of fourteen injected factories. Every factory receives the connection, the value's
 * channel mode and the context, and the PS, PS_NONE, PS_CMC and PRO factories also receive the
 * account. The class keeps no mutable state of its own, and actionSet hands the same fourteen
 * factories to callers that build connection-level messages.
 */
package additionalinfo.messages

import app.account.model.BankAccount
import additionalinfo.model.ActionSource
import app.account.info.AdditionalInformationValue
import additionalinfo.model.UiContext
import account.GetBankConnection
import com.pelnenex.domain.account.info.AccountStatus

/**
 * Each factory parameter serves one ActionSource branch in createMessage, except the ANT10
 * factory, which serves both ANT10 and ANT_10. Adding a source means adding a parameter here, a
 * branch below and, if connection-level messages need it, an argument to actionSet.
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
     * yields IdleState (shown as a spinner), and this check runs before the closed check, so a
     * syncing closed account takes that path. A closed account yields SyncState (the archive icon).
     * FailedState.INSTANCE covers four cases: a missing connection id, a failed lookup, a null
     * value, and an unhandled source.
     */
    fun createMessage(
        bankAccount: BankAccount,
        additionalInformationValue: AdditionalInformationValue?,
        additionalInformationUIContext: UiContext
    ): State2 {
        // Both early returns come before the connection lookup, so a syncing or closed account
        // never calls GetBankConnection and ignores the value and context entirely.
        if (bankAccount.isAccountSyncing) return IdleState.INSTANCE
        if (bankAccount.status == AccountStatus.CLOSED) return SyncState.INSTANCE

        // The failure state is the starting value, so any path that assigns nothing returns it
        // unchanged, such as a null value or a source without a branch; the lookup's elvis return
        // below hands back this same value.
        var challengeState: State2 = FailedState.INSTANCE

        // run calls findBankConnection only for a non-null id. A null id or a null lookup result
        // returns the default FailedState.INSTANCE.
        val bankConnection = bankAccount.bankConnectionId?.run(getBankConnection::findBankConnection)
                ?: return challengeState

        // A null additionalInformationValue makes the subject null, which matches no constant and
        // falls to the empty else. Matching any constant therefore means the value is non-null,
        // which is why each branch reads channel.mode without a safe call.
        when (additionalInformationValue?.source) {
            // The called method differs by factory: createMessage for TE2, PCR and TE, createState
            // for ANT10, AN, EMP, UAR and CH, and create for PS, PS_NONE, PS_CMC, FAI, SU and PRO,
            // so check the target's signature before editing a branch.
            ActionSource.TE2 -> {
                val channelDefinitionMode = additionalInformationValue.channel.mode
                challengeState = getUIModelForTE2Ref.createMessage(
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    additionalInformationUIContext = additionalInformationUIContext
                )
            }
            // Two enum constants share one branch and one factory, so both yield the same state
            // for the same connection, mode and context.
            ActionSource.ANT10, ActionSource.ANT_10 -> {
                val channelDefinitionMode = additionalInformationValue.channel.mode
                challengeState = getUIModelForANT10Ref.createState(
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    additionalInformationUIContext = additionalInformationUIContext
                )
            }
            // PS, PS_NONE and PS_CMC pass bankAccount as well as the connection, unlike every
            // other branch except PRO.
            ActionSource.PS -> {
                val channelDefinitionMode = additionalInformationValue.channel.mode
                challengeState = getUIModelForPSRef.create(
                    bankAccount = bankAccount,
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    additionalInformationUIContext = additionalInformationUIContext
                )
            }
            ActionSource.PS_NONE -> {
                val channelDefinitionMode = additionalInformationValue.channel.mode
                challengeState = getUIModelForPSNoneRef.create(
                    bankAccount = bankAccount,
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    additionalInformationUIContext = additionalInformationUIContext
                )
            }
            ActionSource.PS_CMC -> {
                val channelDefinitionMode = additionalInformationValue.channel.mode
                challengeState = getUIModelForPSCMCRef.create(
                    bankAccount = bankAccount,
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    additionalInformationUIContext = additionalInformationUIContext
                )
            }
            ActionSource.FAI -> {
                val channelDefinitionMode = additionalInformationValue.channel.mode
                challengeState = getUIModelForFAIRef.create(
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    additionalInformationUIContext = additionalInformationUIContext
                )
            }
            // Example: a PCR value shown in UiContext.ACCOUNTS_LIST yields a CompleteMessage
            // carrying the PCR accounts-list string and a ConnectionAction, while
            // UiContext.SIMILAR_ACCOUNTS_DIALOG yields only a styled WarningMessage.
            ActionSource.PCR -> {
                val channelDefinitionMode = additionalInformationValue.channel.mode
                challengeState = getUIModelForPCRRef.createMessage(
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    additionalInformationUIContext = additionalInformationUIContext
                )
            }
            ActionSource.AN -> {
                val channelDefinitionMode = additionalInformationValue.channel.mode
                challengeState = getUIModelForANRef.createState(
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    additionalInformationUIContext = additionalInformationUIContext
                )
            }
            ActionSource.EMP -> {
                val channelDefinitionMode = additionalInformationValue.channel.mode
                challengeState = getUIModelForEMPRef.createState(
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    additionalInformationUIContext = additionalInformationUIContext
                )
            }
            ActionSource.UAR -> {
                val channelDefinitionMode = additionalInformationValue.channel.mode
                challengeState = getUIModelForUARRef.createState(
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    additionalInformationUIContext = additionalInformationUIContext
                )
            }
            ActionSource.SU -> {
                val channelDefinitionMode = additionalInformationValue.channel.mode
                challengeState = getUIModelForSURef.create(
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    additionalInformationUIContext = additionalInformationUIContext
                )
            }
            ActionSource.CH -> {
                val channelDefinitionMode = additionalInformationValue.channel.mode
                challengeState = getUIModelForCHRef.createState(
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    additionalInformationUIContext = additionalInformationUIContext
                )
            }
            // TE and TE2 reach different mappers, and the TE one builds an ExtendedAction where
            // TE2 builds a ConnectionAction, so merging the two branches would change the action
            // type.
            ActionSource.TE -> {
                val channelDefinitionMode = additionalInformationValue.channel.mode
                challengeState = getUIModelForTERef.createMessage(
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    additionalInformationUIContext = additionalInformationUIContext
                )
            }
            // PRO is the fourth branch that also passes bankAccount. As in every branch, the
            // factory's result replaces the default, so a FailedState.INSTANCE returned by the
            // factory reaches the caller unchanged.
            ActionSource.PRO -> {
                val channelDefinitionMode = additionalInformationValue.channel.mode
                challengeState = getUIModelForPRORef.create(
                    bankAccount = bankAccount,
                    bankConnection = bankConnection,
                    channelDefinitionMode = channelDefinitionMode,
                    additionalInformationUIContext = additionalInformationUIContext
                )
            }
            else -> {}
        }
        // Still FailedState.INSTANCE when the source matched no branch.
        return challengeState
    }

    /** The same factories, for the connection-level messages (connection settings). */
    fun actionSet(): ActionSet = ActionSet(
        getUIModelForTE2Ref, getUIModelForANT10Ref, getUIModelForPSRef, getUIModelForPSNoneRef,
        getUIModelForPSCMCRef, getUIModelForFAIRef, getUIModelForPCRRef, getUIModelForANRef,
        getUIModelForEMPRef, getUIModelForUARRef, getUIModelForSURef, getUIModelForCHRef,
        getUIModelForTERef, getUIModelForPRORef
    )
}
