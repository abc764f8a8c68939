/*
 * Builds one of four object kinds on each get call, chosen by index. Index 0 gives a
 * BrazeUserSync, 1 a DeviceAuthorizer, 2 a ServiceHolder, and any other index an
 * AuthorizeUrlResolver. The four-argument constructor stores the third Provider2 as factoryArg and
 * lets the caller pick the index; the HttpClientProvider constructor fixes the index at 3. Each
 * get asks the providers for values, casts them to what the chosen branch needs and returns a new
 * object, so a provider wired to the wrong type fails with ClassCastException only when get runs.
 */
package app.braze

import app.bank.source.ProviderRepository

import android.content.Context
import app.build.Marker
import app.device.AppInfoBuilder
import app.di.Provider2
import app.di.ScopedFactory
import app.holder2.PurchaseRepository
import app.injection.HttpClientProvider
import app.provider.Flag
import app.apptoapp.AppToAppRepository
import authorize.AuthorizeUrlResolver
import app.auth.AuthState
import billing.ServiceHolder
import inclusion.ApiClient
import braze.BrazeWrapperCheck
import device.auth.DeviceAuthorizer
import events.EventsRepository
import observers.Observer

class ProviderFactory : ScopedFactory<Any?> {

    private val index: Int
    private val firstProvider: Provider2<*>
    private val secondProvider: Provider2<*>
    /**
     * Branches 0 to 2 cast factoryArg to Provider2 and the else branch casts it to
     * HttpClientProvider, so the stored object has to match the index or get throws
     * ClassCastException.
     */
    private val factoryArg: Any

    constructor(firstProvider: Provider2<*>, secondProvider: Provider2<*>, thirdProvider: Provider2<*>, index: Int) {
        this.index = index
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.factoryArg = thirdProvider
    }

    constructor(
        httpClientProvider: HttpClientProvider,
        firstProvider: Provider2<*>,
        secondProvider: Provider2<*>
    ) {
        this.index = 3
        this.factoryArg = httpClientProvider
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
    }

    override fun get(): Any {
        // Any index outside 0 to 2, not just 3, reaches the else branch.
        when (index) {
            0 -> {
                val context = firstProvider.get() as Context
                val client = secondProvider.get() as Marker
                val isLoginActivity = (factoryArg as Provider2<*>).get() as BrazeWrapperCheck

                return BrazeUserSync(context, client, isLoginActivity)
            }
            1 -> {
                val api = firstProvider.get() as AppInfoBuilder
                val preferencesHolder = secondProvider.get() as Observer
                val authState = (factoryArg as Provider2<*>).get() as AuthState
                // DeviceAuthorizer and, in branch 2, ServiceHolder are built with no-argument
                // constructors and filled through property setters before they are returned.
                val deviceAuthorizer = DeviceAuthorizer()
                deviceAuthorizer.appInfoBuilder = api
                deviceAuthorizer.preferencesHolder = preferencesHolder
                deviceAuthorizer.authState = authState
                return deviceAuthorizer
            }
            2 -> {
                val api = firstProvider.get() as ApiClient
                val playBilling = secondProvider.get() as PurchaseRepository
                val eventsRepository = (factoryArg as Provider2<*>).get() as EventsRepository
                val serviceHolder = ServiceHolder()
                serviceHolder.api = api
                serviceHolder.playBilling = playBilling
                serviceHolder.eventsRepository = eventsRepository
                return serviceHolder
            }
            else -> {
                val httpClientProvider = factoryArg as HttpClientProvider
                // In this branch firstProvider must supply a ProviderRepository and secondProvider
                // an AppToAppRepository; both go to the resolver.
                val flag = firstProvider.get() as ProviderRepository
                val appToAppRepository = secondProvider.get() as AppToAppRepository
                return AuthorizeUrlResolver(flag, appToAppRepository)
            }
        }
    }
}
