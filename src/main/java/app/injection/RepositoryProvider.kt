/*
 * Builds the repository, API wrapper or helper selected by the fixed index, taking its single
 * dependency from one injected Provider2. Each call fetches provider.get() once and casts it to
 * the type that branch needs, so index and provider must be paired consistently; a provider of the
 * wrong type makes the cast throw. Some branches wrap the dependency in a new object, through a
 * constructor or a field assignment. Others return the provided object itself after a null check.
 * Nothing is cached here, so every call to a wrapping branch produces a new wrapper.
 */
package app.injection

import app.accounts.AccountListUpdateHandler
import app.account3.UserProfileApiRepositoryV2
import app.factory.ActionCardsRepositoryInterface
import app.alerts.AlertsManager
import android.preference.PreferenceManager
import remote.AccountListApi
import app.helpers.MainApplication
import app.bank.source.ProviderRepository
import app.api.holder.ApiHolder as V2ApiHolder
import app.broadcast.BroadcastReceiverInteractor
import api.budget.BudgetTargetApi
import app.category.RemoteRepository
import app.transactions5.CategoryApi
import model.FirebaseRepository
import configapi.ConfigApi
import device.auth.DeviceAuthorizer
import app.di.ScopedFactory
import sentinels.DialogController
import app.api.ApiHolder
import app.investments.InvestmentRepository
import legacy.LegacyApiRepository

import inclusion.ApiClient
import app.dynamicdata.records.DynamicDataRecord
import observers.Observer
import observers.PinDecryptor
import observers.SharedPreferencesStore
import app.lorsadex.AlvoLixViewModel
import app.di.Provider2
import rating.RatingRepositoryInterface
import app.broadcast2.BroadcastReceiverController
import app.sepa2.SepaProviderSearch
import billing.ServiceHolder
import token.TokenRepository
import app.keys.KeysRepository
import user.UserRepository
import com.pelnenex.api.oxlin.ApiInterface as OxlinApiInterface
import com.pelnenex.api.v1.ApiInterface

class RepositoryProvider(private val owner: ActivityHost, private val provider: Provider2<*>, private val index: Int) : ScopedFactory<Any?> {
    override fun get(): Any? {
        return when (index) {
            0 -> {
                // Cast to a nullable type, so a null payment interface from the provider is stored
                // in apiInterface instead of failing, unlike the non-null casts in most other
                // branches.
                val inlinableParameter = provider.get() as OxlinApiInterface?
                val inmodule = SepaProviderSearch()
                inmodule.apiInterface = inlinableParameter
                inmodule
            }
            1 -> {
                // A non-null cast: if the provider returns null or an object of another type, the
                // cast throws before ActionCardsRepositoryInterface is built.
                val inlinableParameter = provider.get() as Observer
                val inmodule = ActionCardsRepositoryInterface(inlinableParameter)
                inmodule
            }
            2 -> {
                val inlinableParameter = provider.get() as Observer
                val inmodule = DynamicDataRecord(inlinableParameter)
                inmodule
            }
            3 -> {
                // Pass-through branch: the provided object is returned unchanged, and the elvis
                // throw turns null into a NullPointerException carrying the same message
                // checkNotNull uses elsewhere. Indices 6, 8, 9 and 17 follow the same pattern.
                val inlinableParameter = provider.get() as DeviceAuthorizer?
                inlinableParameter ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            4 -> {
                val inlinableParameter = provider.get() as ApiInterface
                val inmodule = LegacyApiRepository(inlinableParameter)
                inmodule
            }
            5 -> {
                val inlinableParameter = provider.get() as UserRepository
                val inmodule = DialogController(inlinableParameter)
                inmodule
            }
            6 -> {
                val inlinableParameter = provider.get() as ProviderRepository?
                inlinableParameter ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            7 -> {
                val inlinableParameter = provider.get() as ApiInterface
                val inmodule = ApiClient(inlinableParameter)
                inmodule
            }
            8 -> {
                val inlinableParameter = provider.get() as ServiceHolder?
                inlinableParameter ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            9 -> {
                val inlinableParameter = provider.get() as AlvoLixViewModel?
                inlinableParameter ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            10 -> {
                val inlinableParameter = provider.get() as ApiInterface
                val inmodule = ConfigApi()
                inmodule.api = inlinableParameter
                inmodule
            }
            11 -> {
                // Takes a ConfigApi, the type index 10 produces, and stores it in
                // FirebaseRepository.api.
                val inlinableParameter = provider.get() as ConfigApi
                val inmodule = FirebaseRepository()
                inmodule.api = inlinableParameter
                inmodule
            }
            12 -> {
                // Indices 1, 2 and 12 each wrap an Observer in a different class; whether they
                // share one Observer instance depends on what the provider returns, not on this
                // code.
                val inlinableParameter = provider.get() as Observer
                val inmodule = RatingRepositoryInterface(inlinableParameter)
                inmodule
            }
            13 -> {
                val inlinableParameter = provider.get() as ApiInterface
                val inmodule = RemoteRepository(inlinableParameter)
                inmodule
            }
            14 -> {
                val inlinableParameter = provider.get() as MainApplication
                // Hands PinDecryptor the package-wide default SharedPreferences file for the
                // application context rather than a named one; ServiceFactory indices 1 and 2
                // consume the resulting PinDecryptor.
                val inmodule = PreferenceManager.getDefaultSharedPreferences(inlinableParameter)
                val decryptor = PinDecryptor()
                decryptor.preferences = inmodule
                decryptor
            }
            15 -> {
                val inlinableParameter = provider.get() as ApiInterface
                val inmodule = BudgetTargetApi(inlinableParameter)
                inmodule
            }
            16 -> {
                // Indices 16, 20 to 22, 26 and the default branch take the v2 ApiInterface, while
                // most other API branches take the v1 interface imported as ApiInterface. The cast
                // fails if the provider supplies the other version.
                val inlinableParameter = provider.get() as com.pelnenex.api.v2.ApiInterface
                val inmodule = AccountListApi()
                inmodule.apiv2 = inlinableParameter
                inmodule
            }
            17 -> {
                val inlinableParameter = provider.get() as AccountListUpdateHandler?
                inlinableParameter ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            18 -> {
                // TokenRepository is given a SharedPreferencesStore, the type ServiceFactory index
                // 2 builds.
                val inlinableParameter = provider.get() as SharedPreferencesStore
                val inmodule = TokenRepository()
                inmodule.preferences = inlinableParameter
                inmodule
            }
            19 -> {
                val inlinableParameter = provider.get() as ApiInterface
                val inmodule = AlertsManager(inlinableParameter)
                inmodule
            }
            20 -> {
                // Indices 20 and 22 build identically wired V2ApiHolder objects; each call still
                // returns a separate holder.
                val inlinableParameter = provider.get() as com.pelnenex.api.v2.ApiInterface
                val inmodule = V2ApiHolder()
                inmodule.apiInterface = inlinableParameter
                inmodule
            }
            21 -> {
                val inlinableParameter = provider.get() as com.pelnenex.api.v2.ApiInterface
                val inmodule = KeysRepository()
                inmodule.api = inlinableParameter
                inmodule
            }
            22 -> {
                val inlinableParameter = provider.get() as com.pelnenex.api.v2.ApiInterface
                val inmodule = V2ApiHolder()
                inmodule.apiInterface = inlinableParameter
                inmodule
            }
            23 -> {
                val inlinableParameter = provider.get() as ApiInterface
                val inmodule = CategoryApi(inlinableParameter)
                inmodule
            }
            24 -> {
                val inlinableParameter = provider.get() as BroadcastReceiverInteractor
                val inmodule = BroadcastReceiverController(inlinableParameter)
                inmodule
            }
            25 -> {
                val inlinableParameter = provider.get() as ApiInterface
                // This ApiHolder is the app.api class holding the v1 interface, distinct from the
                // V2ApiHolder alias used at indices 20 and 22.
                val inmodule = ApiHolder()
                inmodule.api = inlinableParameter
                inmodule
            }
            26 -> {
                val inlinableParameter = provider.get() as com.pelnenex.api.v2.ApiInterface
                val inmodule = UserProfileApiRepositoryV2()
                inmodule.api = inlinableParameter
                inmodule
            }
            else -> {
                // Any index not listed above, including negatives, builds an InvestmentRepository
                // from the v2 interface.
                val inlinableParameter = provider.get() as com.pelnenex.api.v2.ApiInterface
                val inmodule = InvestmentRepository(inlinableParameter)
                inmodule
            }
        }
    }
}
