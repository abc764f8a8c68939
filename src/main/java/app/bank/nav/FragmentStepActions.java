package app.bank.nav;

import app.braze.Navigator;
import app.model.ParcelableValue;
import app.provider.ProviderModel;

/**
 * What a step fragment of the login process asks of its host activity: the shared view model,
 * the navigator, the header and the bank selection. (Java, so that Kotlin callers read
 * navigator and activityViewModel as properties.)
 */
public interface FragmentStepActions {

    LoginProcessViewModel getActivityViewModel();

    Navigator getNavigator();

    void hideActionBar();

    void launchBankLogin(ProviderModel providerModel, String channelDefinitionId);

    void onIncreaseProgressBar();

    void selectProviderModel(ProviderModel providerModel, String channelDefinitionId);

    void setHeaderBackButtonVisibility(boolean isVisible);

    void setHeaderProgressBarVisibility(boolean isVisible);

    void setHeaderVisibility(boolean isVisible);

    void setSecureHeaderVisibility(boolean isVisible);

    void trackBankSelected(ProviderModel providerModel, String channelDefinitionId, ParcelableValue origin);
}
