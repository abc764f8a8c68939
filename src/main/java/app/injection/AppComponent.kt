package app.injection

import app.account.subtype.AccountsRepository
import app.categories.CategoriesRepository
import app.dialog.ResourceProvider
import app.marker4.MarkerCallback
import com.google.gson.Gson
import javax.inject.Provider
import tracking.Tracker2
import user.UserRepository

/**
 * The app's dependency root: the providers and factories that the screens, presenters and view
 * models take their collaborators from. FeatureComponent builds it; BaseApplication keeps it.
 * Providers typed Provider<*> hand out a class that the caller casts.
 */
interface AppComponent {
    val resourceProvider: Provider<ResourceProvider>
    val trackerProvider: Provider<Tracker2>
    val userRepositoryProvider: Provider<UserRepository>
    val accountsRepositoryProvider: Provider<AccountsRepository>
    val categoriesRepositoryProvider: Provider<CategoriesRepository>
    val gsonProvider: Provider<Gson>
    val markerCallbackProvider: Provider<MarkerCallback>
    val sessionProvider: Provider<*>
    val pinRepositoryProvider: Provider<*>
    val apiInterfaceProvider: Provider<*>
    val userSessionHolderProvider: Provider<*>
    val repositoryProvider: Provider<*>
    val managerProvider: Provider<*>
    val serviceProvider: Provider<*>
    val deviceAuthorizerProvider: Provider<*>
    val preferencesProvider: Provider<*>
    val dynamicDataProvider: Provider<*>

    fun interactor(): Any
    fun useCase(): Any
    fun helper(): Any

    /** The members injector factory of each activity and fragment class, for AndroidInjection. */
    fun provideActivityInjectorMap(): Map<Class<*>, Provider<*>>
}
