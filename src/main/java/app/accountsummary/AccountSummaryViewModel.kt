/*
 * Builds the state of the account summary screen. inject must run first, because it fills the
 * lateinit collaborators from the app component. loadData then walks the BankAccount entries of
 * each bank connection and asks the rule evaluator for a reference for each one. Each reference is
 * mapped to a message, and each complete message becomes an alert item, with duplicates dropped by
 * connection and channel. SummaryCardsBuilder turns the alerts into cards, and the result is
 * posted on summaryCards as NoneSpec when empty or DisplayAdditionalInformation otherwise.
 */
package app.accountsummary

import account.GetBankConnections
import account.rule.AccountRuleEvaluator
import additionalinfo.model.UiContext
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import additionalinfo.messages.AdditionalInformationUiMapper
import additionalinfo.messages.CompleteMessage
import additionalinformation.AdditionalInformationContentItem
import app.injection.FeatureComponent
import app.injection.Injector
import app.injection.AppComponent
import app.launch.NavigatorHelper
import app.account.model.BankAccount
import com.pelnenex.androlinxo.featurebase.R
import summary.SummaryCardsBuilder

internal class AccountSummaryViewModel : ViewModel(), Injector {

    lateinit var getBankConnections: GetBankConnections

    lateinit var getAdditionalAccountInformation: AccountRuleEvaluator

    lateinit var getAdditionalInformationUIModelForBankAccount: AdditionalInformationUiMapper

    private val summaryCardsBuilder = SummaryCardsBuilder()

    val summaryCards = MutableLiveData<Spec>()

    lateinit var getAdditionalInformationAlertCardName: NavigatorHelper

    /**
     * With a null component nothing is assigned, so a later loadData throws
     * UninitializedPropertyAccessException. A component that isn't a FeatureComponent makes the
     * cast throw ClassCastException.
     */
    override fun inject(appComponent: AppComponent?) {
        if (appComponent != null) {
            val featureComponent = appComponent as FeatureComponent
            getBankConnections = featureComponent.createNativeFilter()
            getAdditionalInformationUIModelForBankAccount = featureComponent.createCardMapper()
            getAdditionalAccountInformation = featureComponent.createNotificationChannels()
            getAdditionalInformationAlertCardName = NavigatorHelper(10)
        }
    }

    fun loadData() {
        // setValue publishes AnySpec at once and must run on the main thread; the final result
        // uses postValue instead.
        summaryCards.setValue(AnySpec.INSTANCE)
        val alerts = mutableListOf<AdditionalInformationContentItem>()

        // A null result from execute skips the whole loop, so the screen ends up showing NoneSpec.
        getBankConnections.execute()?.forEach { bankConnection ->
            bankConnection.bankAccounts.filterIsInstance<BankAccount>().forEach { bankAccount ->
                val reference = getAdditionalAccountInformation.evaluate(bankAccount, UiContext.ADDITIONAL_INFORMATION_SUMMARY)
                reference?.let { ref ->
                    val alert = getAdditionalInformationUIModelForBankAccount.createMessage(bankAccount, ref, UiContext.ADDITIONAL_INFORMATION_SUMMARY)
                    if (alert is CompleteMessage) {
                        // For example, connection id 7 and channel definition id 3 give "7///3". A
                        // later account with the same pair is skipped, and the first alert is
                        // kept.
                        val uniqueChannelId = "${bankConnection.id}///${bankAccount.lastChannelDefinitionId}"
                        if(alerts.none { it.uniqueChannelId == uniqueChannelId}) {
                            alerts.add(
                                AdditionalInformationContentItem(
                                    messageText = alert.message.toString(),
                                    cardName = bankAccount.name,
                                    userName = bankConnection.ownerName,
                                    // icon chosen by the reference's position in its enum
                                    icon = when (ref.source.ordinal) {
                                        // Ordinal 12 and every ordinal above 13 fall to the else
                                        // branch, which gives the same icon as 4 and 9. Reordering
                                        // the enum changes which icon each reference gets.
                                        0, 1, 2, 3, 8, 11 -> R.drawable.ic_secure
                                        4, 9 -> R.drawable.ic_arrow_next
                                        5, 6, 7 -> R.drawable.ic_archive
                                        10 -> R.drawable.ic_bank
                                        13 -> R.drawable.ic_add
                                        else -> R.drawable.ic_arrow_next
                                    },
                                    additionalInformationReference = ref.source,
                                    action = alert.action,
                                    bankAccountId = bankConnection.id,
                                    uniqueChannelId = uniqueChannelId
                                )
                            )
                        }
                    }
                }
            }
        }

        // The published state depends only on whether the built list is empty, not on the size of
        // alerts.
        val elementsList = summaryCardsBuilder.buildSummaryCards(alerts)

        // postValue queues the value, so observers see AnySpec first and then this result.
        summaryCards.postValue(
            if (elementsList.isEmpty()) NoneSpec.INSTANCE else DisplayAdditionalInformation(
                summaryCards = elementsList
            )
        )
    }
}
