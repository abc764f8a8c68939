/*
 * Builds the presenter for the account settings screen. On construction it pulls seven
 * dependencies from the app component. It also acts as a coroutine scope whose work runs on the
 * main dispatcher under one shared job. Read-only aliases return those same field instances under
 * the names the screen uses.
 */
package app.accountdetail

import app.launch.AppUtils
import app.dorsavik.AuthModeWriter
import app.dorsavik.ProviderResolver
import app.dorsavik.RepositoryWrapper
import app.dorsavik.SessionReader
import app.dorsavik.SessionWriter
import app.channel.ChannelResolver
import app.injection.FeatureComponent
import tracking.Tracker2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import com.pelnenex.androlinxo.featurebase.ui.settings.account.AccountSettingsActivity

 class AccountSettingsPresenter(@PublishedApi internal val view: AccountSettingsActivity) : CoroutineScope {
    @PublishedApi
    internal val job: CompletableJob = Job()

    public val getUpdateCredentialInfo: ChannelResolver
    public val accountUseCase: RepositoryWrapper
    public val bankAccountUseCase: SessionWriter
    public val connectionUseCase: AuthModeWriter
    public val navigator: ProviderResolver
    public val preferences: Tracker2
    public val appToAppUseCase: SessionReader

    // The names the screen and its coroutine bodies read.
    val getAISPOptions: RepositoryWrapper get() = accountUseCase
    val storeAISPSession: SessionWriter get() = bankAccountUseCase
    val setAuthenticationModeForAISPSession: AuthModeWriter get() = connectionUseCase
    val getAISPSessionProvider: ProviderResolver get() = navigator
    val tracker: Tracker2 get() = preferences
    val getAISPSession: SessionReader get() = appToAppUseCase

    /**
     * Rebuilt on each read from the same job and dispatcher, so launched bodies touch the view on
     * the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    init {
        // If the app component is not a FeatureComponent, this cast throws and the presenter is
        // never built.
        val injection = AppUtils.getAppComponent() as FeatureComponent
        getUpdateCredentialInfo = injection.provideChannelsOverview()
        accountUseCase = injection.createTrendsMapper()
        bankAccountUseCase = injection.createSettingsMapper()
        connectionUseCase = injection.createEmailMapper()
        navigator = injection.createAccountTransferMapper()
        preferences = injection.trackerProvider.get()
        appToAppUseCase = injection.createSearchMapper()
    }
}
