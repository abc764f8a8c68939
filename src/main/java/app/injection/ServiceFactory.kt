/*
 * Builds the object selected by the fixed index from two dependencies, the first from provider and
 * the second from providerValue. Each call reads both providers once, casts them to the types that
 * branch expects, and assembles a new object through its constructor or field assignments. The two
 * providers are positional, so swapping them makes the casts fail. Index 7 also registers its
 * result on the default EventBus as part of building it.
 */
package app.injection

import app.account.data.AccountDataSource
import data.alias.AliasRepository
import android.content.Context
import android.content.pm.PackageManager
import app.device.AppInfoBuilder
import app.helpers.MainApplication
import app.beneficiaries.BeneficiariesState
import app.api.holder.ApiHolder as V2ApiHolder
import app.beneficiaries.BeneficiariesStore
import app.broadcast.BroadcastReceiverInteractor
import app.budget.BudgetTargetViewModel
import api.budget.BudgetTargetApi
import app.di.Provider2
import app.di.ScopedFactory
import entities.Tagged
import logging.AppLogger
import observers.Observer
import observers.PinDecryptor
import org.greenrobot.eventbus.EventBus
import app.bank.usecase.PaymentsSettings
import paymentslocal.PaymentsLocalRepository
import app.pin2.PinManager
import app.storage.PropertyStore
import user.UserRepository
import com.pelnenex.api.v1.ApiInterface

class ServiceFactory(private val owner: ActivityHost, private val provider: Provider2<*>, private val providerValue: Provider2<*>, private val index: Int) : ScopedFactory<Any?> {
    override fun get(): Any? {
        return when (index) {
            0 -> {
                // The application is used as a plain Context here, to reach its package name and
                // PackageManager.
                val inlinableParameter: Context = provider.get() as MainApplication
                val inlinableParameter0 = providerValue.get() as ApiInterface
                val packageName = inlinableParameter.packageName
                // Falls back to an empty version when the package info can't be read.
                val versionName = try {
                    inlinableParameter.packageManager.getPackageInfo(packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    AppLogger.tree.errorWithThrowable(e, "provideAuthRepositoryApiInterface")
                    ""
                }
                // Example: for package app.demo at version 3.4.0, appId becomes app.demo and
                // appVersion 3.4.0, with apiV1 taken from providerValue.
                val inmodule2 = AppInfoBuilder()
                inmodule2.apiV1 = inlinableParameter0
                inmodule2.appId = packageName
                inmodule2.appVersion = versionName
                inmodule2
            }
            1 -> {
                val inlinableParameter = provider.get() as Observer
                val inlinableParameter0 = providerValue.get() as PinDecryptor
                // The PinDecryptor goes into the preferencesStore field; RepositoryProvider index
                // 14 builds such a decryptor over the default SharedPreferences.
                val inmodule = PinManager()
                inmodule.observer = inlinableParameter
                inmodule.preferencesStore = inlinableParameter0
                inmodule
            }
            2 -> {
                val inlinableParameter = provider.get() as MainApplication
                val inlinableParameter0 = providerValue.get() as PinDecryptor
                // The resulting SharedPreferencesStore is the dependency RepositoryProvider index
                // 18 casts for TokenRepository.
                val inmodule2 = observers.SharedPreferencesStore(inlinableParameter, inlinableParameter0)
                inmodule2
            }
            3 -> {
                val inlinableParameter = provider.get() as Tagged
                val inlinableParameter0 = providerValue.get() as BudgetTargetApi
                val inmodule2 = BudgetTargetViewModel(inlinableParameter, inlinableParameter0)
                inmodule2
            }
            4 -> {
                val inlinableParameter = provider.get() as ApiInterface
                // AccountDataSource is the only branch holding both API versions: v1 from provider
                // and v2 from providerValue.
                val inlinableParameter0 = providerValue.get() as com.pelnenex.api.v2.ApiInterface
                val inmodule2 = AccountDataSource()
                inmodule2.apiV1 = inlinableParameter
                inmodule2.apiV2 = inlinableParameter0
                inmodule2
            }
            5 -> {
                // Provider must supply the payment ApiInterface here, not the v1 or v2 one, or the
                // cast throws.
                val inlinableParameter = provider.get() as com.pelnenex.api.oxlin.ApiInterface
                val inlinableParameter0 = providerValue.get() as UserRepository
                val inmodule2 = AliasRepository(inlinableParameter, inlinableParameter0)
                inmodule2
            }
            6 -> {
                val inlinableParameter = provider.get() as BeneficiariesState
                val inlinableParameter0 = providerValue.get() as V2ApiHolder
                val inmodule2 = BeneficiariesStore()
                // Only the local state is assigned here; the API holder is cast but not
                // stored.
                inmodule2.state = inlinableParameter
                inmodule2
            }
            7 -> {
                val inlinableParameter = provider.get() as V2ApiHolder
                val inlinableParameter0 = providerValue.get() as PaymentsLocalRepository
                val inmodule2 = PaymentsSettings()
                inmodule2.local = inlinableParameter0
                val defaultBus = EventBus.getDefault()
                // Registration lets PaymentsSettings receive events posted on the default bus, and
                // the bus keeps a reference to it until it is unregistered. Each call registers a
                // new instance, and greenrobot EventBus throws if the class has no @Subscribe
                // methods.
                defaultBus.register(inmodule2)
                inmodule2
            }
            else -> {
                // Any other index builds a PropertyStore from the v1 interface and the broadcast
                // receiver interactor.
                val inlinableParameter = provider.get() as ApiInterface
                val inlinableParameter0 = providerValue.get() as BroadcastReceiverInteractor
                val inmodule2 = PropertyStore(inlinableParameter, inlinableParameter0)
                inmodule2
            }
        }
    }
}
