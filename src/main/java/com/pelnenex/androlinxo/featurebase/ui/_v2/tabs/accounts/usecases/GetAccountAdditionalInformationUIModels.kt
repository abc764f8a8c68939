/*
 * Builds the additional-information UI states for one bank account in two contexts, the accounts
 * list and the account details. Each context runs the rule evaluator and then, if that gives a
 * result, the mapper with the context.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases

import account.rule.AccountRuleEvaluator
import additionalinfo.model.UiContext
import additionalinfo.messages.AdditionalInformationUiMapper
import additionalinfo.messages.State2
import app.account.model.BankAccount
import javax.inject.Inject

class GetAccountAdditionalInformationUIModels @Inject constructor(
    val getAdditionalAccountInformation: AccountRuleEvaluator,
    val getAdditionalInformationUIModelForBankAccount: AdditionalInformationUiMapper
) {

    private fun getAdditionalInformationBankAccountUIModel(
        bankAccount: BankAccount,
        context: UiContext
    ) : State2? {
        val additionalInformation = getAdditionalAccountInformation.evaluate(bankAccount, null)
        // A null evaluation gives a null state, so both keys are always present even when there is
        // nothing to show.
        return additionalInformation?.let {
            getAdditionalInformationUIModelForBankAccount.createMessage(bankAccount, it, context)
        }
    }

    fun get(bankAccount: BankAccount): Map<UiContext, State2?> {
        // The evaluator runs once per context, so twice for each get call.
        return mapOf(
            UiContext.ACCOUNTS_LIST to getAdditionalInformationBankAccountUIModel(bankAccount, UiContext.ACCOUNTS_LIST),
            UiContext.ACCOUNT_DETAILS to getAdditionalInformationBankAccountUIModel(bankAccount, UiContext.ACCOUNT_DETAILS),
        )
    }
}
