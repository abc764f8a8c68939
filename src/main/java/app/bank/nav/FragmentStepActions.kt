package app.bank.nav

import app.braze.Navigator
import app.model.ParcelableValue
import app.provider.ProviderModel

/**
 * What a step fragment of the login process asks of its host activity: the shared view model,
 * the navigator, the header and the bank selection.
 */
interface FragmentStepActions {

    fun getActivityViewModel(): LoginProcessViewModel

    fun getNavigator(): Navigator

    fun hideActionBar()

    fun launchBankLogin(providerModel: ProviderModel, channelDefinitionId: String)

    fun onIncreaseProgressBar()

    fun selectProviderModel(providerModel: ProviderModel, channelDefinitionId: String)

    fun setHeaderBackButtonVisibility(isVisible: Boolean)

    fun setHeaderProgressBarVisibility(isVisible: Boolean)

    fun setHeaderVisibility(isVisible: Boolean)

    fun setSecureHeaderVisibility(isVisible: Boolean)

    fun trackBankSelected(providerModel: ProviderModel, channelDefinitionId: String, origin: ParcelableValue?)
}
