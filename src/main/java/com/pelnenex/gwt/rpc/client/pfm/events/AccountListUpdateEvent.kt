/*
 * Reports a refresh of an account group's provider accounts as a sync event, and dispatch passes
 * it to a non-null AccountListUpdateEventHandler. Before sending, prepareFor fits the event to the
 * client version. It returns this event, a field-by-field copy with loans removed or challenge
 * errors turned into Error, or null to drop a challenge-request update. The branches are tested in
 * a fixed order, so the first one that matches decides the result.
 */
package com.pelnenex.gwt.rpc.client.pfm.events

import com.google.gwt.event.shared.GwtEvent
import com.pelnenex.data.shared.client.pfm.bank.AccountType
import com.pelnenex.data.shared.client.support.Version
import com.pelnenex.gwt.rpc.client.dto.account.OperationUpdateInfo
import com.pelnenex.gwt.rpc.client.dto.account.OperationUpdateInfoType
import com.pelnenex.gwt.rpc.client.dto.account.ProviderAccountInfo

class AccountListUpdateEvent : AbstractSyncEvent<AccountListUpdateEventHandler>() {
    var accountGroupId: String? = null
    var updateType: AccountListUpdateEventUpdateType? = null
    override var eventNumber: Long = 0
    var errorType: AccountListUpdateEventErrorType? = null
    var operationUpdate: OperationUpdateInfo? = null
    var providerAccounts: ArrayList<ProviderAccountInfo>? = null
    var channelDefinitionId: String? = null

    override fun toString(): String {
        return "AccountListUpdateEvent{" + "accountGroupId=" + accountGroupId + ", updateType=" + updateType + ", eventNumber=" + eventNumber + ", errorType=" + errorType + ", operationUpdate=" + operationUpdate + ", providerAccounts=" + providerAccounts + '}'.toString()
    }

    override fun dispatch(handler: AccountListUpdateEventHandler?) {
        if (handler != null) {
            handler.onAccountListUpdate(this)
        }
    }

    private val associatedType: GwtEvent.Type<AccountListUpdateEventHandler> = TYPE
    override fun getAssociatedType() = associatedType

    /**
     * The Success check runs before hasChallenge, so a version with both flags still gets the
     * loan-free copy.
     */
    override fun prepareFor(version: Version?): AccountListUpdateEvent? {
        // on enlève les loans si le flag est positionné
        if (version != null && version.hasNoSpecializedTypes() && updateType == AccountListUpdateEventUpdateType.Success) {
            // A copy is returned, so this event's own list is left as is. Loans are removed only
            // from Success lists, and a null list stays null.
            val event = AccountListUpdateEvent()
            event.accountGroupId = accountGroupId
            event.eventNumber = eventNumber
            event.updateType = updateType
            event.errorType = errorType
            event.operationUpdate = operationUpdate
            event.channelDefinitionId = channelDefinitionId
            // filterNot builds a new list and toCollection turns it into the ArrayList the field
            // needs. For example, three accounts with two of type Loan leave a one-entry list.
            event.providerAccounts = providerAccounts?.filterNot { it.type == AccountType.Loan }?.toCollection(ArrayList())
            return event
        }
        // A version with challenge support gets challenge failures and challenge-request updates
        // unchanged. A null version skips this check and the Success branch.
        if (version != null && version.hasChallenge()) {
            return this
        }
        // les erreurs de challenge deviennent des erreurs génériques
        if (updateType == AccountListUpdateEventUpdateType.Failure) {
            // Only these four challenge errors are rewritten. Other Failure errors, such as
            // InvalidCredentials, reach return this unchanged. For example, Failure with
            // ChallengeTimedOut becomes Failure with Error, keeping the same event number.
            if (errorType == AccountListUpdateEventErrorType.ChallengeCancelled
                    || errorType == AccountListUpdateEventErrorType.ChallengeFailed
                    || errorType == AccountListUpdateEventErrorType.ChallengeTimedOut
                    || errorType == AccountListUpdateEventErrorType.ChallengeRequired) {
                val event = AccountListUpdateEvent()
                event.accountGroupId = accountGroupId
                event.eventNumber = eventNumber
                event.updateType = updateType
                event.errorType = AccountListUpdateEventErrorType.Error
                event.operationUpdate = operationUpdate
                // The copy shares this event's list reference and does not duplicate the list.
                event.providerAccounts = providerAccounts
                event.channelDefinitionId = channelDefinitionId
                return event
            }
            return this
        } else if (updateType == AccountListUpdateEventUpdateType.Update) {
            // A null operationUpdate makes the safe call null, so the event is kept. Only a
            // ChallengeRequested update is dropped.
            if (operationUpdate?.type == OperationUpdateInfoType.ChallengeRequested) {
                return null
            }
        }
        return this
    }

    companion object {
        private val TYPE: GwtEvent.Type<AccountListUpdateEventHandler> = GwtEvent.Type<AccountListUpdateEventHandler>()
    }
}
