package app.additionalinfo

import account.rule.AccountRuleEvaluator
import additionalinfo.messages.AdditionalInformationUiMapper
import additionalinfo.messages.CompleteMessage
import additionalinfo.messages.MultipleAction
import additionalinfo.model.UiContext
import addaccount.ActionCardItem
import app.account.model.BankAccount
import app.account.model.BankConnection
import homeinfo.HomeInfoCards

/**
 * The additional-information cards of the accounts tab: for each bank connection, the message of
 * its first account that needs the user (one with a text and an action).
 */
class AdditionalInformationDependencies(
    private val getAdditionalAccountInformation: AccountRuleEvaluator,
    private val getAdditionalInformationUIModelForBankAccount: AdditionalInformationUiMapper,
    private val homeInfoCards: HomeInfoCards
) {

    fun getHomeCards(bankConnections: List<BankConnection>): List<ActionCardItem> =
        homeInfoCards.build(bankConnections.mapNotNull { connection ->
            connection.bankAccounts.asSequence().filterIsInstance<BankAccount>().mapNotNull { account ->
                getAdditionalAccountInformation.evaluate(account, UiContext.ACCOUNTS_ADDITIONAL_INFORMATION_HOME_CARDS)
                    ?.let { getAdditionalInformationUIModelForBankAccount.createMessage(account, it, UiContext.HOME_CARDS) }
            }.firstOrNull { it is CompleteMessage || it is MultipleAction }
        })
}
